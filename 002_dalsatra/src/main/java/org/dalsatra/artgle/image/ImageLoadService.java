/*
 * ImageLoadService declares how entity images are turned into BufferedImage objects: thumbnails,
 * full images, mat and frame parts, and pictures composed with mats and frames. The filmstrip
 * image sources call loadFrameThumbImage, loadMatThumbImage and loadSceneThumbImage on it.
 * ImageResourceService supplies the matching file paths for those same images.
 */
package org.dalsatra.artgle.image;

import java.awt.image.BufferedImage;
import java.io.File;

import org.dalsatra.artgle.entities.Frame;
import org.dalsatra.artgle.entities.Mat;
import org.dalsatra.artgle.entities.Picture;
import org.dalsatra.artgle.entities.Product;
import org.dalsatra.artgle.entities.Scene;

public interface ImageLoadService {

    BufferedImage loadPictureThumbImage(Picture picture);

    BufferedImage loadSceneThumbImage(Scene scene);

    BufferedImage loadMatThumbImage(Mat mat);

    BufferedImage loadFrameThumbImage(Frame frame);

    BufferedImage loadFrameHorizontalImage(Frame frame);

    /**
     * Two overloads load an arbitrary image, one taking a String url and the other a File.
     */
    BufferedImage loadImage(String url);

    BufferedImage loadImage(File file);

    BufferedImage loadMatImage(Mat mat);

    BufferedImage loadMatAbbrImage(Mat mat);

    BufferedImage loadFrameImage(Frame frame);

    BufferedImage loadPictureImage(Picture picture);

    BufferedImage loadSceneImage(Scene scene);

    MatImageContent loadMatImageContent(MatContent matContent, float pixelPerCantimeter);

    FrameImageContent loadFrameImageContent(Frame frame);

    BufferedImage loadMatPictureImage(Picture picture, MatContent matContent);

    /**
     * Takes a single DecoratePictureContent instead of separate picture, mat and frame arguments,
     * unlike loadDecorateFramePictureImage, which takes a picture and a frame.
     */
    BufferedImage loadDecorateMatFramePictureImage(DecoratePictureContent content);

    BufferedImage loadDecorateFramePictureImage(Picture picture, Frame frame);

    BufferedImage loadFrameCornerImage(Frame frame);

    BufferedImage loadProductImage(Product product);

    BufferedImage loadProductThumbImage(Product product);
}
