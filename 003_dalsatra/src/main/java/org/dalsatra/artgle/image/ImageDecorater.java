/*
 * Contract that takes an image, a Frame and an int id and returns the decorated BufferedImage.
 */
package org.dalsatra.artgle.image;

import java.awt.image.BufferedImage;

import org.dalsatra.artgle.entities.Frame;

/**
 * 图片装裱接口
 *
 */
public interface ImageDecorater {

    BufferedImage decorate(BufferedImage image, Frame frame, int id);
}
