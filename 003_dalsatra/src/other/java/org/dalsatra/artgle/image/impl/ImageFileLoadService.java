/*
 * Loads the images of pictures, frames, mats, scenes and items by asking ImageResourceService for
 * the File and decoding it through ImageLoader. Picture images can also come from an in-memory
 * cache or from the picture's own image. A thumbnail is read from disk when its file has content.
 * Otherwise it is generated by resizing the full image to the configured size, written through
 * ImageSaveService and returned. loadMatImageContent and loadFrameImageContent assemble the
 * multi-part inputs that rendering needs. The constructor sets all four collaborators; the loader
 * and the resource service can later be swapped through setters.
 */
package org.dalsatra.artgle.image.impl;

import java.awt.image.BufferedImage;
import java.io.File;

import org.dalsatra.artgle.entities.Frame;
import org.dalsatra.artgle.entities.Item;
import org.dalsatra.artgle.entities.Mat;
import org.dalsatra.artgle.entities.Picture;
import org.dalsatra.artgle.entities.Scene;
import org.dalsatra.artgle.image.DecoratePictureContent;
import org.dalsatra.artgle.image.FrameImageContent;
import org.dalsatra.artgle.image.ImageCacheService;
import org.dalsatra.artgle.image.ImageLoadService;
import org.dalsatra.artgle.image.ImageLoader;
import org.dalsatra.artgle.image.ImageResourceService;
import org.dalsatra.artgle.image.ImageSaveService;
import org.dalsatra.artgle.image.MatContent;
import org.dalsatra.artgle.image.MatImageContent;
import org.dalsatra.artgle.utils.ImageUtil;
import org.dalsatra.configuration.ScaleConfiguration;

/*
 * 用文件存取操作图片
 */
public class ImageFileLoadService implements ImageLoadService {

	/**
	 * Used only for the thumbnail widths and heights.
	 */
	private ScaleConfiguration scaleConfiguration = ScaleConfiguration
			.getInstance();

	private ImageLoader imageLoader;

	private ImageResourceService imageResourceService;

	/**
	 * Keyed by Picture; only loadPictureImageFromCache reads or fills it.
	 */
	private ImageCacheService imageCacheService;

	/**
	 * Writes each generated thumbnail to its thumbnail file so that later calls read it from disk.
	 */
	private ImageSaveService imageSaveService;

	public ImageFileLoadService(ImageLoader imageLoader,
			ImageResourceService imageResourceService,
			ImageCacheService imageCacheService, ImageSaveService saveService) {
		this.imageLoader = imageLoader;
		this.imageResourceService = imageResourceService;
		this.imageCacheService = imageCacheService;
		this.imageSaveService = saveService;
	}

	public BufferedImage loadFrameImage(Frame frame) {
		return imageLoader.loadImage(imageResourceService.getFrameFile(frame));
	}

	public BufferedImage loadMatImage(Mat mat) {
		return imageLoader.loadImage(imageResourceService.getMatFile(mat));
	}

	/**
	 * On a miss the image is loaded from file and stored, even when the load returns null. The
	 * cast assumes that the cache holds BufferedImage values.
	 */
	public BufferedImage loadPictureImageFromCache(Picture picture) {
		BufferedImage image;
		if ((image = (BufferedImage) imageCacheService.get(picture)) == null) {
			image = imageLoader.loadImage(imageResourceService
					.getPictureFile(picture));
			imageCacheService.put(picture, image);
		}
		return image;
	}

	/**
	 * The picture's in-memory image wins over its file. This path bypasses the cache.
	 */
	public BufferedImage loadPictureImage(Picture picture) {
		if (picture.getImage() != null) {
			return ImageUtil.toBufferedImage(picture.getImage());
		}
		return imageLoader.loadImage(imageResourceService
				.getPictureFile(picture));
	}

