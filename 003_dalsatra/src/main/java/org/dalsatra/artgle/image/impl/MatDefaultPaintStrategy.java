/*
 * Paints mats by tiling a mat image over a rectangle and by outlining rectangles. paintImage tiles
 * into a separate image of the requested size, cropping the last column and row of tiles to fit.
 * It then draws that image with a shadow onto the target at the given offset. Both methods return
 * the width times height they were given.
 */
package org.dalsatra.artgle.image.impl;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import org.dalsatra.artgle.image.ImageCreater;
import org.dalsatra.artgle.image.MatPaintStrategy;
import org.dalsatra.artgle.utils.ImageUtil;

public class MatDefaultPaintStrategy implements MatPaintStrategy {

	@Override
	public int paintImage(BufferedImage sourceImage, BufferedImage matImage, int shiftWidth, int shiftHeight, int width,
			int height) {
		// 先在临时图上平铺mat图片，再整体画到 sourceImage 的偏移位置
		BufferedImage temp = ImageCreater.createBufferedImage(width, height);
		Graphics2D g2d = null;
		try {
			g2d = (Graphics2D) temp.getGraphics();
			int currentMatWidth = 0;
			int currentMatHeight = 0;
			int imageWidth = matImage.getWidth();
			int imageHeight = matImage.getHeight();
			int lastHeight = height - currentMatHeight;
			int lastWidth = 0;
			int xtimes = 1;
			int ytimes = 1;
			// Tiles are laid row by row: each row starts at x 0, and y advances by a whole tile
			// height until the requested height is covered.
			while (currentMatHeight < height) {
				xtimes = 1;
				while (currentMatWidth < width) {
					// When less than a tile's height remains, the tile is cropped to that height
					// so nothing is drawn past the bottom.
					if (lastHeight > 0 && lastHeight < imageHeight) {
						BufferedImage subimage = matImage.getSubimage(0, 0, matImage.getWidth(), lastHeight);
						g2d.drawImage(subimage, null, currentMatWidth, currentMatHeight);
					} else {
						g2d.drawImage(matImage, null, currentMatWidth, currentMatHeight);
					}
					// Example: width 250 with a 100-wide tile draws full tiles at 0 and 100, then
					// a 50-wide crop at 200, and leaves the row. With width 200 the row ends after
					// the tile at 100, since lastWidth is 0.
					currentMatWidth = xtimes * imageWidth;
					lastWidth = width - currentMatWidth;
					// On the last, partial row the edge crop keeps the remaining height as well as
					// the remaining width.
					if (lastWidth > 0 && lastWidth < imageWidth && lastHeight > 0 && lastHeight < imageHeight) {
						int start_x = 0;
						int start_y = 0;
						BufferedImage subimage = matImage.getSubimage(start_x, start_y, lastWidth, lastHeight);
						g2d.drawImage(subimage, null, currentMatWidth, currentMatHeight);
						break;
					} else if (lastWidth > 0 && lastWidth < imageWidth) {
						int start_x = 0;
						int start_y = 0;
						BufferedImage subimage = matImage.getSubimage(start_x, start_y, lastWidth, matImage.getHeight());
						g2d.drawImage(subimage, null, currentMatWidth, currentMatHeight);
						break;
					}

					xtimes++;

				}
				currentMatWidth = 0;
				currentMatHeight = ytimes * imageHeight;
				lastHeight = height - currentMatHeight;
				ytimes++;
			}
		} finally {
			if(g2d!=null) {
				g2d.dispose();
			}
		}
		// The tiled image passes through ImageUtil.decorateImageWidthShadow with 5 before it lands
		// at the offset.
		Graphics2D graphics = (Graphics2D) sourceImage.getGraphics();
		graphics.drawImage(ImageUtil.decorateImageWidthShadow(temp, 5), null, shiftWidth, shiftHeight);
		return width * height;
	}

	@Override
	public int paintLine(BufferedImage image, int firstMatsWidth2, int firstMatsHeight2, int lineWidth, int lineHeight,
			Color lineColor) {
		// The arguments are an offset and a size, as Graphics.drawRect takes them. The returned
		// value is width times height, not the outline's length.
		Graphics2D graphics = (Graphics2D) image.getGraphics();
		graphics.setColor(lineColor);
		graphics.drawRect(firstMatsWidth2, firstMatsHeight2, lineWidth, lineHeight);
		return lineWidth * lineHeight;
	}

}
