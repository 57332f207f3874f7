/*
 * Write side of ImageHolder; the dialog's confirm stores its result here.
 */
package org.dalsatra.artgle.image.editor;

import java.awt.image.BufferedImage;

public interface ImageSetter {
    
    public void setImage(BufferedImage image);
    
}