	/**
	 * For each of the five mat layers that is present, this loads the layer image and scales its
	 * width and height by zoom, truncating toward zero (5.8 × 2 = 11.6 becomes 11). Absent layers
	 * keep the MatImageContent defaults. matContent must not be null. The mat factor is copied
	 * without scaling.
	 */
	public MatImageContent loadMatImageContent(MatContent matContent, float zoom) {
		MatImageContent matImageContent = new MatImageContent();
		if (matContent.getFirstMat() != null) {
			matImageContent.setFirstMatImage(this.loadMatImage(matContent
					.getFirstMat()));
			matImageContent.setFirstMatWidth((int) (matContent
					.getFirstMatWidth() * zoom));
			matImageContent.setFirstMatHeight((int) (matContent
					.getFirstMatHeight() * zoom));
		}

		if (matContent.getSecondMat() != null) {
			matImageContent.setSecondMatImage(this.loadMatImage(matContent
					.getSecondMat()));
			matImageContent.setSecondMatWidth((int) (matContent
					.getSecondMatWidth() * zoom));
			matImageContent.setSecondMatHeight((int) (matContent
					.getSecondMatHeight() * zoom));
		}

		if (matContent.getThirdMat() != null) {
			matImageContent.setThirdMatImage(this.loadMatImage(matContent
					.getThirdMat()));
			matImageContent.setThirdMatWidth((int) (matContent
					.getThirdMatWidth() * zoom));
			matImageContent.setThirdMatHeight((int) (matContent
					.getThirdMatHeight() * zoom));
		}

		if (matContent.getFourthMat() != null) {
			matImageContent.setFourthMatImage(this.loadMatImage(matContent
					.getFourthMat()));
			matImageContent.setFourthMatWidth((int) (matContent
					.getFourthMatWidth() * zoom));
			matImageContent.setFourthMatHeight((int) (matContent
					.getFourthMatHeight() * zoom));
		}

		if (matContent.getFifthMat() != null) {
			matImageContent.setFifthMatImage(this.loadMatImage(matContent
					.getFifthMat()));
			matImageContent.setFifthMatWidth((int) (matContent
					.getFifthMatWidth() * zoom));
			matImageContent.setFifthMatHeight((int) (matContent
					.getFifthMatHeight() * zoom));
		}

		matImageContent.setMatFactor(matContent.getMatFactor());
		return matImageContent;
	}

	/**
	 * Loads the corner, vertical and horizontal pieces as three separate file reads, with no
	 * caching.
	 */
	public FrameImageContent loadFrameImageContent(Frame frame) {
		FrameImageContent frameImageContent = new FrameImageContent();
		frameImageContent.setCornerImage(imageLoader
				.loadImage(imageResourceService.getFrameCornerFile(frame)));
		frameImageContent.setVerticalImage(imageLoader
				.loadImage(imageResourceService.getFrameVerticalFile(frame)));
		frameImageContent
				.setHorizontalImage(imageLoader
						.loadImage(imageResourceService
								.getFrameHorizontalFile(frame)));
		return frameImageContent;
	}

	/**
	 * Reads a pre-composed picture-with-mats file rather than composing one.
	 */
	public BufferedImage loadMatPictureImage(Picture picture,
			MatContent matContent) {
		return imageLoader
				.loadImage(imageResourceService.getDecorateMatPictureFile(
						picture, matContent));
	}

	public ImageLoader getImageLoader() {
		return imageLoader;
	}

	public void setImageLoader(ImageLoader imageLoader) {
		this.imageLoader = imageLoader;
	}

	public ImageResourceService getImageResourceService() {
		return imageResourceService;
	}

	public void setImageResourceService(
			ImageResourceService imageResourceService) {
		this.imageResourceService = imageResourceService;
	}

	/**
	 * Reads a pre-composed file for the content's picture, frame and mats together.
	 */
	public BufferedImage loadDecorateMatFramePictureImage(
			DecoratePictureContent decoratePictureContent) {
		return imageLoader.loadImage(imageResourceService
				.getDecorateMatFramePictureFile(decoratePictureContent
						.getPicture(), decoratePictureContent.getFrame(),
						decoratePictureContent.getMatContent()));
	}

	public BufferedImage loadDecorateFramePictureImage(Picture picture,
			Frame frame) {
		return imageLoader.loadImage(imageResourceService
				.getDecorateFramePictureFile(picture, frame));
	}

