/*
 * Converts a picture's print dimensions, frame width and mat widths into pixel scale factors,
 * scaled images and formatted size strings, all driven by the shared ScaleConfiguration.
 * buildPercent is the common factor: the configured maxWidth over the shorter print side.
 * scaleFrameImage, scalePicture(Picture), getThirdMat and the two-argument frame scaling all use
 * it. Images come through imageLoadService. getMatArea, getMatSize and caculateProductSize call
 * initMatContent before summing mat levels, so they write default widths into the caller's
 * MatContent as well as reading it.
 */
package org.dalsatra.artgle.image.impl;

import java.awt.image.BufferedImage;

import org.dalsatra.artgle.base.Area;
import org.dalsatra.artgle.entities.Frame;
import org.dalsatra.artgle.entities.Item;
import org.dalsatra.artgle.entities.Mat;
import org.dalsatra.artgle.entities.Picture;
import org.dalsatra.artgle.entities.Size;
import org.dalsatra.artgle.image.DecoratePictureContent;
import org.dalsatra.artgle.image.FrameImageContent;
import org.dalsatra.artgle.image.ImageDimension;
import org.dalsatra.artgle.image.ImageLoadService;
import org.dalsatra.artgle.image.ImageScaler;
import org.dalsatra.artgle.image.MatContent;
import org.dalsatra.artgle.image.MatImageContent;
import org.dalsatra.artgle.utils.FormatUtil;
import org.dalsatra.artgle.utils.ImageUtil;
import org.dalsatra.configuration.ScaleConfiguration;

public class ImageScalerImpl implements ImageScaler {

	private ImageLoadService imageLoadService;
	
	public ImageScalerImpl(ImageLoadService imageLoadService) {
		this.imageLoadService = imageLoadService;
	}

	/**
	 * Every calculation reads this field at call time, so a replacement set through
	 * setScaleConfiguration affects all later results of this instance.
	 */
	public ScaleConfiguration scaleConfiguration = ScaleConfiguration.getInstance();

	/**
	 * Gives the pixels per print unit that make the shorter print side span maxWidth. For example,
	 * maxWidth 600 with a 40 by 30 print gives 600 / 30 = 20, so the longer side becomes 800
	 * pixels.
	 */
	@Override
	public float buildPercent(Picture picture){
		float width = picture.getPrintWidth();
		float height = picture.getPrintHeight();
		
		float factor = scaleConfiguration.getMaxWidth() / Math.min(width, height);
		return factor;
	}

	@Override
	public FrameImageContent scaleFrameImageContent(Picture picture, Frame frame) {
		float factor = buildPercent(picture);
		FrameImageContent frameImageContent = buildFrameImageContent(frame, factor);
		return frameImageContent;
	}
	
	/**
	 * With isMax, the factor comes from maxWidth. Otherwise it is the loaded image's pixel width
	 * per print unit, so a 1200-pixel-wide image printed 40 wide gives 30.
	 */
	@Override
	public FrameImageContent scaleFrameImageContent(Picture picture, Frame frame, boolean isMax) {
		float factor;
		if(isMax){
			factor = buildPercent(picture);
		} else {
			BufferedImage image = imageLoadService.loadPictureImage(picture);
			factor = image.getWidth() / picture.getPrintWidth();
		}
		FrameImageContent frameImageContent = buildFrameImageContent(frame, factor);
		return frameImageContent;
	}
	
	@Override
	public float countFactor(MatImageContent matImageContent){
		return 0.0f;
	}
	
	/**
	 * Multiplies the configured picture line value by the factor, divides by 10 and truncates. For
	 * example, 5 at factor 20 gives 10 pixels; any result below 1 becomes 0.
	 */
	@Override
	public int getPictureLine(float factor){
		int lineWidth = (int) (scaleConfiguration.getPictureLineMM() * factor / 10);
		return lineWidth;
	}
	
	@Override
	public int getMatLine(float factor){
		int lineWidth = (int) (scaleConfiguration.getMatLineMM() * factor / 10);
		return lineWidth;
	}
	
