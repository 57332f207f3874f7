/*
 * Produces a framed picture image. It scales the picture, or renders it with its mat when a
 * non-empty mat is given, and scales the frame strip from the picture. The frame decorater wraps
 * the picture in that strip, and every decorator in the list then reworks the result in list
 * order. The list comes from the constructor and the other collaborators arrive through setters,
 * so the image scaler and the frame decorater must be set before either decorate method is called,
 * or it throws a NullPointerException.
 */
package org.dalsatra.artgle.image.impl;

import java.awt.image.BufferedImage;
import java.util.List;

import org.dalsatra.artgle.entities.Frame;
import org.dalsatra.artgle.entities.Picture;
import org.dalsatra.artgle.image.FrameDecorateService;
import org.dalsatra.artgle.image.FrameDecorater;
import org.dalsatra.artgle.image.ImageDecorater;
import org.dalsatra.artgle.image.ImageLoadService;
import org.dalsatra.artgle.image.ImageSaveService;
import org.dalsatra.artgle.image.ImageScaler;
import org.dalsatra.artgle.image.MatContent;
import org.dalsatra.artgle.image.MatDecorateService;
import org.dalsatra.configuration.ScaleConfiguration;

/**
 * 画框服务类
 */
public class FrameSingleImageDecorateServiceImpl implements FrameDecorateService {

    /**
     * Injected collaborators stay null until their setters are called; the decorate methods here
     * read only the scaler, the frame decorater and the mat service.
     */
    private ImageLoadService imageLoadService;
    private ImageSaveService imageSaveService;
    private FrameDecorater frameDecorater;
    private MatDecorateService matDecorateService;
    private ImageScaler imageScaler;
    /**
     * Defaults to the shared singleton configuration, and the setter can replace it for this
     * instance.
     */
    private ScaleConfiguration scaleConfiguration = ScaleConfiguration.getInstance();
    /**
     * Must not be null, because the enhanced for loop in applyDecorators throws on a null list; an
     * empty list leaves the framed image unchanged.
     */
    private List<ImageDecorater> decorators;

    public FrameSingleImageDecorateServiceImpl(List<ImageDecorater> decorators) {
        this.decorators = decorators;
    }

    @Override
    public BufferedImage decorateNoResizePicture(Picture picture, Frame frame) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public BufferedImage decorateNoResizePicture(Picture picture, Frame frame, MatContent mat) {
        throw new UnsupportedOperationException("Not supported yet.");
    }

    @Override
    public BufferedImage decorate(Picture picture, Frame frame) {
        // Both images come from the scaler, so the strip is sized to match the scaled picture
        // before the two are combined.
        BufferedImage srcImage = this.imageScaler.scalePicture(picture);
        BufferedImage frameImage = this.imageScaler.scaleFrameImage(picture, frame);
        BufferedImage result = frameDecorater.decorate(srcImage, frameImage);
        // The strip height is passed on because FrameSingleImageDecorater uses it as the border
        // thickness on every side, so later decorators can tell where the frame ends.
        return applyDecorators(result, frame, frameImage.getHeight());

    }

    @Override
    public BufferedImage decorate(Picture picture, Frame frame, MatContent mat) {
        BufferedImage srcImage = null;
        BufferedImage frameImage;
        // A null mat and a mat reporting isNull() both fall through to the plain scaled picture,
        // so the result then matches the two-argument decorate.
        if (mat != null && !mat.isNull()) {
            // The mat service returns the picture already surrounded by its mat, so the frame is
            // laid around picture plus mat rather than the bare picture.
            srcImage = matDecorateService.decorate(picture, mat, 1.0f);
        } else {
            srcImage = this.imageScaler.scalePicture(picture);
        }

        // The strip is still scaled from the picture alone, even when the source image includes a
        // mat.
        frameImage = this.imageScaler.scaleFrameImage(picture, frame);
        BufferedImage result = frameDecorater.decorate(srcImage, frameImage);
        return applyDecorators(result, frame, frameImage.getHeight());
    }

    /**
     * Chains the decorators: each one receives the previous decorator's output together with the
     * same frame and strip height, so reordering the list can change the final image.
     */
    private BufferedImage applyDecorators(BufferedImage source, Frame frame, int frameHeight) {
        BufferedImage result = source;
        for (ImageDecorater decorator : decorators) {
            result = decorator.decorate(result, frame, frameHeight);
        }
        return result;
    }

    public FrameDecorater getFrameDecorater() {
        return frameDecorater;
    }

    public void setFrameDecorater(FrameDecorater frameDecorater) {
        this.frameDecorater = frameDecorater;
    }

    public ImageLoadService getImageLoadService() {
        return imageLoadService;
    }

    public void setImageLoadService(ImageLoadService imageLoadService) {
        this.imageLoadService = imageLoadService;
    }

    public ImageSaveService getImageSaveService() {
        return imageSaveService;
    }

    public void setImageSaveService(ImageSaveService imageSaveService) {
        this.imageSaveService = imageSaveService;
    }

    public ImageScaler getImageScaler() {
        return imageScaler;
    }

    public void setImageScaler(ImageScaler imageScaler) {
        this.imageScaler = imageScaler;
    }

    public ScaleConfiguration getScaleConfiguration() {
        return scaleConfiguration;
    }

    public void setScaleConfiguration(ScaleConfiguration scaleConfiguration) {
        this.scaleConfiguration = scaleConfiguration;
    }

    public MatDecorateService getMatDecorateService() {
        return matDecorateService;
    }

    public void setMatDecorateService(MatDecorateService matDecorateService) {
        this.matDecorateService = matDecorateService;
    }
}
