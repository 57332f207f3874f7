/*
 * Contract for loading the images the program shows. These are thumbnails and full images of
 * pictures, scenes, mats and frames, frame pieces, and pictures already decorated with a mat, a
 * frame or both, along with the scaling data for mats and frames.
 */
package org.dalsatra.artgle.image;

import java.awt.image.BufferedImage;
import java.io.File;

import org.dalsatra.artgle.entities.Frame;
import org.dalsatra.artgle.entities.Mat;
import org.dalsatra.artgle.entities.Picture;
import org.dalsatra.artgle.entities.Scene;

/**
 * 图像加载类，所有的图像加载技术被封装
 *
 */
public interface ImageLoadService {

    //装载画的缩略图
    BufferedImage loadPictureThumbImage(Picture picture);

    //情景图缩略图
    BufferedImage loadSceneThumbImage(Scene scene);

    //加载垫子的缩略图
    BufferedImage loadMatThumbImage(Mat mat);

    //加载画框的缩略图
    BufferedImage loadFrameThumbImage(Frame frame);

    /**
     * Horizontal piece of a frame; loadFrameCornerImage gives the corner piece.
     */
    BufferedImage loadFrameHorizontalImage(Frame frame);

    //加载图片
    BufferedImage loadImage(String path);

    /**
     * Loads from a File instead of a path string.
     */
    BufferedImage loadImage(File file);

    //加载垫子的图片
    BufferedImage loadMatImage(Mat mat);

    //加载垫子的略图
    BufferedImage loadMatAbbrImage(Mat mat);

    //加载画框图片
    BufferedImage loadFrameImage(Frame frame);

    /**
     * Full image of a picture, in contrast to loadPictureThumbImage.
     */
    BufferedImage loadPictureImage(Picture picture);

    //加载情景图
    BufferedImage loadSceneImage(Scene scene);

    //图片的缩放的一些信息
    MatImageContent loadMatImageContent(MatContent matContent, float x);

    /**
     * Frame pieces gathered into a FrameImageContent.
     */
    FrameImageContent loadFrameImageContent(Frame frame);

    //加载加垫的一些图片
    BufferedImage loadMatPictureImage(Picture picture, MatContent matContent);

    //加载装裱的过的抽象content
    BufferedImage loadDecorateMatFramePictureImage(DecoratePictureContent decoratePictureContent);

    //加载画框图片
    BufferedImage loadDecorateFramePictureImage(Picture picture, Frame frame);

    //加载角
    BufferedImage loadFrameCornerImage(Frame frame);
}