	/**
	 * Recomputes the buildPercent factor and applies the same divide-by-10 truncation to the third
	 * mat width. For example, width 4 at factor 20 gives 8.
	 */
	@Override
	public int getThirdMat(Picture picture, MatImageContent matImageContent){
		double p = buildPercent(picture);
		int thirdMat = (int) (p * matImageContent.getThirdMatWidth() / 10);
		return thirdMat;
	}

	public ImageLoadService getImageLoadService() {
		return imageLoadService;
	}

	public void setImageLoadService(ImageLoadService imageLoadService) {
		this.imageLoadService = imageLoadService;
	}

	@Override
	public ScaleConfiguration getScaleConfiguration() {
		return scaleConfiguration;
	}

	@Override
	public void setScaleConfiguration(ScaleConfiguration scaleConfiguration) {
		this.scaleConfiguration = scaleConfiguration;
	}

	/**
	 * Converts the corner image's pixel height back to print units, then adds that band to each
	 * side. For example, a 50-pixel corner at factor 20 gives 2.5; subtracting 0.01 makes it 2.49,
	 * rint gives 2, and a 40 by 30 print becomes 44 by 34.
	 */
	@Override
	public ImageDimension getFrameImageDemension(Picture picture, Frame frame) {
		double factor = buildPercent(picture);
		
		ImageDimension imageDimension = new ImageDimension();
		BufferedImage frameImage = imageLoadService.loadFrameCornerImage(frame);
		
		int band = (int) (Math.rint((frameImage.getHeight() / factor) - 0.01));
		
		imageDimension.setHeight(picture.getPrintHeight() + band * 2);
		imageDimension.setWidth(picture.getPrintWidth() + band * 2);
		return imageDimension;
	}

	/**
	 * 
	 * <p><b>Description: </b>相片尺寸换算</p>
	 * ------------------------<br>
	 */
	@Override
	public String getSize(Float size_px) {
		// Multiplies by the configured size and formats the result; a null Float fails when it is
		// unboxed.
		return FormatUtil.formatNumberToString(size_px * scaleConfiguration.getSize());
	}
	
	/**
	 * Divides by base, multiplies by size, then rounds. For example, 300 with base 100 and size
	 * 2.5 gives 7.5, which rounds to 8.
	 */
	@Override
	public int getPrintValue(int printValue){
		float size = (printValue / scaleConfiguration.getBase()) * scaleConfiguration.getSize();
		return Math.round(size);
	}
	

	/**
	 * Pixel sizes are divided by base and multiplied by size, then both are scaled by the Size
	 * percent when a Size is given. The array holds width first; a null image gives two "NaN"
	 * strings.
	 */
	@Override
	public String[] getSize(BufferedImage bufferedImage, Size size) {
		if (bufferedImage == null) {
			return new String[]{"NaN","NaN"};
		}
		float assum_height = bufferedImage.getHeight();
		
		float height = ((assum_height / scaleConfiguration.getBase()) * scaleConfiguration.getSize());
		float width = ((bufferedImage.getWidth() / scaleConfiguration.getBase()) * scaleConfiguration.getSize());
		
		if(size!=null){
			height = height*size.getPercent();
			width = width*size.getPercent();
		}

		String heightStr = FormatUtil.formatNumberToString(height);
		String widthStr = FormatUtil.formatNumberToString(width);
		return new String[]{widthStr,heightStr};
	}

	/**
	 * 
	 * <p><b>Description: </b>尺寸按列表顺序</p>
	 * ------------------------<br>
	 */
	@Override
	public String[] getSize(BufferedImage bufferedImage) {
		// Same conversion without any percent, again returning width then height.
		if (bufferedImage == null) {
			return new String[]{"NaN","NaN"};
		}
		float assum_height = bufferedImage.getHeight();
		
		float height = ((assum_height / scaleConfiguration.getBase()) * scaleConfiguration.getSize());
		float width = ((bufferedImage.getWidth() / scaleConfiguration.getBase()) * scaleConfiguration.getSize());

		String heightStr = FormatUtil.formatNumberToString(height);
		String widthStr = FormatUtil.formatNumberToString(width);
		return new String[]{widthStr,heightStr};
	}

	@Override
	public float getBase() {
		return scaleConfiguration.getBase();
	}

