/*
 * Composes a matted image on a canvas as large as the picture plus twice the content's width and
 * height. Up to five mat layers are each tiled into a nested rectangle and outlined, then the
 * picture is drawn with a shadow inside the innermost ring. The sizeBefore helpers give each
 * layer's offset by adding ring widths from the outside in. The sizeBeyond helpers give each
 * layer's size by adding doubled ring widths from the picture outward. All painting goes through
 * the MatPaintStrategy, which receives an offset and a size for each layer.
 */
package org.dalsatra.artgle.image.impl;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import org.dalsatra.artgle.entities.Picture;
import org.dalsatra.artgle.image.ImageCreater;
import org.dalsatra.artgle.image.ImageLoadService;
import org.dalsatra.artgle.image.ImageScaler;
import org.dalsatra.artgle.image.MatDecorater;
import org.dalsatra.artgle.image.MatImageContent;
import org.dalsatra.artgle.image.MatPaintStrategy;
import org.dalsatra.artgle.utils.ImageUtil;

public class MatDecoraterImpl implements MatDecorater {
	/**
	 * Outline colour for every layer and for the picture border, fixed to light grey by the
	 * constructor.
	 */
	private Color lineColor;
	private MatPaintStrategy paintStrategy;
	
	private ImageScaler imageScaler;
	private ImageLoadService imageLoadService;
	
	public MatDecoraterImpl(MatPaintStrategy paintStrategy,ImageScaler imageScaler, ImageLoadService imageLoadService) {
		this.lineColor = new Color(220,220,220);
		this.paintStrategy = paintStrategy;
		this.imageScaler = imageScaler;
		this.imageLoadService = imageLoadService;
	}

	@Override
	public BufferedImage decorate(Picture pic, MatImageContent matImageContent, float PICTURE_DISTORTION_RATIO) {
		return decorate(pic, matImageContent, PICTURE_DISTORTION_RATIO, true);
	}

	
	/**
	 * Offset of the second layer: the first mat's width and height, or zero on both axes when
	 * there is no first mat image, whatever widths that layer declares.
	 */
	private static int[] sizeBeforeSecond(MatImageContent content) {
		// 第一圈mat开始的起始位置
		int x = 0;
		int y = 0;
		int width = 0;
		int height = 0;
		if (content.getFirstMatImage() != null) {
			width = content.getFirstMatWidth();
			height = content.getFirstMatHeight();
		}
		return new int[] { width, height };
	}

	/**
	 * Offset of the third layer: the second-layer offset plus the second mat's widths.
	 * sizeBeforeFourth and sizeBeforeFifth each add the next ring in the same way.
	 */
	private int[] sizeBeforeThird(MatImageContent content) {
		int[] begin = sizeBeforeSecond(content);
		int firstMatsWidth = content.getSecondMatWidth();
		int firstMatsHeight = content.getSecondMatHeight();
		return new int[] { begin[0] + firstMatsWidth, begin[1] + firstMatsHeight };
	}

	/**
	 * Size of the third layer: the picture plus both sides of rings five, four and three. For a
	 * 100x80 picture with fifth 5, fourth 10 and third 0 this gives 130x110.
	 */
	private int[] sizeBeyondSecond(MatImageContent content, BufferedImage pic) {
		int[] end = sizeBeyondThird(content, pic);
		return new int[] { end[0] + (content.getThirdMatWidth() << 1), end[1] + (content.getThirdMatHeight() << 1) };
	}

	private int[] sizeBeforeFourth(MatImageContent content) {
		int[] begin = sizeBeforeThird(content);
		int secondMatsWidth = content.getThirdMatWidth();
		int secondMatsHeight = content.getThirdMatHeight();
		return new int[] { begin[0] + secondMatsWidth, begin[1] + secondMatsHeight };
	}

	private int[] sizeBeyondThird(MatImageContent content, BufferedImage pic) {
		int[] end = sizeBeyondFourth(content, pic);
		return new int[] { end[0] + (content.getFourthMatWidth() << 1), end[1] + (content.getFourthMatHeight() << 1) };
	}

	private int[] sizeBeforeFifth(MatImageContent content) {
		int[] begin = sizeBeforeFourth(content);
		int thirdMatsWidth = content.getFourthMatWidth();
		int thirdMatsHeight = content.getFourthMatHeight();
		return new int[] { begin[0] + thirdMatsWidth, begin[1] + thirdMatsHeight };
	}

