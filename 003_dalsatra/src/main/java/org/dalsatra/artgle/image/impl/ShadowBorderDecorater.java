/*
 * When the frame's shadow is enabled, darkens two adjacent diagonal lines of pixels that run
 * toward the bottom-right corner, each by the configured factor. The same image is returned.
 */
package org.dalsatra.artgle.image.impl;

import java.awt.image.BufferedImage;

import org.dalsatra.artgle.entities.Frame;
import org.dalsatra.artgle.image.ImageDecorater;
import org.dalsatra.artgle.utils.ImageUtil;

public class ShadowBorderDecorater implements ImageDecorater {

	private double factor;

	@Override
	public BufferedImage decorate(BufferedImage image, Frame frame, int otherSideRumpWidth) {
		int xpos = 0;
		int ypos = 0;

		if (frame.isShadowEnable()) {
			int shadowPicWidth = image.getWidth();
			int shadowPicHeight = image.getHeight();

			// Each diagonal starts otherSideRumpWidth pixels in from the right and bottom edges.
			// For example, width 10 and offset 3 darken columns 7, 8 and 9, and the loop breaks
			// once x passes 10.
			xpos = shadowPicWidth - otherSideRumpWidth;
			ypos = shadowPicHeight - otherSideRumpWidth;
			int rumpLengthTemp = shadowPicWidth - xpos;
			while (rumpLengthTemp <= otherSideRumpWidth) {
				if (xpos < shadowPicWidth && ypos < shadowPicHeight) { // 防止屁股数组越界
					ImageUtil.decreaseLightness(image, factor, xpos, ypos);
				}
				rumpLengthTemp = shadowPicWidth - xpos;
				if (rumpLengthTemp < 0) {
					break;
				}
				xpos = xpos + 1;
				ypos = ypos + 1;
			}

			xpos = shadowPicWidth - otherSideRumpWidth;
			// The second diagonal runs one row lower. Its loop condition reads the value left by
			// the first loop, which is negative there, so it is entered for any non-negative
			// offset.
			ypos = shadowPicHeight - otherSideRumpWidth + 1;
			while (rumpLengthTemp <= otherSideRumpWidth) {
				if (xpos < shadowPicWidth && ypos < shadowPicHeight) { // 防止屁股数组越界
					ImageUtil.decreaseLightness(image, factor, xpos, ypos);
				}
				rumpLengthTemp = shadowPicWidth - xpos;
				if (rumpLengthTemp < 0) {
					break;
				}
				xpos = xpos + 1;
				ypos=ypos+1;
			}
		}
		return image;
	}

	public double getFactor() {
		return factor;
	}

	public void setFactor(double factor) {
		this.factor = factor;
	}

}