	@Override
	public int[] getPerfectArea(BufferedImage image) {
		return ImageUtil.getPerfectArea(image, scaleConfiguration.getViewWidth(), scaleConfiguration.getViewHeight());
	}
	
	/**
	 * The band is the frame width times the factor, rounded; for example, width 3 at factor 20
	 * gives 60. The corner and vertical images are fitted to that width and the horizontal image
	 * to that height, with 0 passed for the other side. The recorded width is taken from the
	 * scaled corner, so it follows what ImageUtil produced rather than band.
	 */
	private FrameImageContent buildFrameImageContent(Frame frame, double factor) {
		FrameImageContent frameImageContent = imageLoadService.loadFrameImageContent(frame);
		BufferedImage cornerImage = frameImageContent.getCornerImage();
		int band = (int) (Math.rint(frame.getWidth() * factor));
		BufferedImage scaleToFitSize = ImageUtil.scaleToFitSize(band, 0, cornerImage);
		frameImageContent.setCornerImage(scaleToFitSize);

		// 对左右边框做缩放

		frameImageContent.setVerticalImage(ImageUtil.scaleToFitSize(band, 0, frameImageContent.getVerticalImage()));
		frameImageContent.setHorizontalImage(ImageUtil.scaleToFitSize(0, band, frameImageContent.getHorizontalImage()));
		frameImageContent.setWidth(scaleToFitSize.getWidth());
		return frameImageContent;
	}

	/**
	 * Formats the width and height from caculateProductSize, which also fills default mat sizes
	 * into the content's mat settings.
	 */
	@Override
	public String[] getSize(DecoratePictureContent content) {
		float[] caculateProductSize = caculateProductSize(content.getPicture(), content.getFrame(), content.getMatContent());
		return new String[]{FormatUtil.formatNumberToString(caculateProductSize[0]),FormatUtil.formatNumberToString(caculateProductSize[1])};
	}

	/**
	 * Only an item with a picture yields a size; otherwise both entries are "NaN".
	 */
	@Override
	public String[] getSize(Item item) {
		if(item.getPicture() != null){
			DecoratePictureContent decoratePictureContent = item.constructDecoratePictureContent();
			return getSize(decoratePictureContent);
		}
		return new String[]{"NaN", "NaN"};
	}

	/**
	 * Returns null unless there is both a picture and a first mat. After the defaults are filled,
	 * the rectangle grows outward from the fifth level to the first. Each present level adds twice
	 * its width and height, and its slot stores the area inside its outer edge. Absent levels add
	 * nothing and keep 0. For example, a 40 by 30 print with only a fifth mat of 5 and a first mat
	 * of 2 gives 50 × 40 = 2000 at index 4 and 54 × 44 = 2376 at index 0.
	 */
	@Override
	public float[] getMatArea(DecoratePictureContent content) {
		Picture picture = content.getPicture();
		if(picture == null){
			return null;
		}
		MatContent matContent = content.getMatContent();
		Mat mat = null;
		if(matContent != null){
			mat = matContent.getFirstMat();
		}
		if(mat == null){
			return null;
		}
		float[] matAreas = new float[5];
		
		float width = picture.getPrintWidth();
		float height = picture.getPrintHeight();
		initMatContent(matContent, picture);
		Mat fifthMat = matContent.getFifthMat();
		
		if(fifthMat != null){
			width += matContent.getFifthMatWidth() * 2;
			height += matContent.getFifthMatHeight() * 2;
			matAreas[4] = width * height;
		}
		
		Mat fourthMat = matContent.getFourthMat();
		if(fourthMat != null){
			width += matContent.getFourthMatWidth() * 2;
			height += matContent.getFourthMatHeight() * 2;
			matAreas[3] = width * height;
		}
		
		Mat thirdMat = matContent.getThirdMat();
		if(thirdMat != null){
			width += matContent.getThirdMatWidth() * 2;
			height += matContent.getThirdMatHeight() * 2;
			matAreas[2] = width * height;
		}
		
		Mat secondMat = matContent.getSecondMat();
		if(secondMat != null){
			width += matContent.getSecondMatWidth() * 2;
			height += matContent.getSecondMatHeight() * 2;
			matAreas[1] = width * height;
		}
		
		Mat firstMat = matContent.getFirstMat();
		if(firstMat != null){
			width += matContent.getFirstMatWidth() * 2;
			height += matContent.getFirstMatHeight() * 2;
			matAreas[0] = width * height;
		}
		
		return matAreas;
	}
	
