/*
 * Brightens triangular and diagonal bands along the edges of an image through
 * ImageUtil.brightImageHSL. The factor starts at a multiple of addValue and drops by addValue per
 * column or row until it reaches zero. decorate does nothing unless the frame's shadow is enabled.
 * When it is, decorate lightens the left corner band itself, then calls lightTop, lightRight and
 * lightBottom in that order. All of them write into the same image, which is returned modified in
 * place.
 */
package org.dalsatra.artgle.image.impl;

import java.awt.image.BufferedImage;

import org.dalsatra.artgle.entities.Frame;
import org.dalsatra.artgle.image.ImageDecorater;
import org.dalsatra.artgle.utils.ImageUtil;

public class LightHSLDecorater implements ImageDecorater {

	/**
	 * Step by which the factor falls for each successive column or row. Every starting factor is a
	 * multiple of it, so the last step of each band ends at zero, up to floating-point rounding.
	 */
	private double addValue;

	@Override
	public BufferedImage decorate(BufferedImage image, Frame frame, int otherSideRumpWidth) {
		
		LightHSLDecorater decorater = this;
		BufferedImage shadowImage = image;
		Frame shadowFrame = frame;
		int shadowOffset = otherSideRumpWidth;
		
		if(shadowFrame.isShadowEnable()) {
			int leftShadow = shadowFrame.getLeftShadow();
			// The band is as wide as the larger of the left shadow and the offset. Example:
			// leftShadow 3, offset 2 and addValue 0.1 give rumpWidth 3 and a start factor of 0.2.
			// Index 0 then lightens one pixel at 0.2, index 1 lightens two pixels at 0.1, and
			// index 2 (in the second loop) lightens two pixels at 0.0.
			int rumpWidth = leftShadow<shadowOffset?shadowOffset:leftShadow;
			if(rumpWidth>0 && shadowOffset>0) {
				int positionX = 0;
				int positionY = 0;
				double factor;
				factor = (rumpWidth-1)*decorater.addValue;
				//左边屁股
				for(positionX=0;positionX<shadowOffset;positionX++) {
					// The inner bound is inclusive, so outer index n lightens n+1 pixels and the
					// pixels form a triangle. The two coordinates are passed in the reverse order
					// from lightTop.
					for(positionY=0;positionY<=positionX;positionY++) {
						ImageUtil.brightImageHSL(shadowImage, factor, positionY, positionX);
					}
					factor-=decorater.addValue;
				}
				//两端相交
				for(positionX=shadowOffset;positionX<rumpWidth;positionX++) {
					for(positionY=0;positionY<shadowOffset;positionY++) {
						ImageUtil.brightImageHSL(shadowImage, factor, positionY, positionX);
					}
					factor-=decorater.addValue;
				}
			}
			lightTop(image, frame, otherSideRumpWidth);
			lightRight(image, frame, otherSideRumpWidth);
			lightBottom(image, frame, otherSideRumpWidth);
		}
		
		return image;
	}

	/**
	 * 右侧处理
	 * @param shadowImage
	 * @param shadowFrame
	 * @param shadowOffset
	 */
	public void lightRight(BufferedImage shadowImage, Frame shadowFrame, int shadowOffset) {
		// Lightens rightShadow+1 diagonals, starting with factor rightShadow*addValue. Each
		// diagonal covers the last shadowOffset columns, and its second coordinate falls by one
		// per column from positionY. Example: rightShadow 2 and offset 3 start diagonals at 3, 4
		// and 5, with factors 2, 1 and 0 times addValue.
		int rightSideRumpWidth = shadowFrame.getRightShadow();
		if(rightSideRumpWidth>0 && shadowOffset>0) {
			int rumpLengthTemp;
			int positionY;
			int brightY;
			int brightX = shadowImage.getWidth() - shadowOffset;
			double factor;
			factor = rightSideRumpWidth * addValue;
			// 每一行从 positionY 开始斜向上处理
			for(positionY=shadowOffset;positionY<=(shadowOffset+rightSideRumpWidth);positionY++) {
				brightY = positionY;
				for(rumpLengthTemp=brightX;rumpLengthTemp<shadowImage.getWidth();rumpLengthTemp++) {
					ImageUtil.brightImageHSL(shadowImage, factor, rumpLengthTemp, brightY);
					brightY--;
				}
				factor-=addValue;
			}
		}
	}
	
	/**
	 * 屁股边沿处理
	 * 
	 */
	public void lightTop(BufferedImage shadowImage, Frame shadowFrame, int shadowOffset) {
		
		// Same band as the left corner in decorate, with the coordinates in the other order. The
		// inner loop here is strict, so index 0 paints nothing yet still uses up the largest
		// factor.
		int topSideRumpWidth = shadowFrame.getTopShadow();
		
		int rumpWidth = topSideRumpWidth<shadowOffset?shadowOffset:topSideRumpWidth;
		
		if(rumpWidth>0 && shadowOffset>0) {
			
			int positionX = 0;
			int positionY = 0;

			double factor;
			factor = (rumpWidth-1)*addValue;
			//上边屁股
			for(positionX=0;positionX<shadowOffset;positionX++) {
				for(positionY=0;positionY<positionX;positionY++) {
					ImageUtil.brightImageHSL(shadowImage, factor, positionX, positionY);
				}
				factor-=addValue;
			}
			//两端相交
			for(positionX=shadowOffset;positionX<rumpWidth;positionX++) {
				for(positionY=0;positionY<shadowOffset;positionY++) {
					ImageUtil.brightImageHSL(shadowImage, factor, positionX, positionY);
				}
				factor-=addValue;
			}
		}
	}
	
	/**
	 * 底部处理
	 * 
	 */
	
	public void lightBottom(BufferedImage shadowImage, Frame shadowFrame, int shadowOffset) {
		int bottomSideRumpWidth = shadowFrame.getBottomShadow();
		if(bottomSideRumpWidth>0 && shadowOffset>0) {
			int leftRumpLength = 0;
			int insideLeft = 0;
			int rumpLengthTemp;
			int positionY;
			int facePicBottomLineY;
			
			facePicBottomLineY = shadowImage.getHeight()-1;
			insideLeft = shadowOffset;
			double factor;
			factor = bottomSideRumpWidth * addValue;
			// 每一轮都从底边开始斜向上处理
			for(positionY=facePicBottomLineY;leftRumpLength<=bottomSideRumpWidth;positionY=facePicBottomLineY) {
				for(rumpLengthTemp=leftRumpLength;rumpLengthTemp<insideLeft;rumpLengthTemp++) {
					ImageUtil.brightImageHSL(shadowImage, factor, rumpLengthTemp, positionY);
					positionY--;
				}
				factor-=addValue;
				leftRumpLength++;
				insideLeft++;
			}
		}
	}

	public double getAddValue() {
		return addValue;
	}

	public void setAddValue(double addValue) {
		this.addValue = addValue;
	}
	
}
