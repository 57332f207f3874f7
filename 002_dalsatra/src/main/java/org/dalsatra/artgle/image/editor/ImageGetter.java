/*
 * Read side of ImageHolder; the HSV dialog takes its source here.
 */
package org.dalsatra.artgle.image.editor;

import java.awt.image.BufferedImage;

public interface ImageGetter {
    
    public BufferedImage getImage();
    
}
