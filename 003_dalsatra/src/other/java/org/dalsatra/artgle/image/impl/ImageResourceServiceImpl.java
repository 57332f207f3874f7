/*
 * Maps pictures, frames, mats and scenes to image files in the workspace, and imports or generates
 * those files. Every path is built by resolveFile from a configured directory and an entity
 * number, with the configured picture extension appended. The save methods copy source files or
 * write images through the injected ImageSaveService, and several also write a resized thumbnail
 * next to the full image. getItemPictureFile and getFrameImageFile(float) act as a disk cache:
 * they render a decorated or scaled image only when the target file is missing or empty.
 */
package org.dalsatra.artgle.image.impl;

import java.awt.image.BufferedImage;
import java.io.File;

import org.dalsatra.artgle.entities.Frame;
import org.dalsatra.artgle.entities.Item;
import org.dalsatra.artgle.entities.Mat;
import org.dalsatra.artgle.entities.Picture;
import org.dalsatra.artgle.entities.Scene;
import org.dalsatra.artgle.image.FrameDecorateService;
import org.dalsatra.artgle.image.ImageLoadService;
import org.dalsatra.artgle.image.ImageResourceService;
import org.dalsatra.artgle.image.ImageSaveService;
import org.dalsatra.artgle.image.MatContent;
import org.dalsatra.artgle.utils.FileOperationUtil;
import org.dalsatra.artgle.utils.FormatUtil;
import org.dalsatra.artgle.utils.ImageUtil;
import org.dalsatra.artgle.utils.WorkspaceUtil;
import org.dalsatra.configuration.PathConfiguration;
import org.dalsatra.configuration.ScaleConfiguration;

public class ImageResourceServiceImpl implements ImageResourceService {

	/**
	 * The three configuration singletons are fetched once, when the instance is created.
	 */
	private WorkspaceUtil workspaceUtil = WorkspaceUtil.getInstance();

	private PathConfiguration pathConfiguration = PathConfiguration.getInstance();

	private ScaleConfiguration scaleConfiguration = ScaleConfiguration.getInstance();

	private ImageSaveService imageSaveService;

	private ImageLoadService imageLoadService;

	private FrameDecorateService frameDecorateService;

	public ImageResourceServiceImpl(ImageSaveService imageSaveService,
			ImageLoadService imageLoadService, FrameDecorateService frameDecorateService) {
		this.imageSaveService = imageSaveService;
		this.imageLoadService = imageLoadService;
		this.frameDecorateService = frameDecorateService;
	}

	/**
	 * Callers pass bare names and the configured extension is always appended. For example, the
	 * decorate dir with "P1F2" gives the workspace file "P1F2" plus that extension. getFile and
	 * getFrameImageFile pass an empty directory.
	 */
	private File resolveFile(String dir, String name) {
		return workspaceUtil.getFile(dir, name + pathConfiguration.getPictureExtName());
	}

	public File getDecorateFramePictureFile(Picture picture, Frame frame) {
		// Decorated file names are plain concatenations of entity numbers with no separator,
		// picture first.
		String name = picture.getNumber() + frame.getNumber();
		return resolveFile(pathConfiguration.getDecorateDir(), name);
	}

	public File getDecorateMatPictureFile(Picture picture, MatContent matContent) {
		String name = picture.getNumber() + matContent.getNumber();
		return resolveFile(pathConfiguration.getDecorateDir(), name);
	}

	public File getFrameCornerFile(Frame frame) {
		String name = frame.getNumber() + pathConfiguration.getCornerSuffix();
		return resolveFile(pathConfiguration.getFrameDir(), name);
	}

	public File getFrameFile(Frame frame) {
		String name = frame.getNumber();
		return resolveFile(pathConfiguration.getFrameDir(), name);
	}

	@Override
	public File getFrameHorizontalFile(Frame frame) {
		String name = frame.getNumber() + pathConfiguration.getHorizontalSuffix();
		return resolveFile(pathConfiguration.getFrameDir(), name);
	}

	@Override
	public File getFrameVerticalFile(Frame frame) {
		String name = frame.getNumber() + pathConfiguration.getVerticalSuffix();
		return resolveFile(pathConfiguration.getFrameDir(), name);
	}

	public File getMatFile(Mat mat) {
		String name = mat.getNumber();
		return resolveFile(pathConfiguration.getMatDir(), name);
	}

	public File getPictureFile(Picture picture) {
		// A disabled picture is served from its own stored path rather than from the workspace
		// picture directory.
		if (!picture.getEnable()) {
			return new File(picture.getPath());
		}
		String name = picture.getNumber();
		return resolveFile(pathConfiguration.getPictureDir(), name);
	}

	@Override
	public File getDecorateMatFramePictureFile(Picture picture, Frame frame,
			MatContent matContent) {
		String name = picture.getNumber();
		// With no frame and no mat there is nothing to decorate, so the undecorated picture in the
		// picture directory is returned.
		if (frame == null && matContent == null) {
			return resolveFile(pathConfiguration.getPictureDir(), name);
		}
		// The name order is picture, then frame, then mat content. For example, "P1" with frame
		// "F2" and mat "M3" gives "P1F2M3" in the decorate dir.
		if (frame != null) {
			name += frame.getNumber();
		}
		if (matContent != null) {
			name += matContent.getNumber();
		}

		return resolveFile(pathConfiguration.getDecorateDir(), name);
	}

