/*
 * Mutable float width and height pair, returned by ImageScaler.getFrameImageDemension; both are 0
 * until set.
 */
package org.dalsatra.artgle.image;

public class ImageDimension {

    private float width;
    private float height;

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }
}
