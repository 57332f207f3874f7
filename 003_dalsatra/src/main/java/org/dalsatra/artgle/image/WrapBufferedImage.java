/*
 * Holds an image as plain pixel data so it can be serialized, and can rebuild a BufferedImage from
 * it.
 */
package org.dalsatra.artgle.image;

import java.awt.image.BufferedImage;
import java.io.Serializable;

public class WrapBufferedImage implements Serializable {
    private static final long serialVersionUID = 1L;

    private int[] rgbValues;
    private int width;
    private int height;
    private int type;

    public WrapBufferedImage(BufferedImage image) {
        // Reads every pixel as a packed ARGB int in row-major order, so the array holds width
        // times height entries.
        rgbValues = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
        width = image.getWidth();
        height = image.getHeight();
        type = image.getType();
    }

    public BufferedImage getImage() {
        // A BufferedImage cannot be built with TYPE_CUSTOM, so such images come back as
        // TYPE_INT_ARGB.
        BufferedImage result = new BufferedImage(width, height,
                type == BufferedImage.TYPE_CUSTOM ? BufferedImage.TYPE_INT_ARGB : type);
        result.setRGB(0, 0, width, height, rgbValues, 0, width);

        return result;
    }
}
