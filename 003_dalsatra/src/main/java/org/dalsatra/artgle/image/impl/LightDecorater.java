/*
 * Brightens diagonal bands of pixels near image corners, but only when the frame has shadows
 * enabled. decorate handles the corner at (0,0) itself, then calls lightRight for the top-right
 * corner and lightLeftBottom for the bottom-left one. All three change the passed image in place
 * through ImageUtil.brightImage.
 */
package org.dalsatra.artgle.image.impl;

import java.awt.image.BufferedImage;

import org.dalsatra.artgle.entities.Frame;
import org.dalsatra.artgle.image.ImageDecorater;
import org.dalsatra.artgle.utils.ImageUtil;

public class LightDecorater implements ImageDecorater {

	/**
	 * Upper strength. decorate starts its passes at this value, and the right and bottom passes
	 * rise toward it.
	 */
	private double factor;
	
	/**
	 * Step in strength between passes. When it is zero or negative, lightRight and lightLeftBottom
	 * draw nothing, because their starting strength is not below factor.
	 */
	private double descender;
	
	@Override
	public BufferedImage decorate(BufferedImage bufferedImage, Frame frame, int pLine) {
		if(frame.isShadowEnable()){
			int leftShadow = frame.getLeftShadow();
			if(leftShadow > 0 && pLine > 0){
				int leftIndex = leftShadow;
				double loopFactor = factor;
				// Each pass brightens pixel pairs whose coordinates sum to leftIndex, mirrored
				// across the diagonal, then moves one pixel toward the corner with descender less
				// strength. With leftShadow 2, the first pass touches (0,2), (2,0) and (1,1). A
				// pair is skipped once neither coordinate is within pLine. The passes stop when
				// the strength reaches 0 or leftIndex drops below 0.
				while(loopFactor > 0){
					int topIndex = leftIndex;
					for(int i=0; i<leftShadow; i++){
						if(topIndex > 0 && (i <= pLine || topIndex <= pLine)){
							if(i < topIndex){
								ImageUtil.brightImage(bufferedImage, loopFactor, i, topIndex);
								ImageUtil.brightImage(bufferedImage, loopFactor, topIndex, i);
							} else if(i == topIndex){
								ImageUtil.brightImage(bufferedImage, loopFactor, i, topIndex);
							}
							topIndex--;
						}
					}
					loopFactor -= descender;
					leftIndex--;
					
					if(leftIndex < 0){
						break;
					}
				}
			}
			
			lightRight(bufferedImage, frame, pLine);
			lightLeftBottom(bufferedImage, frame, pLine);
		}
		return bufferedImage;
	}

	public void lightRight(BufferedImage bufferedImage, Frame frame, int pLine) {
		int rightShadow = frame.getRightShadow();
		if(rightShadow <= 0 ){
			return;
		}
		if(pLine <= 0 ){
			return;
		}
		// Each pass brightens an up-right diagonal from column width - pLine to the right edge,
		// starting one row lower each time. For example, width 100 and pLine 10 give (90,10)
		// through (99,1).
		int prx = bufferedImage.getWidth() - pLine;
		int py = pLine;
		double loopFactor = factor - descender * rightShadow;
		while(loopFactor < factor){
			int ppy = py;
			for(int i=prx; i<bufferedImage.getWidth(); i++){
				ImageUtil.brightImage(bufferedImage, loopFactor, i, ppy);
				ppy--;
			}
			loopFactor += descender;
			py ++;
			// 预防无效循环
			if(py > pLine + rightShadow){
				break;
			}
		}
	}
	public void lightLeftBottom(BufferedImage bufferedImage, Frame frame, int pLine) {
		int bottomShadow = frame.getBottomShadow();
		if(bottomShadow <= 0 ){
			return;
		}
		if(pLine <= 0 ){
			return;
		}
		int prx = 0;
		int py = bufferedImage.getHeight() - 1;
		// Same shape as lightRight, but the diagonal starts on the last row and shifts one column
		// right per pass. Strength rises by a fixed 0.003 per pass instead of by descender.
		double loopFactor = factor - descender * bottomShadow;
		int prxEnd = pLine;
		while(loopFactor < factor){
			int ppy = py;
			for(int i=prx; i<prxEnd; i++){
				ImageUtil.brightImage(bufferedImage, loopFactor, i, ppy);
				ppy--;
			}
			loopFactor += 0.003;
			prx ++;
			prxEnd ++;
			// 预防无效循环
			if(prx > bottomShadow){
				break;
			}
		}
	}

	public double getFactor() {
		return factor;
	}

	public void setFactor(double factor) {
		this.factor = factor;
	}

	public double getDescender() {
		return descender;
	}

	public void setDescender(double descender) {
		this.descender = descender;
	}

}
