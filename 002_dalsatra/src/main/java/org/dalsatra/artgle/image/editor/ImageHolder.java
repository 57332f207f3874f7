/*
 * Joins ImageGetter and ImageSetter so the dialog reads and writes through one object.
 */
package org.dalsatra.artgle.image.editor;

public interface ImageHolder extends ImageGetter, ImageSetter {
    
}
