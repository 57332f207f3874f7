/*
 * Paints each film strip cell as a picture scaled into a box inset 20 pixels from the cell edges.
 * Two centered lines of white text go under it: a material-number-width caption and the provider
 * name.
 */
package org.dalsatra.artgle.manage.frame;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.font.FontRenderContext;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

import org.dalsatra.artgle.net.frame.NetFrame;
import org.dalsatra.artgle.utils.FontResource;
import org.dalsatra.artgle.utils.ImageUtil;
import org.jdesktop.swingx.FilmStrip;
import org.jdesktop.swingx.ImageSource;
import org.jdesktop.swingx.filmstrip.DefaultFilmStripCellRenderer;

public class ImportFrameFilmStripCellRenderer extends
        DefaultFilmStripCellRenderer {

    public static final int FONT_HEIHT = 45;
    public static final int BORDER_WIDTH = 20;
    public static final String NAME_FORMAT = "%s-%s-%.1fCM";

    @Override
    protected void paintForeground(Graphics2D g, BufferedImage image,
            ImageSource thumbNail, FilmStrip filmStrip, int index,
            boolean cellSelected, boolean selected, Dimension dimension) {
        // Unretrievable thumbnails use their unretrievable icon, and if that icon or the passed
        // image is null, the placeholder image is used.
        if (thumbNail.isUnretrievable()) {
            image = thumbNail.getUnRetrievableImageIcon();
        }
        if (image == null) {
            image = thumbNail.getPlaceHolderImage();
        }

        // Every thumbnail must be an ImportFrameImageSource, or this cast throws
        // ClassCastException.
        NetFrame netFrame = ((ImportFrameImageSource) thumbNail).getNetFrame();
        // Material Oak, number A12 and width 42.5 give Oak-A12-42.5CM; the width is rounded to one
        // decimal.
        String name = String.format(NAME_FORMAT, netFrame.getMaterial(),
                                    netFrame.getNumber(), netFrame.getWidth());
        String provider = netFrame.getProvider();

        Font font = FontResource.getFilmStripFont();
        FontRenderContext frc = g.getFontRenderContext();
        Rectangle2D nameRect = font.getStringBounds(name, frc);
        Rectangle2D providerRect = font.getStringBounds(provider, frc);
        int nameWidth = (int) Math.floor(nameRect.getWidth());
        int nameHeight = (int) Math.floor(nameRect.getHeight());
        int providerWidth = (int) Math.floor(providerRect.getWidth());
        int providerHeight = (int) Math.floor(providerRect.getHeight());

        // The picture box is the cell minus both text heights and two borders. A 200 by 240 cell
        // with 16 pixel text lines gives a 160 by 168 box, and the resized image is centered in
        // it.
        int height = dimension.height - nameHeight - providerHeight
                - BORDER_WIDTH * 2;
        int width = dimension.width - BORDER_WIDTH * 2;

        BufferedImage img = ImageUtil.resize(image, width, height);
        int imgWidth = img.getWidth();
        int imgHeight = img.getHeight();
        g.drawImage(img, (width - imgWidth) / 2 + BORDER_WIDTH,
                    (height - imgHeight) / 2 + BORDER_WIDTH, null);

        g.setColor(Color.WHITE);
        g.setFont(font);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
                           RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
        // Text is drawn by baseline, so in that example the caption sits at y 208 and the provider
        // at y 224, both centered on the cell width.
        g.drawString(name, (dimension.width - nameWidth) / 2, dimension.height
                - nameHeight - providerHeight);
        g.drawString(provider, (dimension.width - providerWidth) / 2,
                     dimension.height - providerHeight);

    }
}
