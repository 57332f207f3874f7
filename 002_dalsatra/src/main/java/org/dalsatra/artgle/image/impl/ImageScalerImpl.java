/*
 * Turns print sizes of pictures, frames and mats into pixel scales, scaled images and formatted
 * size strings. The central scale is buildPercent, the configured maximum width divided by the
 * shorter print side of the picture. Frame strips loaded through ImageLoadService are rescaled so
 * their thickness equals frame width times that scale. Mat methods first call initMatContent,
 * which writes default thicknesses into the caller's MatContent, then add borders from the
 * innermost mat outwards, and caculateProductSize adds frame and mat borders on both sides. Size
 * strings go through FormatUtil, with "NaN" pairs when there is no image or picture.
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
    /**
     * Supplies the picture, frame and frame-part images that most scaling methods start from;
     * without it those methods fail on first use.
     */
    private ImageLoadService imageLoadService;

    public ImageScalerImpl(ImageLoadService imageLoadService) {
        this.imageLoadService = imageLoadService;
    }

    /**
     * Public and shared with the singleton; setScaleConfiguration swaps it, and every later
     * calculation reads the new instance.
     */
    public ScaleConfiguration scaleConfiguration = ScaleConfiguration
            .getInstance();

    @Override
    public float buildPercent(Picture picture) {
        // The shorter print side is the one mapped to the maximum width. Example: print 40 x 30
        // with max width 600 gives 600 / 30 = 20 pixels per unit, so the longer side becomes 800
        // pixels. A zero side makes the float division return Infinity.
        float input = Math.min(picture.getPrintWidth(), picture.getPrintHeight());
        return scaleConfiguration.getMaxWidth() / input;
    }

    @Override
    public FrameImageContent scaleFrameImageContent(Picture picture, Frame frame) {
        double pixelPerCM = this.buildPercent(picture);
        return scaleFrameContent(frame, pixelPerCM);
    }

    @Override
    public FrameImageContent scaleFrameImageContent(Picture picture,
            Frame frame, boolean onlyBuilded) {
        // The choice is between the configured scale and one measured from the stored picture
        // image. Example: an image 1200 pixels wide printed 40 wide gives 30.
        double pixelPerCM = 0;
        if (onlyBuilded) {
            pixelPerCM = this.buildPercent(picture);
        } else {
            // Loads the full picture only to read its width; the image itself is not kept.
            BufferedImage image = imageLoadService.loadPictureImage(picture);
            pixelPerCM =
                    image.getWidth()
                            / picture.getPrintWidth();
        }
        return scaleFrameContent(frame, pixelPerCM);
    }

    @Override
    public float countFactor(MatImageContent matImageContent) {
        float factor = 0;
        return factor;
    }

    @Override
    public int getPictureLine(float factor) {
        // The setting is in millimetres, so multiplying by the per-centimetre factor and dividing
        // by 10 gives pixels, truncated by the cast. Example: 5 mm at factor 20 gives 10 pixels.
        return (int) (scaleConfiguration.getPictureLineMM() * factor / 10);
        
    }

    @Override
    public int getMatLine(float factor) {
        // Same millimetre-to-pixel conversion as getPictureLine, using the mat line setting
        // instead.
        return (int) (scaleConfiguration.getMatLineMM() * factor / 10);
    }

    @Override
    public int getThirdMat(Picture picture, MatImageContent content) {
        double pixelPerCM = this.buildPercent(picture);
        // The third mat width is treated as millimetres and converted with the picture's
        // buildPercent scale. Example: 50 at scale 20 gives 50 * 20 / 10 = 100 pixels, truncated.
        int pixelLength = (int) (content.getThirdMatWidth() * pixelPerCM / 10);
        return pixelLength;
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

    @Override
    public ImageDimension getFrameImageDemension(Picture picture, Frame frame) {
        double buildPercent = this.buildPercent(picture);

        ImageDimension imageDimension = new ImageDimension();
        
        BufferedImage cornerImage = imageLoadService.loadFrameCornerImage(frame);
        // Corner pixel height divided by the scale gives its print size. Subtracting 0.01 makes an
        // exact .5 round down, and the result is doubled to cover both sides. Example: 90 px at
        // scale 20 gives 4.5 - 0.01 = 4.49, rounded to 4, doubled to 8.
        int corner = (int) Math.rint(cornerImage.getHeight() / buildPercent - 0.01) * 2;
        
        // Both dimensions grow by the same corner allowance, so the frame adds the same amount to
        // width and height.
        imageDimension.setHeight(picture.getPrintHeight() + corner);
        imageDimension.setWidth(picture.getPrintWidth() + corner);
        return imageDimension;
    }

    @Override
    public String getSize(Float perimeter) {
        // The perimeter is multiplied by the configured size factor before formatting.
        return FormatUtil.formatNumberToString(perimeter * scaleConfiguration.getSize());
    }

    @Override
    public int getPrintValue(int value) {
        // Converts pixels back to print units, rounding half up as Math.round does. Example: 250
        // px at 20 pixels per cm is 12.5, which becomes 13.
        int cm = Math.round((float) value / scaleConfiguration.getPixelPerCM());

        return cm;
    }

    @Override
    public String[] getSize(BufferedImage image, Size size) {
        // A missing image yields a pair of "NaN" strings instead of an exception, so callers can
        // always index [0] and [1].
        if (image == null) {
            return new String[] { "NaN", "NaN" };
        }
        // Pixel height is divided by the configured base and multiplied by the size factor.
        // Example: 1000 px, base 100 and size 2 give 20.
        float height =
                image.getHeight() / scaleConfiguration.getBase()
                        * scaleConfiguration.getSize();
        float width =
                image.getWidth() / scaleConfiguration.getBase()
                        * scaleConfiguration.getSize();
        // A Size, when given, scales both dimensions by the same percent; null leaves the values
        // unscaled.
        if (size != null) {
            height *= size.getPercent();
            width *= size.getPercent();
        }
        // The array order is width first, then height, the reverse of the order the values were
        // computed in.
        return new String[] {
                FormatUtil.formatNumberToString(width),
                FormatUtil.formatNumberToString(height) };
    }

    @Override
    public String[] getSize(BufferedImage image) {
        if (image == null) {
            return new String[] { "NaN", "NaN" };
        }
        // Same conversion as the Size variant, without the optional percent.
        float height =
                image.getHeight() / scaleConfiguration.getBase()
                        * scaleConfiguration.getSize();
        float width =
                image.getWidth() / scaleConfiguration.getBase()
                        * scaleConfiguration.getSize();
        return new String[] {
                FormatUtil.formatNumberToString(width),
                FormatUtil.formatNumberToString(height) };
    }

    @Override
    public float getBase() {
        return scaleConfiguration.getBase();
    }

    @Override
    public int[] getPerfectArea(BufferedImage image) {
        // Fitting is delegated to ImageUtil, with the configured view width and height as the
        // bounding box.
        return ImageUtil.getPerfectArea(image, scaleConfiguration.getViewWidth(), scaleConfiguration.getViewHeight());
    }

    /**
     * Shared by both scaleFrameImageContent variants that take a picture and a frame. Target
     * thickness is frame width times scale, rounded. Example: frame width 3 at scale 20 gives 60
     * pixels. Corner and vertical strips are constrained by width and the horizontal strip by
     * height, because a horizontal strip's thickness is its height.
     */
    private FrameImageContent scaleFrameContent(Frame frame,
            double pixelPerCM) {
        FrameImageContent frameImageContent = imageLoadService.loadFrameImageContent(frame);
        BufferedImage cornerImage = frameImageContent.getCornerImage();
        int width = (int) Math.rint(frame.getWidth() * pixelPerCM);
        BufferedImage scaled =
                ImageUtil.scaleToFitSize(width, 0, cornerImage);
        frameImageContent.setCornerImage(scaled);
        frameImageContent.setVerticalImage(ImageUtil.scaleToFitSize(width, 0,
                frameImageContent.getVerticalImage()));
        frameImageContent.setHorizontalImage(ImageUtil.scaleToFitSize(0, width,
                frameImageContent.getHorizontalImage()));
        // The stored width is read from the scaled corner rather than taken from the computed
        // target, so it matches what ImageUtil actually produced.
        frameImageContent.setWidth(scaled.getWidth());
        return frameImageContent;
    }

    @Override
    public String[] getSize(DecoratePictureContent decoratePictureContent) {
        // The product size includes the frame and mat borders, and the resulting pair is width
        // then height.
        float[] productSize =  caculateProductSize(decoratePictureContent.getPicture(), 
                decoratePictureContent.getFrame(), decoratePictureContent.getMatContent());
        return new String[]{FormatUtil.formatNumberToString(productSize[0]),
                FormatUtil.formatNumberToString(productSize[1])};
    }

    @Override
    public String[] getSize(Item item) {
        // An item without a picture yields "NaN" strings; otherwise its decorated content is
        // measured the same way as a DecoratePictureContent.
        if(item.getPicture()!=null){
            return getSize(item.constructDecoratePictureContent());
        }
        return new String[]{"NaN", "NaN"};
    }

    /**
     * Returns null when there is no picture or no first mat; otherwise it returns five outer
     * areas, one slot per mat, and absent mats keep 0. initMatContent is called first, so zero
     * thicknesses in the caller's MatContent are overwritten with defaults. Example: picture 40 x
     * 30 with only a first mat of 5 gives 50 x 40 and areas[0] = 2000.
     */
    @Override
    public float[] getMatArea(DecoratePictureContent content) {
        Picture picture = content.getPicture();
        if(picture==null) return null;
        MatContent matContent = content.getMatContent();
        Mat firstMat = null;
        if(matContent!=null) firstMat = matContent.getFirstMat();
        if(firstMat==null) return null;
        float pictureWidth = picture.getPrintWidth();
        float pictureHeight = picture.getPrintHeight();
        initMatContent(matContent, picture);
        float[] areas = new float[5];
        float width = pictureWidth;
        float height = pictureHeight;

        // accumulate from the innermost mat outwards
        Mat fifthMat = matContent.getFifthMat();
        // Each mat present adds its thickness on both sides before its area is taken, so an outer
        // area includes every mat inside it.
        if(fifthMat!=null){
            width += matContent.getFifthMatWidth()*2;
            height += matContent.getFifthMatHeight()*2;
            areas[4] = width*height;
        }
        
        Mat forthMat = matContent.getFourthMat();
        if(forthMat!=null){
            width += matContent.getFourthMatWidth()*2;
            height += matContent.getFourthMatHeight()*2;
            areas[3] = width*height;
        }
        
        Mat thirdMat = matContent.getThirdMat();
        if(thirdMat!=null){
            width += matContent.getThirdMatWidth()*2;
            height += matContent.getThirdMatHeight()*2;
            areas[2] = width*height;
        }
        
        Mat secondMat = matContent.getSecondMat();
        if(secondMat!=null){
            width += matContent.getSecondMatWidth()*2;
            height += matContent.getSecondMatHeight()*2;
            areas[1] = width*height;
        }
        
        firstMat = matContent.getFirstMat();
        if(firstMat!=null){
            width += matContent.getFirstMatWidth()*2;
            height += matContent.getFirstMatHeight()*2;
            areas[0] = width*height;
        }
        
        return areas;
    }

    /**
     * Same accumulation as getMatArea, but each slot holds the outer width and height as an Area,
     * and absent mats leave null.
     */
    @Override
    public Area[] getMatSize(DecoratePictureContent content) {
        Picture picture = content.getPicture();
        if(picture==null) return null;
        MatContent matContent = content.getMatContent();
        Mat firstMat = null;
        if(matContent!=null) firstMat = matContent.getFirstMat();
        if(firstMat==null) return null;
        float pictureWidth = picture.getPrintWidth();
        float pictureHeight = picture.getPrintHeight();
        initMatContent(matContent, picture);
        Area[] areas = new Area[5];
        float width = pictureWidth;
        float height = pictureHeight;

        // accumulate from the innermost mat outwards
        Mat fifthMat = matContent.getFifthMat();
        if(fifthMat!=null){
            width += matContent.getFifthMatWidth()*2;
            height += matContent.getFifthMatHeight()*2;
            areas[4] = new Area(width, height);
        }
        
        Mat forthMat = matContent.getFourthMat();
        if(forthMat!=null){
            width += matContent.getFourthMatWidth()*2;
            height += matContent.getFourthMatHeight()*2;
            areas[3] = new Area(width, height);
        }
        
        Mat thirdMat = matContent.getThirdMat();
        if(thirdMat!=null){
            width += matContent.getThirdMatWidth()*2;
            height += matContent.getThirdMatHeight()*2;
            areas[2] = new Area(width, height);
        }
        
        Mat secondMat = matContent.getSecondMat();
        if(secondMat!=null){
            width += matContent.getSecondMatWidth()*2;
            height += matContent.getSecondMatHeight()*2;
            areas[1] = new Area(width, height);
        }
        
        firstMat = matContent.getFirstMat();
        if(firstMat!=null){
            width += matContent.getFirstMatWidth()*2;
            height += matContent.getFirstMatHeight()*2;
            areas[0] = new Area(width, height);
        }
        
        return areas;
    }

    @Override
    public BufferedImage scalePicture(Picture picture) {
        float width = picture.getPrintWidth();
        BufferedImage picImage = imageLoadService.loadPictureImage(picture);
        int w = picImage.getWidth();
        int h = picImage.getHeight();
        // Print height is derived from the image's pixel aspect ratio rather than the stored print
        // height, and truncated. Example: print width 40 with a 1200 x 900 image gives 30, and
        // scale 20 then gives 800 x 600.
        int height = (int) (width*h/w);
        float pixelPerCM = buildPercent(picture);
        return ImageUtil.scaleToFillSize((int)(width*pixelPerCM), (int)(height*pixelPerCM), picImage);
    }

    /**
     * For each mat image present, zero thicknesses are filled in from the picture's pixel width
     * times that mat's configured factor, while nonzero values are kept. Height also uses the
     * width. Example: width 800 and factor 0.1 give 80.
     */
    @Override
    public void initMatImageContent(MatImageContent matImageContent,  BufferedImage picImage) {
        int w = picImage.getWidth();
        if(matImageContent.getFirstMatImage()!=null){
            if(matImageContent.getFirstMatWidth()==0) matImageContent.setFirstMatWidth((int) (w*scaleConfiguration.getFirstMatScaleFactor()));
            if(matImageContent.getFirstMatHeight()==0) matImageContent.setFirstMatHeight((int) (w*scaleConfiguration.getFirstMatScaleFactor()));
        }
        
        if(matImageContent.getSecondMatImage()!=null){
            if(matImageContent.getSecondMatWidth()==0) matImageContent.setSecondMatWidth((int) (w*scaleConfiguration.getSecondMatScaleFactor()));
            if(matImageContent.getSecondMatHeight()==0) matImageContent.setSecondMatHeight((int) (w*scaleConfiguration.getSecondMatScaleFactor()));
        }
        
        if(matImageContent.getThirdMatImage()!=null){
            if(matImageContent.getThirdMatWidth()==0) matImageContent.setThirdMatWidth((int) (w*scaleConfiguration.getThirdMatScaleFactor()));
            if(matImageContent.getThirdMatHeight()==0) matImageContent.setThirdMatHeight((int) (w*scaleConfiguration.getThirdMatScaleFactor()));
        }
        
        if(matImageContent.getFourthMatImage()!=null){
            if(matImageContent.getFourthMatWidth()==0) matImageContent.setFourthMatWidth((int) (w*scaleConfiguration.getFourthMatScaleFactor()));
            if(matImageContent.getFourthMatHeight()==0) matImageContent.setFourthMatHeight((int) (w*scaleConfiguration.getFourthMatScaleFactor()));
        }
        
        if(matImageContent.getFifthMatImage()!=null){
            if(matImageContent.getFifthMatWidth()==0) matImageContent.setFifthMatWidth((int) (w*scaleConfiguration.getFifthMatScaleFactor()));
            if(matImageContent.getFifthMatHeight()==0) matImageContent.setFifthMatHeight((int) (w*scaleConfiguration.getFifthMatScaleFactor()));
        }
        
    }

    /**
     * Same defaulting as initMatImageContent but based on print width. It does nothing for a null
     * argument, and the content passed in is changed in place, including when getMatArea,
     * getMatSize or caculateProductSize call it.
     */
    @Override
    public void initMatContent(MatContent matContent, Picture picture) {
        if(matContent==null||picture==null) return;
        float w = picture.getPrintWidth();
        if(matContent.getFirstMat()!=null){
            if(matContent.getFirstMatWidth()==0f) matContent.setFirstMatWidth((int) (w*scaleConfiguration.getFirstMatScaleFactor()));
            if(matContent.getFirstMatHeight()==0f) matContent.setFirstMatHeight((int) (w*scaleConfiguration.getFirstMatScaleFactor()));
        }
        
        if(matContent.getSecondMat()!=null){
            if(matContent.getSecondMatWidth()==0f) matContent.setSecondMatWidth((int) (w*scaleConfiguration.getSecondMatScaleFactor()));
            if(matContent.getSecondMatHeight()==0f) matContent.setSecondMatHeight((int) (w*scaleConfiguration.getSecondMatScaleFactor()));
        }
        
        if(matContent.getThirdMat()!=null){
            if(matContent.getThirdMatWidth()==0f) matContent.setThirdMatWidth((int) (w*scaleConfiguration.getThirdMatScaleFactor()));
            if(matContent.getThirdMatHeight()==0f) matContent.setThirdMatHeight((int) (w*scaleConfiguration.getThirdMatScaleFactor()));
        }
        
        if(matContent.getFourthMat()!=null){
            if(matContent.getFourthMatWidth()==0f) matContent.setFourthMatWidth((int) (w*scaleConfiguration.getFourthMatScaleFactor()));
            if(matContent.getFourthMatHeight()==0f) matContent.setFourthMatHeight((int) (w*scaleConfiguration.getFourthMatScaleFactor()));
        }
        
        if(matContent.getFifthMat()!=null){
            if(matContent.getFifthMatWidth()==0f) matContent.setFifthMatWidth((int) (w*scaleConfiguration.getFifthMatScaleFactor()));
            if(matContent.getFifthMatHeight()==0f) matContent.setFifthMatHeight((int) (w*scaleConfiguration.getFifthMatScaleFactor()));
        }
    }

    @Override
    public BufferedImage scaleFrameImage(Picture picture, Frame frame) {
        float pixelPerCM = buildPercent(picture);
        // Only the horizontal strip is loaded; its height is set to the frame width at the
        // picture's scale, and the width is left to ImageUtil.
        return ImageUtil.scaleToSize(0, (int)Math.rint(frame.getWidth()*pixelPerCM), imageLoadService.loadFrameHorizontalImage(frame));
    }

    @Override
    public BufferedImage scalePicture(Picture picture, float pixelPerCM) {
        // Unlike the single-argument scalePicture, both target sides come from the stored print
        // sizes times the given scale.
        return ImageUtil.scaleToFillSize(
                (int) (picture.getPrintWidth() * pixelPerCM),
                (int) (picture.getPrintHeight() * pixelPerCM),
                imageLoadService.loadPictureImage(picture));
    }

    /**
     * Same steps as scaleFrameContent, but the scale comes from the caller instead of the picture.
     */
    @Override
    public FrameImageContent scaleFrameImageContent(Picture picture, Frame frame, float pixelPerCM) {
        FrameImageContent frameImageContent = imageLoadService.loadFrameImageContent(frame);
        BufferedImage cornerImage = frameImageContent.getCornerImage();
        int width = (int) Math.rint(frame.getWidth() * pixelPerCM);
        BufferedImage scaled = ImageUtil.scaleToFitSize(width, 0, cornerImage);
        frameImageContent.setCornerImage(scaled);
        frameImageContent.setVerticalImage(ImageUtil.scaleToFitSize(width, 0, frameImageContent.getVerticalImage()));
        frameImageContent.setHorizontalImage(ImageUtil.scaleToFitSize(0, width, frameImageContent.getHorizontalImage()));
        frameImageContent.setWidth(scaled.getWidth());
        return frameImageContent;
    }

    @Override
    public float caculatePixelPerCM(Picture picture, Frame frame,
            MatContent matContent) {
        float[] size = caculateProductSize(picture, frame, matContent);
        float width = size[0];
        float height = size[1];
        
        // A ratio above 1 means landscape, and then the width takes the maximum pixel size.
        // Otherwise the width is reduced so that the height does. Example: 60 x 80 with max 600
        // gives width 450 and 7.5 per unit; 80 x 60 gives 600 / 80 = 7.5. A square takes the
        // second branch with the same result.
        float factor = width/height;
        float imageHeight = scaleConfiguration.getMaxWidth();
        int imageWidth = (int) (factor>1?imageHeight:(imageHeight*width/height));
        return imageWidth/width;
    }

    @Override
    public float[] caculateProductSize(Picture picture, Frame frame,
            MatContent matContent) {
        // Mutates the mat content first, so default mat thicknesses are counted in the mat totals.
        // Example: print 40 x 30 with frame 3 and mat 5 x 5 gives 56 x 46. A null frame width
        // counts as 0.
        initMatContent(matContent, picture);
        float width = picture.getPrintWidth();//原图片宽度
        float height = picture.getPrintHeight();
        float pWidth = width;
        float pHeight = height;
        if(frame!=null){
            float frameWidth = frame.getWidth()==null ? 0 : frame.getWidth();
            pWidth += frameWidth*2;//加上 frame 两侧的宽度
            pHeight += frameWidth*2;//加上 frame 两侧的高度
        }
        if(matContent!=null){
            float matWidth = matContent.getWidth();
            float matHeight = matContent.getHeight();
            pWidth += matWidth*2;
            pHeight += matHeight*2;
        }
        return new float[]{pWidth, pHeight};
    }

    @Override
    public float[] caculateProductSize(DecoratePictureContent content) {
        return caculateProductSize(content.getPicture(), content.getFrame(), content.getMatContent());
    }

    @Override
    public float caculatePixelPerCMFromPicture(Picture picture) {
        // Divides the picture's own width by its print width, without loading the image.
        return picture.getWidth()/picture.getPrintWidth();
    }

    
    
}