	/**
	 * Follows the same walk as getMatArea, but stores each present level's outer width and height
	 * as an Area; absent levels leave a null slot.
	 */
	@Override
	public Area[] getMatSize(DecoratePictureContent content){
		Picture picture = content.getPicture();
		if(picture == null){
			return null;
		}
		MatContent matContent = content.getMatContent();
		Mat mat = null;
		if(matContent != null){
			mat = matContent.getFirstMat();
		}
		if(mat == null){
			return null;
		}
		Area[] matAreas = new Area[5];
		
		float width = picture.getPrintWidth();
		float height = picture.getPrintHeight();
		initMatContent(matContent, picture);
		Mat fifthMat = matContent.getFifthMat();
		
		if(fifthMat != null){
			width += matContent.getFifthMatWidth() * 2;
			height += matContent.getFifthMatHeight() * 2;
			matAreas[4] = new Area(width, height);
		}
		
		Mat fourthMat = matContent.getFourthMat();
		if(fourthMat != null){
			width += matContent.getFourthMatWidth() * 2;
			height += matContent.getFourthMatHeight() * 2;
			matAreas[3] = new Area(width, height);
		}
		
		Mat thirdMat = matContent.getThirdMat();
		if(thirdMat != null){
			width += matContent.getThirdMatWidth() * 2;
			height += matContent.getThirdMatHeight() * 2;
			matAreas[2] = new Area(width, height);
		}
		
		Mat secondMat = matContent.getSecondMat();
		if(secondMat != null){
			width += matContent.getSecondMatWidth() * 2;
			height += matContent.getSecondMatHeight() * 2;
			matAreas[1] = new Area(width, height);
		}
		
		Mat firstMat = matContent.getFirstMat();
		if(firstMat != null){
			width += matContent.getFirstMatWidth() * 2;
			height += matContent.getFirstMatHeight() * 2;
			matAreas[0] = new Area(width, height);
		}
		
		return matAreas;
	}

	/**
	 * The target height follows the loaded image's aspect ratio, not the print height. For
	 * example, print width 40 with an 800 by 600 image gives 40 × 600 / 800 = 30, so at factor 20
	 * the image is filled to 800 by 600.
	 */
	@Override
	public BufferedImage scalePicture(Picture picture) {
		float pictureWidth = picture.getPrintWidth();
		BufferedImage bufferedImage = imageLoadService.loadPictureImage(picture);
		int height = bufferedImage.getHeight();
		int width = bufferedImage.getWidth();

		int assem_height = (int) (pictureWidth * height / width);
		float percent = buildPercent(picture);
		bufferedImage = ImageUtil.scaleToFillSize((int) (pictureWidth * percent), (int) (assem_height * percent), bufferedImage);
		return bufferedImage;
	}

	/**
	 * Fills only sizes that are still 0, and only for levels whose image exists, using the pixel
	 * width times that level's factor. Height also uses the width, so 800 pixels at 0.1 gives 80
	 * for both. Nonzero sizes are never overwritten.
	 */
	@Override
	public void initMatImageContent(MatImageContent content, BufferedImage pictureImage) {
		int baseWidth = pictureImage.getWidth();
		if (content.getFirstMatImage() != null) {
			if (content.getFirstMatWidth() == 0) {
				content.setFirstMatWidth((int) (baseWidth * scaleConfiguration.getFirstMatScaleFactor()));
			}
			if (content.getFirstMatHeight() == 0) {
				content.setFirstMatHeight((int) (baseWidth * scaleConfiguration.getFirstMatScaleFactor()));
			}
		}

		if (content.getSecondMatImage() != null) {
			if (content.getSecondMatWidth() == 0) {
				content.setSecondMatWidth((int) (baseWidth * scaleConfiguration.getSecondMatScaleFactor()));
			}
			if (content.getSecondMatHeight() == 0) {
				content.setSecondMatHeight((int) (baseWidth * scaleConfiguration.getSecondMatScaleFactor()));
			}
		}

		if (content.getThirdMatImage() != null) {
			if (content.getThirdMatWidth() == 0) {
				content.setThirdMatWidth((int) (baseWidth * scaleConfiguration.getThirdMatScaleFactor()));
			}
			if (content.getThirdMatHeight() == 0) {
				content.setThirdMatHeight((int) (baseWidth * scaleConfiguration.getThirdMatScaleFactor()));
			}
		}

		if (content.getFourthMatImage() != null) {
			if (content.getFourthMatWidth() == 0) {
				content.setFourthMatWidth((int) (baseWidth * scaleConfiguration.getFourthMatScaleFactor()));
			}
			if (content.getFourthMatHeight() == 0) {
				content.setFourthMatHeight((int) (baseWidth * scaleConfiguration.getFourthMatScaleFactor()));
			}
		}

		if (content.getFifthMatImage() != null) {
			if (content.getFifthMatWidth() == 0) {
				content.setFifthMatWidth((int) (baseWidth * scaleConfiguration.getFifthMatScaleFactor()));
			}
			if (content.getFifthMatHeight() == 0) {
				content.setFifthMatHeight((int) (baseWidth * scaleConfiguration.getFifthMatScaleFactor()));
			}
		}
	}

