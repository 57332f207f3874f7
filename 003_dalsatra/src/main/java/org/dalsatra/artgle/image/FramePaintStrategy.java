/*
 * Contract for drawing frame strips into a Graphics2D: a horizontal strip across an image width,
 * and vertical strips from a start height for one or both sides, each given a mat width.
 */
package org.dalsatra.artgle.image;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

public interface FramePaintStrategy {

    void paintHorizontal(Graphics2D g, BufferedImage imageToPaint, int matHorizontalWidth, int imageWidth, int height);

    void paintVertical(Graphics2D g, BufferedImage imageToPaint, int matVerticalWidth, int startHeight, int height);

    void paintLeftVertical(Graphics2D g,BufferedImage imageToPaint, int matVerticalWidth, int startHeight, int height);

    void paintRightVertical(Graphics2D g,BufferedImage imageToPaint, int matVerticalWidth, int startHeight, int height);
}