	public BufferedImage loadFrameCornerImage(Frame frame) {
		return imageLoader.loadImage(imageResourceService
				.getFrameCornerFile(frame));
	}

	public BufferedImage loadItemImage(Item item) {
		return imageLoader.loadImage(imageResourceService
				.getItemPictureFile(item));
	}

	public BufferedImage loadSceneImage(Scene scene) {
		return imageLoader.loadImage(imageResourceService
				.getScenePictureFile(scene));
	}

	public BufferedImage loadImage(String id) {
		return imageLoader.loadImage(imageResourceService.getFile(id));
	}

	public BufferedImage loadMatAbbrImage(Mat mat) {
		return imageLoader.loadImage(imageResourceService.getMatAbbrFile(mat));
	}

	public BufferedImage loadFrameHorizontalImage(Frame frame) {
		return imageLoader.loadImage(imageResourceService
				.getFrameHorizontalFile(frame));
	}

	/**
	 * File.length() is 0 both for an empty file and for one that does not exist, so either case
	 * triggers generation. The thumbnail File must not be null.
	 */
	public BufferedImage loadPictureThumbImage(Picture picture) {
		File pictureThumbFile = imageResourceService
				.getPictureThumbFile(picture);
		if (pictureThumbFile.length() == 0) {
			BufferedImage pictureImage = imageLoader
					.loadImage(imageResourceService.getPictureFile(picture));

			BufferedImage thumbBufferedImage = ImageUtil.resize(pictureImage,
					scaleConfiguration.getPictureThumbWidth(),
					scaleConfiguration.getPictureThumbHeight());

			// The generated image is returned directly instead of being read back from the file
			// just written.
			imageSaveService.save(thumbBufferedImage, pictureThumbFile);
			return thumbBufferedImage;
		}
		return imageLoader.loadImage(pictureThumbFile);
	}

	/**
	 * Same generate-or-read pattern as the picture thumbnail, built from the scene image.
	 */
	public BufferedImage loadSceneThumbImage(Scene scene) {
		File sceneThumbFile = imageResourceService.getSceneThumbFile(scene);
		if (sceneThumbFile.length() == 0) {
			BufferedImage sceneImage = imageLoader.loadImage(imageResourceService.getScenePictureFile(scene));

			BufferedImage thumbBufferedImage = ImageUtil.resize(
					sceneImage, scaleConfiguration.getSceneThumbWidth(),
					scaleConfiguration.getSceneThumbHeight());
			imageSaveService.save(thumbBufferedImage, sceneThumbFile);
			return thumbBufferedImage;
		}
		return imageLoader.loadImage(sceneThumbFile);
	}

	/**
	 * Same generate-or-read pattern, built from the full mat image.
	 */
	public BufferedImage loadMatThumbImage(Mat mat) {
		File matThumbFile = imageResourceService.getMatThumbFile(mat);
		if (matThumbFile.length() == 0) {
			BufferedImage matImage = imageLoader.loadImage(imageResourceService.getMatFile(mat));

			BufferedImage thumbBufferedImage = ImageUtil.resize(matImage,
					scaleConfiguration.getMatThumbWidth(),
					scaleConfiguration.getMatThumbHeight());
			imageSaveService.save(thumbBufferedImage, matThumbFile);
			return thumbBufferedImage;
		}
		return imageLoader.loadImage(matThumbFile);
	}

	/**
	 * Same generate-or-read pattern, built from the full frame image.
	 */
	public BufferedImage loadFrameThumbImage(Frame frame) {
		File frameThumbFile = imageResourceService.getFrameThumbFile(frame);
		if (frameThumbFile.length() == 0) {
			BufferedImage frameImage = imageLoader.loadImage(imageResourceService
					.getFrameFile(frame));

			BufferedImage thumbBufferedImage = ImageUtil.resize(frameImage,
					scaleConfiguration.getFrameThumbWidth(),
					scaleConfiguration.getFrameThumbHeight());

			imageSaveService.save(thumbBufferedImage, frameThumbFile);
			return thumbBufferedImage;
		}
		return imageLoader.loadImage(frameThumbFile);
	}

	public BufferedImage loadImage(File file) {
		return imageLoader.loadImage(file);
	}
}
