/*
 * Paints each frame cell: the frame image scaled to fit inside a 20-px border, above two centred
 * white text lines. The first line is built from the material, number and width, and the second is
 * the provider. The painted image falls back first to the source's unretrievable icon, then to its
 * placeholder.
 */
package org.dalsatra.artgle.net.frame;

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

public class NetFrameFilmStripCellRenderer extends DefaultFilmStripCellRenderer {

    public static final int FONT_HEIHT = 45;
    public static final int BORDER_WIDTH = 20;
    /**
     * Example: material Oak, number A7 and width 3.14 give "Oak-A7-3.1CM"; the width is rounded to
     * one decimal place.
     */
    public static final String NAME_FORMAT = "%s-%s-%.1fCM";

    @Override
    protected void paintForeground(Graphics2D g, BufferedImage image, ImageSource is, FilmStrip fs, int itemIndex, boolean isSelected, boolean hasFocus, Dimension cellSize) {
        ImageSource path = is;
        BufferedImage imagePaint = image;
        // A source marked unretrievable draws its unretrievable icon; if there is still no image
        // (not loaded yet), the placeholder is used.
        if (is.isUnretrievable()) {
            imagePaint = path.getUnRetrievableImageIcon();
        }
        if (imagePaint == null) {
            imagePaint = path.getPlaceHolderImage();
        }

        // The cast requires every source in the strip to be a NetFrameImageSource, as with the
        // lists built by NetFrameImageSourceService.
        NetFrame frame = ((NetFrameImageSource) is).getNetFrame();
        String name = String.format(NAME_FORMAT, frame.getMaterial(), frame.getNumber(), frame.getWidth());
        String provider = frame.getProvider();

        Font fontRes = FontResource.getFilmStripFont();
        FontRenderContext frc = g.getFontRenderContext();
        Rectangle2D bounds = fontRes.getStringBounds(name, frc);
        Rectangle2D frameProviderBounds = fontRes.getStringBounds(provider, frc);

        int fontWidth = (int) Math.floor(bounds.getWidth());
        int fontHeight = (int) Math.floor(bounds.getHeight());
        int frameProviderWidth = (int) Math.floor(frameProviderBounds.getWidth());
        int frameProviderHeight = (int) Math.floor(frameProviderBounds.getHeight());

        // The photo area is the cell minus both text lines and a border on each side; e.g. a 180 x
        // 140 cell with two 15-px lines leaves 140 - 30 - 40 = 70 px high and 180 - 40 = 140 px
        // wide.
        int maxPhotoHeight = cellSize.height - (fontHeight + frameProviderHeight) - 2 * BORDER_WIDTH;
        int maxPhotoWidth = cellSize.width - 2 * BORDER_WIDTH;

        BufferedImage img = ImageUtil.resize(imagePaint, maxPhotoWidth, maxPhotoHeight);

        int imgW = img.getWidth();
        int imgH = img.getHeight();

        // Centres the resized image in the photo area, then shifts it by the border; e.g. a
        // 100-px-wide image in a 140-px area starts at x = 20 + 20 = 40.
        g.drawImage(img, (maxPhotoWidth - imgW) / 2 + BORDER_WIDTH, (maxPhotoHeight - imgH) / 2 + BORDER_WIDTH, null);
        g.setColor(Color.WHITE);
        g.setFont(fontRes);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
        // The name's baseline sits one provider-line height above the provider's baseline, which
        // is that line's height above the cell bottom.
        g.drawString(name, (cellSize.width - fontWidth) / 2, cellSize.height - fontHeight - frameProviderHeight);
        g.drawString(provider, (cellSize.width - frameProviderWidth) / 2, cellSize.height - frameProviderHeight);
    }
}