	/**
	 * Uses the same defaulting as initMatImageContent, but keys on which Mat levels are present
	 * and starts from the print width. A null content or picture changes nothing.
	 */
	@Override
	public void initMatContent(MatContent content, Picture picture) {
		if(content == null || picture == null){
			return;
		}
		float baseWidth = picture.getPrintWidth();
		if (content.getFirstMat() != null) {
			if (content.getFirstMatWidth() == 0) {
				content.setFirstMatWidth((int) (baseWidth * scaleConfiguration.getFirstMatScaleFactor()));
			}
			if (content.getFirstMatHeight() == 0) {
				content.setFirstMatHeight((int) (baseWidth * scaleConfiguration.getFirstMatScaleFactor()));
			}
		}

		if (content.getSecondMat() != null) {
			if (content.getSecondMatWidth() == 0) {
				content.setSecondMatWidth((int) (baseWidth * scaleConfiguration.getSecondMatScaleFactor()));
			}
			if (content.getSecondMatHeight() == 0) {
				content.setSecondMatHeight((int) (baseWidth * scaleConfiguration.getSecondMatScaleFactor()));
			}
		}

		if (content.getThirdMat() != null) {
			if (content.getThirdMatWidth() == 0) {
				content.setThirdMatWidth((int) (baseWidth * scaleConfiguration.getThirdMatScaleFactor()));
			}
			if (content.getThirdMatHeight() == 0) {
				content.setThirdMatHeight((int) (baseWidth * scaleConfiguration.getThirdMatScaleFactor()));
			}
		}

		if (content.getFourthMat() != null) {
			if (content.getFourthMatWidth() == 0) {
				content.setFourthMatWidth((int) (baseWidth * scaleConfiguration.getFourthMatScaleFactor()));
			}
			if (content.getFourthMatHeight() == 0) {
				content.setFourthMatHeight((int) (baseWidth * scaleConfiguration.getFourthMatScaleFactor()));
			}
		}

		if (content.getFifthMat() != null) {
			if (content.getFifthMatWidth() == 0) {
				content.setFifthMatWidth((int) (baseWidth * scaleConfiguration.getFifthMatScaleFactor()));
			}
			if (content.getFifthMatHeight() == 0) {
				content.setFifthMatHeight((int) (baseWidth * scaleConfiguration.getFifthMatScaleFactor()));
			}
		}
	}

	/**
	 * Scales only the horizontal frame image, to a height of frame width times the factor,
	 * rounded.
	 */
	@Override
	public BufferedImage scaleFrameImage(Picture picture, Frame frame) {
		float percent = buildPercent(picture);
		int thickness = (int) (Math.rint(frame.getWidth() * percent));
		
		BufferedImage frameImageLoad = imageLoadService.loadFrameHorizontalImage(frame);
		BufferedImage scaleToSize = ImageUtil.scaleToSize(0, thickness, frameImageLoad);
		return scaleToSize;
	}

