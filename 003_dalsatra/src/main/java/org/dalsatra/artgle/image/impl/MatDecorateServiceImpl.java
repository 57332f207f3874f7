/*
 * Turns a picture and a mat description into a matted image in two steps. First imageLoadService
 * loads the MatImageContent for the given distortion ratio, then matDecorater paints those mats
 * around the picture. Both collaborators come from the constructor or the setters and must be set
 * before decorate is called.
 */
package org.dalsatra.artgle.image.impl;

import java.awt.image.BufferedImage;

import org.dalsatra.artgle.entities.Picture;
import org.dalsatra.artgle.image.ImageLoadService;
import org.dalsatra.artgle.image.MatContent;
import org.dalsatra.artgle.image.MatDecorateService;
import org.dalsatra.artgle.image.MatDecorater;
import org.dalsatra.artgle.image.MatImageContent;

public class MatDecorateServiceImpl implements MatDecorateService {
	private ImageLoadService imageLoadService;
	private MatDecorater matDecorater;
	
	public MatDecorateServiceImpl(ImageLoadService imageLoadService, MatDecorater matDecorater){
		this.imageLoadService = imageLoadService;
		this.matDecorater = matDecorater;
	}
	
	/**
	 * Defaults dithering to true, which MatDecoraterImpl treats as scaling the picture with the
	 * ratio rather than loading it directly.
	 */
	@Override
	public BufferedImage decorate(Picture pic, MatContent matContent, float PICTURE_DISTORTION_RATIO) {
		return decorate(pic, matContent, PICTURE_DISTORTION_RATIO, true);
	}

	public ImageLoadService getImageLoadService() {
		return imageLoadService;
	}

	public void setImageLoadService(ImageLoadService imageLoadService) {
		this.imageLoadService = imageLoadService;
	}

	public MatDecorater getMatDecorater() {
		return matDecorater;
	}

	public void setMatDecorater(MatDecorater matDecorater) {
		this.matDecorater = matDecorater;
	}

	@Override
	public BufferedImage decorate(Picture pic, MatContent matContent, float PICTURE_DISTORTION_RATIO, boolean dithering) {
		// The mat content is loaded anew on every call, and the same ratio is passed on to the
		// decorater.
		MatImageContent matImageContent = imageLoadService.loadMatImageContent(matContent, PICTURE_DISTORTION_RATIO);
		return matDecorater.decorate(pic, matImageContent, PICTURE_DISTORTION_RATIO, dithering);
	}


}
