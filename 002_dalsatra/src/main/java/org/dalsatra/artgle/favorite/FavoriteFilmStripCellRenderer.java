/*
 * Draws each film strip cell for a favorite: the picture is scaled down to leave room at the
 * bottom of the cell, and the picture's name and its size in centimetres are drawn below it as two
 * centred white lines of text. If the favorite has no picture or the picture has no name, the
 * method returns before drawing anything.
 */
package org.dalsatra.artgle.favorite;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.font.FontRenderContext;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

import org.dalsatra.artgle.entities.Favorite;
import org.dalsatra.artgle.image.FavoriteImageSource;
import org.dalsatra.artgle.image.ImageScaler;
import org.dalsatra.artgle.services.ServiceLocator;
import org.dalsatra.artgle.utils.FontResource;
import org.jdesktop.swingx.FilmStrip;
import org.jdesktop.swingx.ImageSource;
import org.jdesktop.swingx.filmstrip.DefaultFilmStripCellRenderer;

public class FavoriteFilmStripCellRenderer extends DefaultFilmStripCellRenderer {
    private ImageScaler imageScaler = ServiceLocator.findService(ImageScaler.class);

    protected void paintForeground(Graphics2D g2, BufferedImage image, ImageSource img, FilmStrip strip, int cellIndex, boolean hasFoucus, boolean isSelected, Dimension cellDim) {

        ImageSource imgSource = img;
        BufferedImage foreground = image;

        // Fallback order: the unretrievable icon replaces the loaded image, and the placeholder is
        // used only when the image is still null after that.
        if (imgSource.isUnretrievable()) {
            foreground = imgSource.getUnRetrievableImageIcon();
        }

        if (foreground == null) {
            foreground = imgSource.getPlaceHolderImage();
        }

        // The cast assumes every ImageSource in the strip is a FavoriteImageSource; any other type
        // throws ClassCastException.
        Favorite favorite = ((FavoriteImageSource)img).getFavorite();

        // Nothing to draw without a picture
        if (favorite.getPicture() == null)
            return;

        //
        // Obtain Picture Name and Size
        //
        String pictureName = favorite.getPicture().getName();
        // The first two elements of the array become width and height; for example {"40", "60"}
        // gives "40×60CM".
        String[] size = imageScaler.getSize(favorite.contructItem());
        String pictureSize = size[0] + "×" + size[1] + "CM";

        //
        // Determine the size of the Bounding Rectangle
        //

        Font font = FontResource.getFilmStripFont();

        FontRenderContext frc = g2.getFontRenderContext();

        if (pictureName == null)
            return;

        Rectangle2D nameBoundingRect = font.getStringBounds(pictureName, frc);
        Rectangle2D sizeBoundingRect = font.getStringBounds(pictureSize, frc);

        // Determine the size of the text mentioned above
        int nameTextHeight = (int)Math.floor(nameBoundingRect.getHeight());
        int nameTextWidth = (int)Math.floor(nameBoundingRect.getWidth());
        int sizeTextHeight = (int)Math.floor(sizeBoundingRect.getHeight());
        int sizeTextWidth = (int)Math.floor(sizeBoundingRect.getWidth());

        // Total height of the two text lines, subtracted below from the image height.
        int viewHeight = nameTextHeight + sizeTextHeight;

        int imageWidth = foreground.getWidth();
        int imageHeight = foreground.getHeight();

        // Vertical position of the image

        int posY = (cellDim.height - viewHeight - (imageHeight - viewHeight)) / 2;

        // Visible image height

        int visibleImageHeight = imageHeight - viewHeight;

        // Scale factor of the visible height
        float opacity = ((float)visibleImageHeight) / imageHeight;

        // Adjust width to maintain the aspect ratio
        imageWidth = (int)(imageWidth * opacity);

        // Draw image
        g2.drawImage(foreground, (cellDim.width - imageWidth) / 2, posY, imageWidth, visibleImageHeight, null);

        // Draw text
        g2.setColor(Color.WHITE);
        g2.setFont(font);
        g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);

        // Draw Name
        g2.drawString(pictureName, (cellDim.width - nameTextWidth) / 2, cellDim.height - nameTextHeight - sizeTextHeight);

        // Draw Size
        g2.drawString(pictureSize, (cellDim.width - sizeTextWidth) / 2, cellDim.height - sizeTextHeight);

    }
}