	/**
	 * Returns the image file for an item and renders it on demand. Decorated items are cached in
	 * the decorate directory under a name joined from the picture, frame and up to five mat
	 * numbers. A picture without a frame falls through to its plain picture file.
	 */
	public File getItemPictureFile(Item item) {
		Picture picture = item.getPicture();
		Frame frame = item.getFrame();

		Mat mat = item.getFirstMat();
		Mat mat2 = item.getSecondMat();
		Mat mat3 = item.getThirdMat();
		Mat mat4 = item.getFourthMat();
		Mat mat5 = item.getFifthMat();
		// The decorated path is taken when there is a frame, or when there is no picture at all.
		// In the second case the name is built only from whatever frame and mats are present.
		if (frame != null || picture == null) {
			StringBuilder nameBuilder = new StringBuilder();
			if (picture != null) {
				nameBuilder.append(picture.getNumber());
			}
			if (frame != null) {
				nameBuilder.append(frame.getNumber());
			}
			if (mat != null) {
				nameBuilder.append(mat.getNumber());
			}
			if (mat2 != null) {
				nameBuilder.append(mat2.getNumber());
			}
			if (mat3 != null) {
				nameBuilder.append(mat3.getNumber());
			}
			if (mat4 != null) {
				nameBuilder.append(mat4.getNumber());
			}
			if (mat5 != null) {
				nameBuilder.append(mat5.getNumber());
			}

			File decrateFile = resolveFile(pathConfiguration.getDecorateDir(),
					nameBuilder.toString());

			// The file is treated as a cache entry: it is rendered only if it does not exist or
			// has zero length. A partially written or empty file therefore triggers a new render.
			if (!decrateFile.exists() || decrateFile.length() == 0) {

				MatContent matContent = item.constructMatContent();

				BufferedImage decrateImage;
				// The mat-aware decorate overload is used only when the item yields mat content
				// that is not empty by its own isNull check.
				if ((matContent == null || matContent.isNull())) {
					decrateImage = frameDecorateService.decorate(picture, frame);
				} else {
					decrateImage = frameDecorateService.decorate(picture, frame, matContent);
				}

				imageSaveService.save(decrateImage, decrateFile);
			}

			return decrateFile;
		} else {
			// A picture with no frame always maps to its original picture file, even if the item
			// has mats.
			String name = picture.getNumber();
			return resolveFile(pathConfiguration.getPictureDir(), name);
		}
	}

	public File getScenePictureFile(Scene scene) {
		String name = scene.getNumber();
		return resolveFile(pathConfiguration.getSceneDir(), name);
	}

	@Override
	public File getPictureFile(String number) {
		String name = number;
		return resolveFile(pathConfiguration.getPictureDir(), name);
	}

	@Override
	public File getFile(String name) {
		// Resolves the name directly under the workspace root, with the picture extension
		// appended.
		return resolveFile("", name);
	}

	@Override
	public File getMatAbbrFile(Mat mat) {
		// The abbreviated mat image lives in the mat directory as number + "_" + the configured
		// suffix.
		String name = mat.getNumber() + "_" + pathConfiguration.getMatAbbrSuffix();
		return resolveFile(pathConfiguration.getMatDir(), name);
	}

	@Override
	public void saveMatFile(Mat mat) {
		File file = new File(mat.getPath());
		if (file.exists()) {
			FileOperationUtil.copy(file, getMatFile(mat));
		}
		file = new File(mat.getAbbrPath());
		if (file.exists()) {
			FileOperationUtil.copy(file, getMatAbbrFile(mat));
		}
	}

	@Override
	public void saveFrameFile(Frame frame) {
		File file;
		File sourceFile = new File(frame.getPath());
		if (sourceFile.exists()) {
			file = getFrameFile(frame);
			// Comparing absolute paths stops a re-save from copying a file onto itself and then
			// deleting it.
			if (!sourceFile.getAbsolutePath().equals(file.getAbsolutePath())) {
				FileOperationUtil.copy(sourceFile, file);
				frame.setPath(file.getAbsolutePath());
				// resize frame
				file = getFrameThumbFile(frame);
				// The thumbnail is loaded from the freshly copied workspace file. It is sized with
				// the picture thumbnail dimensions, not a frame-specific setting.
				BufferedImage image = imageLoadService.loadImage(getFrameFile(frame));
				image = ImageUtil.resize(image, scaleConfiguration.getPictureThumbWidth(),
						scaleConfiguration.getPictureThumbHeight());
				imageSaveService.save(image, file);

				// The source is deleted only after both the copy and the thumbnail have been
				// written.
				sourceFile.delete();
			}
		}

		sourceFile = new File(frame.getHPath());
		if (sourceFile.exists()) {
			file = getFrameHorizontalFile(frame);
			if (!sourceFile.getAbsolutePath().equals(file.getAbsolutePath())) {
				FileOperationUtil.copy(sourceFile, file);
				sourceFile.delete();
				frame.setHPath(file.getAbsolutePath());
			}
		}

		sourceFile = new File(frame.getCPath());
		if (sourceFile.exists()) {
			file = getFrameCornerFile(frame);
			if (!sourceFile.getAbsolutePath().equals(file.getAbsolutePath())) {
				FileOperationUtil.copy(sourceFile, file);
				sourceFile.delete();
				frame.setCPath(file.getAbsolutePath());
			}
		}

		sourceFile = new File(frame.getVPath());
		if (sourceFile.exists()) {
			file = getFrameVerticalFile(frame);
			if (!sourceFile.getAbsolutePath().equals(file.getAbsolutePath())) {
				FileOperationUtil.copy(sourceFile, file);
				sourceFile.delete();
				frame.setVPath(file.getAbsolutePath());
			}
		}
	}

