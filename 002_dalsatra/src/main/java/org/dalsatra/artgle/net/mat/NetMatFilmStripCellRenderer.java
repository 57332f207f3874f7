/*
 * Paints one mat cell of the film strip: the mat image scaled into the space left after the border
 * and two text lines, then a "texture-number" caption and the provider name below it, in white.
 * The cell falls back to the unretrievable icon or the placeholder image when no loaded image is
 * usable. It casts each image source to NetMatImageSource, so it only works on strips filled with
 * those, as NetMatDialog's strip is.
 */
package org.dalsatra.artgle.net.mat;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.font.FontRenderContext;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

import org.dalsatra.artgle.utils.FontResource;
import org.dalsatra.artgle.utils.ImageUtil;
import org.jdesktop.swingx.FilmStrip;
import org.jdesktop.swingx.ImageSource;
import org.jdesktop.swingx.filmstrip.DefaultFilmStripCellRenderer;
import org.openide.util.NbBundle;

public class NetMatFilmStripCellRenderer extends DefaultFilmStripCellRenderer {

    public static final int FONT_HEIHT = 45;
    /**
     * Margin in pixels kept around the image on every side.
     */
    public static final int BORDER_WIDTH = 20;
    /**
     * Caption pattern: for example, texture "Oak" and number 12 give "Oak-12".
     */
    public static final String NAME_FORMAT = "%s-%s";

    @Override
    protected void paintForeground(Graphics2D g,
            BufferedImage bimage,
            ImageSource imageSource,
            FilmStrip filmStrip,
            int index,
            boolean isSelected,
            boolean hasFocus,
            Dimension cell) {

        // An unretrievable source always shows its unretrievable icon. After that, a still-null
        // image falls back to the placeholder.
        if (imageSource.isUnretrievable()) {
            bimage = imageSource.getUnRetrievableImageIcon();
        }
        if (bimage == null) {
            bimage = imageSource.getPlaceHolderImage();
        }

        // A source of any other type makes this cast throw ClassCastException.
        NetMatImageSource netImageSource = (NetMatImageSource) imageSource;
        NetMat m = netImageSource.getNetMat();
        String name = String.format(NAME_FORMAT, m.getTexture(), m.getNumber());
        String providerName = null;
        // A null provider is replaced by a bundle text, so the string measurement and drawing
        // below never receive null.
        if (m.getProvider() == null) {
            providerName = NbBundle.getMessage(this.getClass(), "null.provider.name");
        } else {
            providerName = m.getProvider();
        }

        Font font = FontResource.getFilmStripFont();
        FontRenderContext frc = g.getFontRenderContext();

        Rectangle2D bounds = font.getStringBounds(name, frc);
        Rectangle2D bounds2 = font.getStringBounds(providerName, frc);

        final int nameWidth = (int) Math.floor(bounds.getWidth());
        int nameHeight = (int) Math.floor(bounds.getHeight());
        final int providerWidth = (int) Math.floor(bounds2.getWidth());
        int providerHeight = (int) Math.floor(bounds2.getHeight());

        // Image box, worked example: a 180 by 140 cell with two 15 px text lines gives 180-40 =
        // 140 wide and 140-30-40 = 70 tall.
        final int imageWidth = cell.width - BORDER_WIDTH * 2;
        final int imageHeight = cell.height - (nameHeight + providerHeight) - BORDER_WIDTH * 2;

        bimage = ImageUtil.resize(bimage, imageWidth, imageHeight);
        final int width = bimage.getWidth();
        final int height = bimage.getHeight();

        // If the resized image is smaller than the box on an axis, the leftover space is split
        // evenly on both sides.
        int centerImageX = (imageWidth - width) / 2;
        int centerImageY = (imageHeight - height) / 2;

        g.drawImage(bimage, centerImageX + BORDER_WIDTH, centerImageY + BORDER_WIDTH, null);
        g.setColor(Color.WHITE);
        g.setFont(font);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
        // Each text is centred on the cell and then shifted right by half the border. For example,
        // a 60 px name in a 180 px cell starts at (180-60)/2+10 = 70. The name's baseline sits one
        // provider-line height above the provider's.
        g.drawString(name, (cell.width - nameWidth) / 2 + BORDER_WIDTH / 2, cell.height - nameHeight - providerHeight);
        g.drawString(providerName, (cell.width - providerWidth) / 2 + BORDER_WIDTH / 2, cell.height - providerHeight);
    }
}
