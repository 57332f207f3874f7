/*
 * Paints one film strip cell for a Frame: the image is scaled to fit inside a border above a
 * caption, centered, and the caption is drawn below it. The image is replaced by the source's
 * unretrievable icon when the source cannot be retrieved, and by its placeholder when the image is
 * still null. The caption shows the frame number and width and, when there is a provider, its
 * name.
 */
package org.dalsatra.artgle.frame;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.font.FontRenderContext;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

import org.dalsatra.artgle.entities.Frame;
import org.dalsatra.artgle.entities.Provider;
import org.dalsatra.artgle.image.FrameImageSource;
import org.dalsatra.artgle.utils.FontResource;
import org.dalsatra.artgle.utils.ImageUtil;
import org.jdesktop.swingx.FilmStrip;
import org.jdesktop.swingx.ImageSource;
import org.jdesktop.swingx.filmstrip.DefaultFilmStripCellRenderer;

public class FrameListFilmStripCellRenderer extends DefaultFilmStripCellRenderer {

    public static final int FONT_HEIHT = 45;
    /**
     * Pixels kept free around the image on each side.
     */
    public static final int BORDER_WIDTH = 10;
    /**
     * Number, width with one decimal and "CM", then the provider name in brackets; for example,
     * number A12 and width 42.0 give "A12-42.0CM[name]".
     */
    public static final String NAME_PROVIDER_FORMAT = "%s-%.1fCM[%s]";
    public static final String NAME_FORMAT = "%s-%.1fCM";

    protected void paintForeground(Graphics2D g2, BufferedImage image,
            ImageSource imageSource, FilmStrip strip, int index,
            boolean selected, boolean focus, Dimension cellSize) {
        BufferedImage finalImage = image;

        if (imageSource.isUnretrievable()) {
            finalImage = imageSource.getUnRetrievableImageIcon();
        }
        if (finalImage == null) {
            finalImage = imageSource.getPlaceHolderImage();
        }

        // The cast requires every cell's source to be a FrameImageSource.
        FrameImageSource fis = (FrameImageSource) imageSource;
        Frame frame = fis.getFrame();
        Provider provider = frame.getProvider();
        String name = null;
        if (provider != null) {
            name = String.format(NAME_PROVIDER_FORMAT, frame.getNumber(), frame.getWidth(), frame.getProvider().getName());
        } else {
            name = String.format(NAME_FORMAT, frame.getNumber(), frame.getWidth());
        }
        Font filmStripFont = FontResource.getFilmStripFont();
        FontRenderContext fontRenderContext = g2.getFontRenderContext();
        Rectangle2D strBounds = filmStripFont.getStringBounds(name, fontRenderContext);
        int strWidth = (int) Math.floor(strBounds.getWidth());
        int strHeight = (int) Math.floor(strBounds.getHeight());

        // scale the image into the cell, leaving room for the border and the caption
        int maxHeight = cellSize.height - strHeight - BORDER_WIDTH * 2;
        // Example: for a 200 by 150 cell and a caption 14 pixels high, the limits are 180 wide by
        // 116 high; a 180 by 100 image is drawn at x 10, y 18.
        int maxWidth = cellSize.width - BORDER_WIDTH * 2;
        BufferedImage scaledFinal = ImageUtil.resize(finalImage, maxWidth, maxHeight);
        int scaleImgWidth = scaledFinal.getWidth();
        int scaleImgHeight = scaledFinal.getHeight();
        g2.drawImage(scaledFinal, (maxWidth - scaleImgWidth) / 2 + BORDER_WIDTH, (maxHeight - scaleImgHeight) / 2 + BORDER_WIDTH, null);
        g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
        g2.setFont(filmStripFont);
        // The caption is centered and then shifted right by half the border; its baseline sits
        // half the caption's height above the bottom of the cell.
        g2.drawString(name, (cellSize.width - strWidth) / 2 + BORDER_WIDTH / 2, cellSize.height - strHeight / 2);

        g2.dispose();


    }
}
