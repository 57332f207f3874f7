/*
 * Contract for writing images to storage. It covers resized pictures, mats, frames and their
 * corner, vertical and horizontal pieces, and pictures decorated with a mat, a frame or both, each
 * tied to the entities that produced it.
 */
package org.dalsatra.artgle.image;

import java.awt.image.BufferedImage;
import java.io.File;

import org.dalsatra.artgle.entities.Frame;
import org.dalsatra.artgle.entities.Mat;
import org.dalsatra.artgle.entities.Picture;

/**
 * 图像存储的相关技术
 *
 */
public interface ImageSaveService {

    void savePicture(Picture picture, BufferedImage resizedImage);

    void saveDecorateMatPicture(Picture picture, MatContent matContent, BufferedImage matImage);

    void saveMat(Mat mat, BufferedImage matImage);

    void saveFrame(Frame frame, BufferedImage image);

    void saveFrameCorner(Frame frame, BufferedImage scaledImage);

    void saveFrameVertical(Frame frame, BufferedImage scaledImage);

    void saveFrameHorizontal(Frame frame, BufferedImage scaledImage);

    void saveDecorateFramePicture(Picture picture, Frame frame, BufferedImage frameImage);

    /**
     * Writes to an explicit file instead of a place derived from entities.
     */
    void save(BufferedImage image, File file);

    void saveDecorateMatFramePicture(Picture picture, Frame frame, MatContent matContent, BufferedImage image);
}
