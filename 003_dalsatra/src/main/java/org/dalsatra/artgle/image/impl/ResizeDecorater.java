/*
 * Resizes the image to the configured width and height through ImageUtil.resize, ignoring both the
 * frame and the shadow offset.
 */
package org.dalsatra.artgle.image.impl;

import java.awt.image.BufferedImage;

import org.dalsatra.artgle.entities.Frame;
import org.dalsatra.artgle.image.ImageDecorater;
import org.dalsatra.artgle.utils.ImageUtil;

public class ResizeDecorater implements ImageDecorater {

	/**
	 * Both dimensions stay 0 until their setters are called, and whatever value they hold is
	 * passed to resize unchanged.
	 */
	private int width;
	private int height;
	
	@Override
	public BufferedImage decorate(BufferedImage image, Frame frame,int shadowOffset) {
		return ImageUtil.resize(image, width, height);
	}
	
	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

}
