/*
 * Builds a frame around an image from a single horizontal strip. The canvas grows by the strip
 * height on each side, and the paint strategy draws the strip along the top, a vertically flipped
 * copy along the bottom, and copies rotated 270 and 90 degrees down the left and right. The source
 * is drawn last, at the inner corner. Example: a 400x300 source with a 20-pixel strip gives a
 * 440x340 canvas, with the bottom strip at y=320, the right strip at x=420 and the source at
 * (20,20).
 */
package org.dalsatra.artgle.image.impl;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import org.dalsatra.artgle.image.FrameCutter;
import org.dalsatra.artgle.image.FrameDecorater;
import org.dalsatra.artgle.image.FrameImageContent;
import org.dalsatra.artgle.image.FramePaintStrategy;
import org.dalsatra.artgle.image.ImageCreater;
import org.dalsatra.artgle.utils.ImageUtil;

/**
 * 画框装饰类
 */
public class FrameSingleImageDecorater implements FrameDecorater {

    /**
     * Decides how each strip copy fills the length of its edge; it is called once per edge.
     */
    private FramePaintStrategy paintStrategy;

    public FrameSingleImageDecorater(FramePaintStrategy paintStrategy, FrameCutter cutter) {
        this.paintStrategy = paintStrategy;
    }

    @Override
    public BufferedImage decorate(BufferedImage source, BufferedImage horizontalImage) {
        int imageW = source.getWidth();
        int imageH = source.getHeight();
        int frameW = horizontalImage.getWidth();
        int frameH = horizontalImage.getHeight();
        //resultimage
        BufferedImage result;
        // frameH << 1 equals 2 * frameH, so one strip thickness is added on each side of the
        // image.
        result = ImageCreater.createBufferedImage(imageW + (frameH << 1), imageH + (frameH << 1));

        Graphics2D g = result.createGraphics();
        int w = imageW + (frameH << 1);
        int h = imageH + (frameH << 1);

        //top
        paintStrategy.paintHorizontal(g, horizontalImage, 0, 0, w);

        //bottom
        BufferedImage verticalFlipImage = ImageUtil.verticalFlipImage(horizontalImage);
        // The flipped copy is placed directly under the image, at imageH + frameH, and spans the
        // full canvas width.
        paintStrategy.paintHorizontal(g, verticalFlipImage, 0, imageH + frameH, w);

        //left
        BufferedImage rotatedImage90Left = ImageUtil.getRotatedImage(horizontalImage, 270.0);
        // Both vertical strips span the full canvas height h, so they overlap the top and bottom
        // strips at the corners.
        paintStrategy.paintLeftVertical(g, rotatedImage90Left, 0, 0, h);

        //right
        BufferedImage rotatedImage90Right = ImageUtil.getRotatedImage(horizontalImage, 90.0);
        // The right strip starts at x = imageW + frameH, the column just past the image.
        paintStrategy.paintRightVertical(g, rotatedImage90Right, imageW + frameH, 0, h);

        // The source is drawn after the strips so that any strip pixels reaching into the inner
        // area are covered by the picture.
        g.drawImage(source, frameH, frameH, null);
        g.dispose();

        return result;
    }

    @Override
    public BufferedImage decorate(BufferedImage source, FrameImageContent frame) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    public FramePaintStrategy getFramePaintStrategy() {
        return paintStrategy;
    }

    public void setFramePaintStrategy(FramePaintStrategy paintStrategy) {
        this.paintStrategy = paintStrategy;
    }
}
