/*
 * Contract for cutting four pieces from a frame image, one for each of the left-top, right-top,
 * left-bottom and right-bottom positions.
 */
package org.dalsatra.artgle.image;

import java.awt.image.BufferedImage;

public interface FrameCutter {

    BufferedImage cutVerticalLeftTop(BufferedImage frameImage);

    BufferedImage cutVerticalRightTop(BufferedImage frameImage);

    BufferedImage cutVerticalLeftBottom(BufferedImage frameImage);

    BufferedImage cutVerticalRightBottom(BufferedImage frameImage);
}
