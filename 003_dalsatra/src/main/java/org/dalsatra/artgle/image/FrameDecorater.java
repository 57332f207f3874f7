/*
 * Contract for framing an already matted image, either from a FrameImageContent of frame pieces or
 * from a single corner image.
 */
package org.dalsatra.artgle.image;

import java.awt.image.BufferedImage;

/**
 * 装裱
 *
 */
public interface FrameDecorater {

    BufferedImage decorate(BufferedImage mattedImage, FrameImageContent frameImageContent);

    BufferedImage decorate(BufferedImage mattedImage, BufferedImage frameCornerImage);
}
