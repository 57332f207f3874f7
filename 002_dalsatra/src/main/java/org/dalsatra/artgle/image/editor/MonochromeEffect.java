/*
 * Produces a gray copy of an image by giving the first three samples of each raster pixel their
 * average. The input is copied with ImageUtil.cloneImage and only the copy's raster is written.
 */
package org.dalsatra.artgle.image.editor;

import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.awt.image.WritableRaster;

import org.dalsatra.artgle.utils.ImageUtil;

public class MonochromeEffect {
    
    public static BufferedImage adjust(BufferedImage image){

        BufferedImage newImage = ImageUtil.cloneImage(image);
        WritableRaster raster = newImage.getRaster();
        Rectangle bounds = raster.getBounds();

        int[] pixel = new int[4];
        
               
        for (int x = bounds.x; x < bounds.x + bounds.width; x++) {
            for (int y = bounds.y; y < bounds.y + bounds.height; y++) {
        
                raster.getPixel(x, y, pixel);
                // Integer division truncates, so samples 10, 20 and 31 become 20 each; a fourth
                // sample, if present, is written back unchanged.
                int i = (pixel[0] + pixel[1] + pixel[2]) / 3;
                pixel[0] = i;
                pixel[1] = i;
                pixel[2] = i;
                raster.setPixel(x, y, pixel);
            }
        }


        return newImage;
    }
    
    
}
