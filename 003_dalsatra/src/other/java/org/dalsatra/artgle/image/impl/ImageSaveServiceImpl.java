/*
 * Writes images to the files chosen by ImageResourceService. Each typed save method asks the
 * resource service for the target path and passes a new ImageFileOutputStream on that file to the
 * injected ImageSaver. The services depend on each other: ImageResourceServiceImpl writes
 * everything through save(image, file), while this class asks that service for paths.
 */
package org.dalsatra.artgle.image.impl;

import java.awt.image.BufferedImage;
import java.io.File;

import org.dalsatra.artgle.entities.Frame;
import org.dalsatra.artgle.entities.Mat;
import org.dalsatra.artgle.entities.Picture;
import org.dalsatra.artgle.image.ImageFileOutputStream;
import org.dalsatra.artgle.image.ImageResourceService;
import org.dalsatra.artgle.image.ImageSaveService;
import org.dalsatra.artgle.image.ImageSaver;
import org.dalsatra.artgle.image.MatContent;
import org.dalsatra.configuration.ScaleConfiguration;

/**
 * Each save method opens a new ImageFileOutputStream on the resolved file, so the file location is
 * chosen entirely by the resource service.
 */
public class ImageSaveServiceImpl implements ImageSaveService {

	private ImageSaver imageSaver;

	private ImageResourceService imageResourceService;

	public ImageSaveServiceImpl(ImageSaver imageSaver,
			ImageResourceService imageResourceService) {
		ScaleConfiguration.getInstance();
		this.imageSaver = imageSaver;
		this.imageResourceService = imageResourceService;
	}

	@Override
	public void saveDecorateMatPicture(Picture picture, MatContent matContent,
			BufferedImage image) {
		File file = imageResourceService.getDecorateMatPictureFile(picture, matContent);
		imageSaver.saveImage(new ImageFileOutputStream(file), image);
	}

	@Override
	public void saveFrame(Frame frame, BufferedImage image) {
		File file = imageResourceService.getFrameFile(frame);
		imageSaver.saveImage(new ImageFileOutputStream(file), image);
	}

	@Override
	public void saveFrameCorner(Frame frame, BufferedImage image) {
		File file = imageResourceService.getFrameCornerFile(frame);
		imageSaver.saveImage(new ImageFileOutputStream(file), image);
	}

	@Override
	public void saveFrameHorizontal(Frame frame, BufferedImage image) {
		File file = imageResourceService.getFrameHorizontalFile(frame);
		imageSaver.saveImage(new ImageFileOutputStream(file), image);
	}

	@Override
	public void saveFrameVertical(Frame frame, BufferedImage image) {
		File file = imageResourceService.getFrameVerticalFile(frame);
		imageSaver.saveImage(new ImageFileOutputStream(file), image);
	}

	@Override
	public void saveMat(Mat mat, BufferedImage image) {
		File file = imageResourceService.getMatFile(mat);
		imageSaver.saveImage(new ImageFileOutputStream(file), image);
	}

	@Override
	public void savePicture(Picture picture, BufferedImage image) {
		File file = imageResourceService.getPictureFile(picture);
		imageSaver.saveImage(new ImageFileOutputStream(file), image);
	}

	@Override
	public void saveDecorateFramePicture(Picture picture, Frame frame, BufferedImage image) {
		File file = imageResourceService.getDecorateFramePictureFile(picture, frame);
		imageSaver.saveImage(new ImageFileOutputStream(file), image);
	}

	@Override
	public void saveDecorateMatFramePicture(Picture picture, Frame frame,
			MatContent matContent, BufferedImage image) {
		File file = imageResourceService.getDecorateMatFramePictureFile(picture, frame,
				matContent);
		imageSaver.saveImage(new ImageFileOutputStream(file), image);
	}

	@Override
	public void save(BufferedImage image, File file) {
		// Writes to an explicit file with no path resolution. This is the one save method
		// ImageResourceServiceImpl calls for its copies, thumbnails and rendered images.
		imageSaver.saveImage(new ImageFileOutputStream(file), image);

	}

	public ImageResourceService getImageResourceService() {
		return imageResourceService;
	}

	/**
	 * Lets the resource service be set after construction. Because ImageResourceServiceImpl takes
	 * an ImageSaveService in its constructor, one of the two must be created before the other
	 * exists.
	 */
	public void setImageResourceService(ImageResourceService imageResourceService) {
		this.imageResourceService = imageResourceService;
	}

	public ImageSaver getImageSaver() {
		return imageSaver;
	}

	/**
	 * Replaces the writer used by every save method from the next call onward.
	 */
	public void setImageSaver(ImageSaver imageSaver) {
		this.imageSaver = imageSaver;
	}
}