	/**
	 * Both print dimensions are used directly, so 40 by 30 at 10 gives 400 by 300 whatever the
	 * image's own aspect ratio.
	 */
	@Override
	public BufferedImage scalePicture(Picture picture, float percent) {
		float assem_height = picture.getPrintHeight();
		float width = picture.getPrintWidth();
		BufferedImage image = imageLoadService.loadPictureImage(picture);
		int scaleWidth = (int) (width * percent);
		int scaleHeigth = (int) (assem_height * percent);
		image = ImageUtil.scaleToFillSize(scaleWidth, scaleHeigth, image);
		return image;
	}
	
	/**
	 * Sizes the parts exactly as buildFrameImageContent does, but with the caller's percent
	 * instead of buildPercent.
	 */
	@Override
	public FrameImageContent scaleFrameImageContent(Picture picture,Frame frame, float percent) {
		FrameImageContent frameImageContent = imageLoadService.loadFrameImageContent(frame);
		BufferedImage cornerImage = frameImageContent.getCornerImage();
		int band = (int) (Math.rint(frame.getWidth() * percent));
		BufferedImage scaleToFitSize = ImageUtil.scaleToFitSize(band, 0, cornerImage);
		frameImageContent.setCornerImage(scaleToFitSize);

		// 对左右边框做缩放

		frameImageContent.setVerticalImage(ImageUtil.scaleToFitSize(band, 0, frameImageContent.getVerticalImage()));
		frameImageContent.setHorizontalImage(ImageUtil.scaleToFitSize(0, band, frameImageContent.getHorizontalImage()));
		frameImageContent.setWidth(scaleToFitSize.getWidth());
		return frameImageContent;
	}

	/**
	 * A wider-than-tall product takes maxWidth as its width; any other product takes maxWidth ×
	 * width / height, truncated. With maxWidth 600, a 60 by 80 product gets 450 / 60 = 7.5, and an
	 * 80 by 60 product gets 600 / 80 = 7.5. A square takes the second branch and still gets
	 * maxWidth.
	 */
	@Override
	public float caculatePixelPerCM(Picture picture, Frame frame, MatContent matContent) {
		float[] productSize = caculateProductSize(picture, frame, matContent);
		float productWidth = productSize[0];
		float productHeight = productSize[1];
		float productProportion = productWidth / productHeight;
		int maxWidthInPixel = scaleConfiguration.getMaxWidth();
		int viewWidthInPixel;
		if(productProportion > 1){
			viewWidthInPixel = maxWidthInPixel;
		} else {
			viewWidthInPixel = (int) (productWidth * maxWidthInPixel / productHeight);
		}
		float sizeWidth = productWidth;
		float pixelPerCM = viewWidthInPixel / sizeWidth;
		return pixelPerCM;
	}
	
	/**
	 * The picture is required; the frame and mat content are optional, and each adds twice its
	 * width to both sides. The mat content contributes its own width and height, not the per-level
	 * widths. For example, a 40 by 30 print with frame 3 and mat 5 by 5 gives 56 by 46.
	 */
	@Override
	public float[] caculateProductSize(Picture picture, Frame frame, MatContent matContent) {
		initMatContent(matContent, picture);

		float sizeWidth = picture.getPrintWidth();
		float sizeHeight = picture.getPrintHeight();

		if (frame != null) {
			float borderSize = frame.getWidth();
			sizeWidth += borderSize * 2.0f;
			sizeHeight += borderSize * 2.0f;
		}
		// 在图片外，第一级内框尺寸
		
		if (matContent != null) {
			float first_blank_width = matContent.getWidth();
			float first_blank_height = matContent.getHeight();
			sizeWidth += first_blank_width * 2.0f;
			sizeHeight += first_blank_height * 2.0f;
		}
		return new float[] {sizeWidth, sizeHeight};
	}
	
	@Override
	public float[] caculateProductSize(DecoratePictureContent content){
		float[] caculateProductSize = caculateProductSize(content.getPicture(), content.getFrame(), content.getMatContent());
		return caculateProductSize;
	}

	/**
	 * Pixel width per print width of the picture alone, with no frame or mat added.
	 */
	@Override
	public float caculatePixelPerCMFromPicture(Picture picture) {
		return picture.getWidth() / picture.getPrintWidth();
	}

}
