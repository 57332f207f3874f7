/*
 * Draws one film strip cell for a scene: the image shrunk to leave room for two text lines, then a
 * type-name line and a height line centred below it in white. The image is the thumbnail, replaced
 * by the source's unretrievable icon when loading failed, and by its placeholder when neither
 * exists. The cast to NetSceneImageSource means the strip must hold only those sources.
 */
package org.dalsatra.artgle.net.scene;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.font.FontRenderContext;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

import org.dalsatra.artgle.utils.FontResource;
import org.jdesktop.swingx.FilmStrip;
import org.jdesktop.swingx.ImageSource;
import org.jdesktop.swingx.filmstrip.DefaultFilmStripCellRenderer;

/**
 * paints the scene image with its type-name and size below it.
 */
public class NetSceneFilmStripCellRenderer extends DefaultFilmStripCellRenderer {

    /**
     * Type comes first and name second, so each cell's first text line reads type, a hyphen, then
     * name.
     */
    public static final String NAME_FORMAT = "%s-%s";
    public static final String SIZE_FORMAT = "%dCM";

    @Override
    protected void paintForeground(Graphics2D g, BufferedImage thumbnail, ImageSource imageSource,
            FilmStrip filmStrip, int index,
            boolean isSelected, boolean cellHasFocus, Dimension cellDimension) {

        BufferedImage img = thumbnail;
        // The unretrievable check runs before the null check, so a failed load shows its icon even
        // if a thumbnail was set.
        if (imageSource.isUnretrievable()) {
            img = imageSource.getUnRetrievableImageIcon();
        }

        if (img == null) {
            img = imageSource.getPlaceHolderImage();
        }

        NetSceneImageSource netSceneImageSource = (NetSceneImageSource) imageSource;
        NetScene netScene = netSceneImageSource.getNetScene();
        String showTxt = String.format(NAME_FORMAT, netScene.getType(), netScene.getName());
        String showSize = String.format(SIZE_FORMAT, netScene.getHeight());

        Font f = FontResource.getFilmStripFont();
        FontRenderContext frc = g.getFontRenderContext();

        if (showTxt == null) {
            return;
        }

        Rectangle2D rect = f.getStringBounds(showTxt, frc);
        Rectangle2D rectHeight = f.getStringBounds(showSize, frc);

        int wTxt = (int) Math.floor(rect.getWidth());
        int hTxt = (int) Math.floor(rect.getHeight());
        int wSize = (int) Math.floor(rectHeight.getWidth());
        int hSize = (int) Math.floor(rectHeight.getHeight());
        int hTexts = hTxt + hSize;

        int imgWidth = img.getWidth();
        int imgHeight = img.getHeight();

        // Worked example: a 120x100 image with two 14-pixel text lines gives hTexts 28, h 72 and w
        // 86 (120 times 0.72, truncated). In a 180x140 cell that gives x 47 and y 20.
        int h = imgHeight - hTexts;
        int w = (int) (imgWidth * ((float) h / imgHeight));
        int x = (cellDimension.width - w) / 2;
        int y = (cellDimension.height - hTexts - h) / 2;

        //draw image.
        g.drawImage(img, x, y, w, h, null);

        //draw name & size.
        g.setColor(Color.WHITE);
        g.setFont(f);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
        // drawString takes a baseline, so the name's baseline sits both text heights above the
        // cell bottom and the size's baseline one height above it.
        g.drawString(showTxt, (cellDimension.width - wTxt) / 2,
                cellDimension.height - hTxt - hSize);
        g.drawString(showSize, (cellDimension.width - wSize) / 2,
                cellDimension.height - hSize);
    }
}
