package org.dalsatra.artgle.image.editor;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.awt.image.WritableRaster;

import org.dalsatra.artgle.utils.ImageUtil;

/**
 * Adjusts image hue, saturation and brightness, utilizing the HSB color model.
 *
 * Makes a clone of the input image, and does not modify the original.
 */
public class HSVUtil{
    
    /**
     * The shifts are added to each pixel's hue, saturation and brightness, in 0 to 1 units; a hue
     * shift of 0.25 turns the colour wheel by 90 degrees. This works on a copy of the image and
     * returns it.
     */
    public static BufferedImage adjust(BufferedImage image, float hueShift, float satShift, float briShift){
        
        BufferedImage newImage = ImageUtil.cloneImage(image);
        WritableRaster raster = newImage.getRaster();
        Rectangle bounds = raster.getBounds();

        // room for up to four channels per pixel, [RGB]A
        int[] pixel = new int[4];
        // hue, saturation, and brightness are the 3 float values we will 
        // be working with
        float[] HSB = new float[3];
        // for each pixel in the image
        for(int x = bounds.x; x < bounds.x + bounds.width; x++){
            for(int y = bounds.y; y < bounds.y + bounds.height; y++){
                // load and populate the pixel channels into an array
                raster.getPixel(x, y, pixel);
                // convert the RGB data to HSB and store them in a 3 float array
                Color.RGBtoHSB(pixel[0], pixel[1], pixel[2], HSB);
                // Saturation and brightness are clamped to 0..1 when they are converted back to
                // RGB.
                HSB[0] += hueShift;
                HSB[1] += satShift;
                HSB[2] += briShift;
                
                if(HSB[0] > 1){
                    // Taking 2 from the hue keeps the same colour, because Color.HSBtoRGB uses
                    // only the fractional part of hue.
                    HSB[0] = -1 + (HSB[0] -1);
                } else if (HSB[0] < -1){
                    HSB[0] = 1 + (HSB[0] + -1);
                }
                
                // convert the HSB data back to RGB int
                int rgb = Color.HSBtoRGB(HSB[0], clamp(HSB[1]), clamp(HSB[2]));
                // convert the int RGB data to a Color, and immediately
                // access the RGB color components, and store them in the pixel
                // array
                Color c = new Color(rgb);
                // Any fourth channel is written back exactly as it was read.
                pixel[0] = c.getRed();
                pixel[1] = c.getGreen();
                pixel[2] = c.getBlue();
                // write the adjusted pixel data to the image
                raster.setPixel(x, y, pixel);
            }
        }
        return newImage;
    }
    
    /**
     * Limits a value to the range 0..1; 1.3 becomes 1 and -0.2 becomes 0.
     */
    private static float clamp(float num){
        return Math.max(0.0f, Math.min(1.0f, num));
    }
    
}
