/*
 * Declares painting of a mat image or a coloured line into a target image, where each call returns
 * an int.
 */
package org.dalsatra.artgle.image;

import java.awt.Color;
import java.awt.image.BufferedImage;

public interface MatPaintStrategy {

    int paintImage(BufferedImage mainImage, BufferedImage matImage, int globalX, int globalY, int width, int height);

    int paintLine(BufferedImage image, int x, int y, int width, int height, Color color);
}
