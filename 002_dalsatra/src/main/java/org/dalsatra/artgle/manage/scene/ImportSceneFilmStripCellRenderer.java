/*
 * Paints each film strip cell for a scene being imported. It picks the cell image first: the
 * loaded image, or the source's unretrievable icon when the source reports it cannot be retrieved,
 * or its placeholder when that still leaves null. It then shrinks the image so that two text lines
 * fit under it, and draws the scene label and its height below. The image source must be an
 * ImportSceneImageSource, because the renderer casts to it to reach the NetScene.
 */
package org.dalsatra.artgle.manage.scene;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.font.FontRenderContext;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

import org.dalsatra.artgle.net.scene.NetScene;
import org.dalsatra.artgle.utils.FontResource;
import org.jdesktop.swingx.FilmStrip;
import org.jdesktop.swingx.ImageSource;
import org.jdesktop.swingx.filmstrip.DefaultFilmStripCellRenderer;

public class ImportSceneFilmStripCellRenderer extends DefaultFilmStripCellRenderer {
    /**
     * 格式
     */
    public static final String NAME_FORMAT = "%s-%s";

    public static final String SIZE_FORMAT = "%dCM";


    @Override
    protected void paintForeground(Graphics2D g2, BufferedImage image, ImageSource imageSource, FilmStrip filmStrip, int index, boolean isSelected, boolean hasFocus, Dimension cellDimension) {
        BufferedImage prominentImage = image;
        if (imageSource.isUnretrievable()) {
            prominentImage = imageSource.getUnRetrievableImageIcon();
        }
        if (prominentImage == null) {
            prominentImage = imageSource.getPlaceHolderImage();
        }
        NetScene netScene = ((ImportSceneImageSource) imageSource).getNetScene();

        // Builds the label as type, a dash and name; for example type "A" and name "Lake" give
        // "A-Lake".
        String artistAlbumName = String.format(NAME_FORMAT, netScene.getType(), netScene.getName());

        // The height is formatted with %d, so a height of 30 gives "30CM".
        String albumSize = String.format(SIZE_FORMAT, netScene.getHeight());

        Font font = FontResource.getFilmStripFont();
        FontRenderContext frc = g2.getFontRenderContext();


        if (artistAlbumName == null) {
            return;
        }
        Rectangle2D artistFontRect = font.getStringBounds(artistAlbumName, frc);
        Rectangle2D albumFontRect = font.getStringBounds(albumSize, frc);
        int artistNameSteringWidth = (int) Math.floor(artistFontRect.getWidth());
        int artistNameStringHeight = (int) Math.floor(artistFontRect.getHeight());
        int albumSizeStringWidth = (int) Math.floor(albumFontRect.getWidth());
        int albumSizeStringHeight = (int) Math.floor(albumFontRect.getHeight());

        // This is the vertical space kept free under the image for both text lines.
        int stringHeight = artistNameStringHeight + albumSizeStringHeight;

        int w = prominentImage.getWidth();
        int h = prominentImage.getHeight();

        // The image's own height is reduced by the text height and its width scaled by the same
        // ratio, which keeps the aspect ratio. For example, a 200x100 image with 30 px of text
        // gives h=70, ratio 0.7 and w=140.
        h -= stringHeight;
        float ratio = (float) h / prominentImage.getHeight();
        w *= ratio;

        // The image is centred horizontally and centred vertically within the part of the cell
        // above the text.
        g2.drawImage(prominentImage, (cellDimension.width - w) / 2,
                (cellDimension.height - stringHeight - h) / 2, w, h, null);

        g2.setColor(Color.WHITE);
        g2.setFont(font);
        g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
                RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);

        // drawString takes the baseline as y, so the name line sits one text height above the size
        // line at the cell's bottom.
        g2.drawString(artistAlbumName, (cellDimension.width - artistNameSteringWidth) / 2,
                cellDimension.height - artistNameStringHeight - albumSizeStringHeight);

        g2.drawString(albumSize, (cellDimension.width - albumSizeStringWidth) / 2,
                cellDimension.height - albumSizeStringHeight);
    }

}
