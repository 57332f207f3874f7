/*
 * A plain holder for the pieces of a frame image (corner, vertical and horizontal images) plus an
 * integer width, with no checks. Each field stays null or zero until set. It is the type passed to
 * FrameDecorater.decorate and returned by ImageScaler.scaleFrameImageContent and
 * ImageLoadService.loadFrameImageContent.
 */
package org.dalsatra.artgle.image;

import java.awt.image.BufferedImage;

public class FrameImageContent {

    private BufferedImage cornerImage;
    private BufferedImage verticalImage;
    private BufferedImage horizontalImage;
    /**
     * Set on its own, apart from the images; nothing here derives it from them.
     */
    private int width;

    public BufferedImage getCornerImage() {
        return cornerImage;
    }

    public void setCornerImage(BufferedImage cornerImage) {
        this.cornerImage = cornerImage;
    }

    public BufferedImage getHorizontalImage() {
        return horizontalImage;
    }

    public void setHorizontalImage(BufferedImage horizontalImage) {
        this.horizontalImage = horizontalImage;
    }

    public BufferedImage getVerticalImage() {
        return verticalImage;
    }

    public void setVerticalImage(BufferedImage verticalImage) {
        this.verticalImage = verticalImage;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
