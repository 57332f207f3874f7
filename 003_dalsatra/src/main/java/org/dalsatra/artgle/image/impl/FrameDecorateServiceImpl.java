/*
 * Produces a framed picture image. A scaler works out pixels per centimetre, and the picture is
 * rendered at that scale, optionally inside a mat. A FrameDecorater then wraps it in frame pieces
 * scaled the same way, and each ImageDecorater in the chain is applied in list order. The decorate
 * overloads take a scale computed from picture and frame and use scalePicture. The
 * decorateNoResizePicture overloads take the scale from the picture alone and get the image from
 * imageLoadService. Collaborators other than the chain arrive through setters and must be set
 * before any decorate call.
 */
package org.dalsatra.artgle.image.impl;

import java.awt.image.BufferedImage;
import java.util.List;

import org.dalsatra.artgle.entities.Frame;
import org.dalsatra.artgle.entities.Picture;
import org.dalsatra.artgle.image.FrameDecorateService;
import org.dalsatra.artgle.image.FrameDecorater;
import org.dalsatra.artgle.image.FrameImageContent;
import org.dalsatra.artgle.image.ImageDecorater;
import org.dalsatra.artgle.image.ImageLoadService;
import org.dalsatra.artgle.image.ImageSaveService;
import org.dalsatra.artgle.image.ImageScaler;
import org.dalsatra.artgle.image.MatContent;
import org.dalsatra.artgle.image.MatDecorateService;
import org.dalsatra.configuration.ScaleConfiguration;

public class FrameDecorateServiceImpl implements FrameDecorateService {

  private ImageLoadService imageLoadService;
  private ImageSaveService imageSaveService;
  private FrameDecorater frameDecorater;
  private MatDecorateService matDecorateService;
  private ImageScaler imageScaler;
  private ScaleConfiguration scaleConfiguration = ScaleConfiguration.getInstance();

  /** 装饰链 */
  private List<ImageDecorater> imageDecaters;

  /**
   * The chain list is kept by reference, not copied; a null list makes every decorate call fail
   * when applyDecoraters iterates it.
   */
  public FrameDecorateServiceImpl(List<ImageDecorater> imageDecaters) {
    this.imageDecaters = imageDecaters;
  }

  /**
   * The same pixelPerCM feeds both the picture scaling and the frame scaling, so frame pieces stay
   * in proportion to the picture; this overload passes null for the mat argument.
   */
  public BufferedImage decorate(Picture artPicture, Frame frame){
    float pixelPerCM = imageScaler.caculatePixelPerCM(artPicture, frame, null);
    BufferedImage artImage = imageScaler.scalePicture(artPicture, pixelPerCM);
    FrameImageContent fic = imageScaler.scaleFrameImageContent(artPicture, frame, pixelPerCM);

    BufferedImage result = frameDecorater.decorate(artImage, fic);

    result = applyDecoraters(result, frame, fic.getWidth());
    
    return result;
  }

  public BufferedImage decorate(Picture artPicture, Frame frame, MatContent mat) {
    // A null mat, or one whose isNull is true, falls back to the frame-only path, so the code
    // below only runs with mat data present.
    if (mat == null || mat.isNull()) {
      return decorate(artPicture, frame);
    }

    // initMatContent runs before caculatePixelPerCM, which then receives the same mat object.
    imageScaler.initMatContent(mat, artPicture);

    float pixelPerCM = imageScaler.caculatePixelPerCM(artPicture, frame, mat);
    BufferedImage base = matDecorateService.decorate(artPicture, mat, pixelPerCM);
    FrameImageContent fic = imageScaler.scaleFrameImageContent(artPicture, frame, pixelPerCM);

    BufferedImage result = frameDecorater.decorate(base, fic);

    result = applyDecoraters(result, frame, fic.getWidth());

    return result;
  } 

  /**
   * Each decorater receives the previous one's output, so list order matters; with an empty list
   * the input image is returned unchanged. frameWidth is the frame content width, which
   * FrameShadowDecorater uses to offset its shadow inside the frame.
   */
  private BufferedImage applyDecoraters(BufferedImage input, Frame frame, int frameWidth) {
    BufferedImage result = input;

    for (ImageDecorater d : imageDecaters) {
      result = d.decorate(result, frame, frameWidth);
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

  @Override
  public BufferedImage decorateNoResizePicture(Picture artPicture, Frame frame) {
    // The scale comes from the picture alone, not from the frame, so the frame pieces are sized to
    // whatever scale the picture itself implies.
    float pixelPerCM = imageScaler.caculatePixelPerCMFromPicture(artPicture);
    BufferedImage artImage = imageLoadService.loadPictureImage(artPicture);
    FrameImageContent fic = imageScaler.scaleFrameImageContent(artPicture, frame, pixelPerCM);

    BufferedImage result = frameDecorater.decorate(artImage, fic);

    result = applyDecoraters(result, frame, fic.getWidth());

    return result;
  }

  public BufferedImage decorateNoResizePicture(Picture artPicture, Frame frame, MatContent mat) {
    if (mat == null || mat.isNull()) {
      return decorateNoResizePicture(artPicture, frame);
    }

    float pixelPerCM = imageScaler.caculatePixelPerCMFromPicture(artPicture);
    BufferedImage base = matDecorateService.decorate(artPicture, mat, pixelPerCM);
    FrameImageContent fic = imageScaler.scaleFrameImageContent(artPicture, frame, pixelPerCM);

    BufferedImage result = frameDecorater.decorate(base, fic);

    result = applyDecoraters(result, frame, fic.getWidth());

    return result;
  } 
}