	/**
	 * Size of the fifth layer: the picture plus the fifth ring on both sides, e.g. 110x90 in the
	 * example.
	 */
	private static int[] sizeBeyondFourth(MatImageContent content, BufferedImage pic) {
		int[] end = { pic.getWidth() + (content.getFifthMatWidth() << 1),
				pic.getHeight() + (content.getFifthMatHeight() << 1) };
		return end;
	}

	@Override
	public BufferedImage decorate(Picture pic, MatImageContent content, float PICTURE_DISTORTION_RATIO, boolean dithering) {
		BufferedImage picImage;
		// With dithering the picture is scaled with the ratio. Otherwise it comes straight from
		// imageLoadService and the ratio is not applied to it.
		if (dithering) {
			picImage = imageScaler.scalePicture(pic, PICTURE_DISTORTION_RATIO);
		} else {
			picImage = imageLoadService.loadPictureImage(pic);
		}
		BufferedImage temp = ImageCreater.createBufferedImage(picImage.getWidth() + (content.getWidth()<<1), picImage.getHeight() + (content.getHeight()<<1));
		Graphics2D graphics = (Graphics2D) temp.getGraphics();
		// The first mat covers the whole canvas, and later layers are painted over it, each
		// smaller and further inside.
		if (content.getFirstMatImage() != null) {
			paintStrategy.paintImage(temp, content.getFirstMatImage(), 0, 0, temp.getWidth(), temp.getHeight());
		}
		if (content.getSecondMatImage() != null) {
			int[] begin = sizeBeforeSecond(content);
			int[] end = sizeBeyondSecond(content, picImage);
			// The second layer's size adds its own ring on both sides. With second 20 and the
			// 130x110 example it is 170x150, placed at offset 30,30 when the first ring is 30.
			end = new int[] { end[0] + (content.getSecondMatWidth() << 1), end[1] + (content.getSecondMatHeight() << 1) };
			paintStrategy.paintImage(temp, content.getSecondMatImage(), begin[0], begin[1], end[0], end[1]);
			paintStrategy.paintLine(temp, begin[0], begin[1], end[0], end[1], lineColor);
		}
		if (content.getThirdMatImage() != null) {
			int[] begin = sizeBeforeThird(content);
			int[] end = sizeBeyondSecond(content, picImage);
			paintStrategy.paintImage(temp, content.getThirdMatImage(), begin[0], begin[1], end[0], end[1]);
			paintStrategy.paintLine(temp, begin[0], begin[1], end[0], end[1], lineColor);
		}
		if (content.getFourthMatImage() != null) {
			int[] begin = sizeBeforeFourth(content);
			int[] end = sizeBeyondThird(content, picImage);
			paintStrategy.paintImage(temp, content.getFourthMatImage(), begin[0], begin[1], end[0], end[1]);
			paintStrategy.paintLine(temp, begin[0], begin[1], end[0], end[1], lineColor);
		}
		if (content.getFifthMatImage() != null) {
			int[] begin = sizeBeforeFifth(content);
			int[] end = sizeBeyondFourth(content, picImage);
			paintStrategy.paintImage(temp, content.getFifthMatImage(), begin[0], begin[1], end[0], end[1]);
			paintStrategy.paintLine(temp, begin[0], begin[1], end[0], end[1], lineColor);
		}
		// The picture sits just inside the fifth ring. Its offset is the sum of all ring widths,
		// 30+20+0+10+5 = 65 on each axis in the example.
		int begin[] = sizeBeforeFifth(content);
		int end[] = { begin[0] + content.getFifthMatWidth(), begin[1] + content.getFifthMatHeight() };
		// paintLine takes an offset and a size, so this call outlines exactly the picture's area.
		paintStrategy.paintLine(temp, end[0], end[1], picImage.getWidth(), picImage.getHeight(), lineColor);
		// The canvas graphics is disposed even if drawing the shadowed picture throws.
		try {
			graphics.drawImage(ImageUtil.decorateImageWidthShadow(picImage, 5), null, end[0], end[1]);
		} finally {
			if(graphics!=null) {
				graphics.dispose();
			}
		}
		return temp;
	}

	public ImageScaler getImageScaler() {
		return imageScaler;
	}

	public void setImageScaler(ImageScaler imageScaler) {
		this.imageScaler = imageScaler;
	}

	public MatPaintStrategy getPaintStrategy() {
		return paintStrategy;
	}

	public void setPaintStrategy(MatPaintStrategy paintStrategy) {
		this.paintStrategy = paintStrategy;
	}

}
