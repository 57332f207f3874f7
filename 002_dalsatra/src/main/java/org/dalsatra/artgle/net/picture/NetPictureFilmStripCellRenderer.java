/*
 * Paints each film strip cell for a net picture. The thumbnail is scaled down by the height of two
 * text lines and centred in the cell. Below it are a name line, formatted from the picture's make
 * method and name, and a size line giving the print width and height in centimetres. Both lines
 * are centred and drawn in white near the bottom of the cell.
 */
package org.dalsatra.artgle.net.picture;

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

public class NetPictureFilmStripCellRenderer extends DefaultFilmStripCellRenderer {

    public final static String NAME_FORMAT="%s-%s";
    public final static String SIZE_FORMAT="%d×%dCM";
    
    /**
     * draw the scaled image with its name and print size below it.
     */
    @Override
    protected void paintForeground(Graphics2D g, BufferedImage img, ImageSource source,
            FilmStrip fs, int index, boolean isSelected, boolean cellHasFocus,Dimension cellSize) {

        BufferedImage image = img;
        // An unretrievable source shows its unretrievable icon instead. If there is still no
        // image, for example because loading has not finished, the placeholder is used.
        if(source.isUnretrievable()){
            image=source.getUnRetrievableImageIcon();
        }
        if(image==null){
            image=source.getPlaceHolderImage();
        }

        // This cast requires every source in the strip to be a NetPictureImageSource, which is
        // what NetPictureImageSourceService creates.
        NetPicture picture=((NetPictureImageSource)source).getNetPicture();
        String imageName=String.format(NAME_FORMAT,picture.getMakeMethod(),picture.getName());
        String imageSize=String.format(SIZE_FORMAT,picture.getPrintWidth(),picture.getPrintHeight());
                
        Font font = FontResource.getFilmStripFont();
        FontRenderContext frc = g.getFontRenderContext();
        if (imageName == null) {
            return;
        }
        Rectangle2D nameBounds = font.getStringBounds(imageName, frc);
        Rectangle2D sizeBounds = font.getStringBounds(imageSize, frc);
        int nameWidth = (int) Math.floor(nameBounds.getWidth());
        int nameHeight = (int) Math.floor(nameBounds.getHeight());
        int sizeWidth = (int) Math.floor(sizeBounds.getWidth());
        int sizeHeight = (int) Math.floor(sizeBounds.getHeight());
        
        int textHeight = nameHeight + sizeHeight;
        int imageWidth = image.getWidth();
        // The height shrinks by the text height and the width shrinks in the same ratio. For
        // example, a 160×120 image with 30 pixels of text becomes 120×90, and in a 180×140 cell it
        // is drawn at x=(180-120)/2=30, y=(140-30-90)/2=10.
        int imageHeight = image.getHeight()-textHeight;
        imageWidth = (int) (imageWidth * ((float) imageHeight / image.getHeight()));
        g.drawImage(image, (cellSize.width - imageWidth) / 2, (cellSize.height - textHeight - imageHeight) / 2, imageWidth, imageHeight, null);
        
        g.setColor(Color.WHITE);
        g.setFont(font);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_OFF);
        // drawString places text on its baseline. The name baseline sits nameHeight+sizeHeight
        // above the cell bottom, and the size line sits sizeHeight above it.
        g.drawString(imageName, (cellSize.width - nameWidth) / 2, (cellSize.height - nameHeight-sizeHeight));
        g.drawString(imageSize, (cellSize.width - sizeWidth) / 2, (cellSize.height - sizeHeight));
    }
}