	@Override
	public void savePictureFile(Picture picture) {
		File sourcePicture = new File(picture.getPath());
		if (sourcePicture.exists()) {
			// The source picture is copied and kept. Its thumbnail is generated from the source,
			// not from the copy.
			FileOperationUtil.copy(sourcePicture, getPictureFile(picture));

			// resize picture
			File file = getPictureThumbFile(picture);
			BufferedImage image = imageLoadService.loadImage(sourcePicture);
			image = ImageUtil.resize(image, scaleConfiguration.getPictureThumbWidth(),
					scaleConfiguration.getPictureThumbHeight());
			imageSaveService.save(image, file);
		}
	}

	@Override
	public void saveSceneFile(Scene scene) {
		File sourceFile = new File(scene.getPath());
		if (sourceFile.exists()) {
			FileOperationUtil.copy(sourceFile, getScenePictureFile(scene));
		}
	}

	@Override
	public void savePictureFile(Picture picture, BufferedImage image) {
		// The full-size image is written first. The thumbnail is then resized from the same
		// in-memory image, so no reload from disk is needed.
		imageSaveService.save(image, getPictureFile(picture));

		// resize picture
		File file = getPictureThumbFile(picture);
		BufferedImage imageTemp = ImageUtil.resize(image,
				scaleConfiguration.getPictureThumbWidth(),
				scaleConfiguration.getPictureThumbHeight());
		imageSaveService.save(imageTemp, file);
	}

	@Override
	public void saveMatImage(Mat mat, BufferedImage image) {
		// Mat thumbnails use their own mat-specific width and height from the scale configuration.
		imageSaveService.save(image, getMatFile(mat));
		// resize mat
		File file = getMatThumbFile(mat);
		image = ImageUtil.resize(image, scaleConfiguration.getMatThumbWidth(),
				scaleConfiguration.getMatThumbHeight());
		imageSaveService.save(image, file);
	}

	@Override
	public void saveSceneImage(Scene scene, BufferedImage image) {
		imageSaveService.save(image, getScenePictureFile(scene));

		File thumb = getSceneThumbFile(scene);
		image = ImageUtil.resize(image, scaleConfiguration.getSceneThumbWidth(),
				scaleConfiguration.getSceneThumbHeight());
		imageSaveService.save(image, thumb);
	}

	@Override
	public File getFrameImageFile() {
		return resolveFile("", pathConfiguration.getFrameImageName());
	}

	@Override
	public File getFrameImageFile(float scale) {
		// Scaled variants are cached per scale value in the decorate directory, named by the frame
		// image name followed by the formatted scale.
		String scaleString = FormatUtil.formatNumberToString(scale);
		File file = resolveFile(pathConfiguration.getDecorateDir(),
				pathConfiguration.getFrameImageName() + scaleString);

		// File.length() returns 0 for a missing file, so this check covers both a missing and an
		// empty cache entry. In either case the base frame image is loaded, scaled and saved.
		if (file.length() == 0) {
			BufferedImage image;
			image = imageLoadService.loadImage(getFrameImageFile());
			image = ImageUtil.scaleImage(image, scale);
			imageSaveService.save(image, file);
		}

		return file;
	}

	@Override
	public File getPictureThumbFile(Picture picture) {
		String name = picture.getNumber();
		return resolveFile(pathConfiguration.getPictureThumbDir(), name);
	}

	@Override
	public File getFrameThumbFile(Frame frame) {
		String name = frame.getNumber();
		return resolveFile(pathConfiguration.getFrameThumbDir(), name);
	}

	@Override
	public File getSceneThumbFile(Scene scene) {
		String name = scene.getNumber();
		return resolveFile(pathConfiguration.getSceneThumbDir(), name);
	}

	@Override
	public File getMatThumbFile(Mat mat) {
		String name = mat.getNumber();
		return resolveFile(pathConfiguration.getMatThumbDir(), name);
	}

	@Override
	public File getDownloadPictureImageFile(String fileName) {
		return resolveFile(pathConfiguration.getDownloadPictureDir(), fileName);
	}

	@Override
	public File getDownloadPictureAbbrImageFile(String fileName) {
		return resolveFile(pathConfiguration.getDownloadPictureAbbrDir(), fileName);
	}
}
