/*
 * Paints one film-strip cell: the picture's image is scaled to fit and centred in the upper area,
 * and a name line and a print-size line are drawn in white beneath it. The image falls back to the
 * source's unretrievable icon, then to its placeholder. The heights of the two text lines,
 * measured with the film-strip font, decide how much room the image gets.
 */
package org.dalsatra.artgle.picture;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.font.FontRenderContext;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

import org.dalsatra.artgle.entities.Picture;
import org.dalsatra.artgle.image.PictureImageSource;
import org.dalsatra.artgle.utils.FontResource;
import org.dalsatra.artgle.utils.ImageUtil;
import org.jdesktop.swingx.FilmStrip;
import org.jdesktop.swingx.ImageSource;
import org.jdesktop.swingx.filmstrip.DefaultFilmStripCellRenderer;

public class PictureFilmStripCellRenderer extends DefaultFilmStripCellRenderer {

    public static final int FONT_HEIHT = 45;
    public static final int BORDER_WIDTH = 20;
    public static final String NAME_FORMAT = "%s-%s";
    public static final String SIZE_FORMAT = "%.1f×%.1fCM";

    @Override
    protected void paintForeground(
            Graphics2D g2, BufferedImage image, ImageSource src,
            FilmStrip fs, int index, boolean isSelected, boolean isFocused, Dimension dim) {
        BufferedImage img = image;
        // The null check below runs after this one, so a missing unretrievable icon also ends up
        // as the placeholder.
        if (src.isUnretrievable()) {
            img = src.getUnRetrievableImageIcon();
        }
        if (img == null) {
            img = src.getPlaceHolderImage();
        }

        // Every source reaching this renderer must be a PictureImageSource; any other type throws
        // ClassCastException.
        PictureImageSource iSrc = (PictureImageSource) src;
        Picture wa = iSrc.getPicture();
        String name = wa.getName();
        if (wa.getCraft() != null) {
            name = String.format(NAME_FORMAT, wa.getCraft().getName(), wa.getName());
        }

        // Each value gets one decimal, so widths 30 and 42.5 give 30.0×42.5CM.
        String sizeStr = String.format(SIZE_FORMAT, wa.getPrintWidth(), wa.getPrintHeight());

        Font font = FontResource.getFilmStripFont();
        FontRenderContext frc = g2.getFontRenderContext();
        Rectangle2D rn = font.getStringBounds(name, frc);
        Rectangle2D rsize = font.getStringBounds(sizeStr, frc);

        int nameWidth = (int) Math.floor(rn.getWidth());
        int nameHeight = (int) Math.floor(rn.getHeight());
        int sizeWidth = (int) Math.floor(rsize.getWidth());
        int sizeHeight = (int) Math.floor(rsize.getHeight());

        // area left for the image once the two text lines and the borders are taken off
        int iMaxHeight = dim.height - (nameHeight + sizeHeight) - BORDER_WIDTH * 2;
        int iMaxWidth = dim.width - BORDER_WIDTH * 2;
        BufferedImage bi = ImageUtil.resize(img, iMaxWidth, iMaxHeight);

        int bw = bi.getWidth();
        int bh = bi.getHeight();
        // Example: for a 200×260 cell with both text heights 15, iMaxHeight = 260-30-40 = 190 and
        // iMaxWidth = 160; if resize returns 160×120, the image is drawn at (20, 55).
        g2.drawImage(bi, (iMaxWidth - bw) / 2 + BORDER_WIDTH, (iMaxHeight - bh) / 2 + BORDER_WIDTH, null);

        g2.setColor(Color.WHITE);
        g2.setFont(font);
        g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
        // Baselines sit at dim.height minus the text heights, so with the example numbers the name
        // lands at y 230 and the size at y 245, each shifted 10 pixels right of centre.
        g2.drawString(name, (dim.width - nameWidth) / 2 + 10, dim.height - nameHeight - sizeHeight);
        g2.drawString(sizeStr, (dim.width - sizeWidth) / 2 + 10, dim.height - sizeHeight);
    }
}
