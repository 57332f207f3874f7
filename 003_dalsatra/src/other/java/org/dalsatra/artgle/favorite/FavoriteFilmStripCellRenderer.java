/*
 * Paints each film strip cell as its image shrunk just enough to leave room for two centred white
 * lines underneath: the picture's name and its size in centimetres from the ImageScaler service,
 * looked up once per renderer.
 */
package org.dalsatra.artgle.favorite;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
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
    
    private ImageScaler imageScaler;

    public FavoriteFilmStripCellRenderer () {
        this.imageScaler = (ImageScaler) ServiceLocator.findService(ImageScaler.class);
    }

    @Override
    protected void paintForeground(Graphics2D g, BufferedImage icon, ImageSource imageSource,
            FilmStrip filmStrip, int cellIndex, boolean centre, boolean px,
            Dimension size) {
        BufferedImage image;

        // Uses the unretrievable icon when loading failed, otherwise the passed icon, and the
        // placeholder when the result is still null.
        if (imageSource.isUnretrievable())
            image = imageSource.getUnRetrievableImageIcon();
        else {
            image = icon;
        }

        if (image == null) {
            image = imageSource.getPlaceHolderImage();
        }
        
        // Every image source in the strip is taken to be a FavoriteImageSource; any other type
        // throws here.
        FavoriteImageSource fis = (FavoriteImageSource) imageSource;
        Favorite fa = fis.getFavorite();
        // With no picture, or a picture without a name, the cell is left blank: the image is not
        // drawn either.
        if(fa.getPicture() == null) return;
        String imgTxt = fa.getPicture().getName();
        String[] sizeArray = this.imageScaler.getSize(fa.contructItem());
        // The first two entries of getSize form the label, e.g. 50 and 70 give "50×70CM".
        String sizeTxt = sizeArray[0]+"\u00d7"+sizeArray[1]+"CM";
        Font f = FontResource.getFilmStripFont();
        FontRenderContext frc = g.getFontRenderContext();
        if(imgTxt == null) return;
        Rectangle2D txtBounds = f.getStringBounds(imgTxt, frc);
        Rectangle2D sizeBounds = f.getStringBounds(sizeTxt, frc);
        
        int imgTxtWidth = (int) Math.floor(txtBounds.getWidth());
        int imgTxtHeight = (int) Math.floor(txtBounds.getHeight());
        int sizeWidth = (int) Math.floor(sizeBounds.getWidth());
        int sizeHeight = (int) Math.floor(sizeBounds.getHeight());
        int txtHeight = imgTxtHeight+sizeHeight;
        
        // shrink the image so that both text lines fit below it
        int w = image.getWidth();
        int h = image.getHeight();
        // The image keeps its aspect ratio while giving up the text height: for a 200×150 image
        // and 15 + 15 pixels of text, imgH is 120, ratio 0.8 and imgW 160.
        int imgH = h-txtHeight;
        float ratio = (float)imgH/h;
        int imgW = (int) (w*ratio);
        g.drawImage(image, (size.width-imgW)/2, (size.height-txtHeight-imgH)/2, imgW, imgH, null);
        
        g.setColor(Color.WHITE);
        g.setFont(f);
        // drawString places the baseline, so the name sits two line heights above the cell bottom
        // and the size one line height above it.
        g.drawString(imgTxt, (size.width-imgTxtWidth)/2, size.height-imgTxtHeight-sizeHeight);
        g.drawString(sizeTxt, (size.width-sizeWidth)/2, size.height-sizeHeight);
        
    }
}
