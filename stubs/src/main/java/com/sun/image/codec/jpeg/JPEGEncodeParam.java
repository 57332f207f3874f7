/*
 * Stand-in for com.sun.image.codec.jpeg.JPEGEncodeParam (the old Sun JPEG codec, gone from the JDK
 * since Java 7). Written from Artgle's only caller, image/impl/ImageFileSaver.
 */
package com.sun.image.codec.jpeg;

/**
 * Settings of a JPEG encoding: the quality, 0.0 (smallest file) to 1.0 (best picture).
 */
public class JPEGEncodeParam {

    private float quality = 0.75f;

    JPEGEncodeParam() {
    }

    /**
     * @param quality 0.0 to 1.0
     * @param forceBaseline kept for the old signature; javax.imageio writes baseline JPEG anyway
     */
    public void setQuality(float quality, boolean forceBaseline) {
        this.quality = Math.max(0f, Math.min(1f, quality));
    }

    public float getQuality() {
        return quality;
    }
}
