/*
 * Contract that maps entities to the files holding their images, and saves entity files and images
 * to those places. It covers frames and their corner, vertical and horizontal pieces, mats,
 * pictures, scenes, items, thumbnails, decorated pictures and downloaded pictures.
 */
package org.dalsatra.artgle.image;

import java.awt.image.BufferedImage;
import java.io.File;

import org.dalsatra.artgle.entities.Frame;
import org.dalsatra.artgle.entities.Item;
import org.dalsatra.artgle.entities.Mat;
import org.dalsatra.artgle.entities.Picture;
import org.dalsatra.artgle.entities.Scene;

/**
 * 图片加载相关的资源文件管理
 *
 */
public interface ImageResourceService {

    //画框有三种存储方式，一是角图片，二是垂直图片，三是水平图片
    File getFrameFile(Frame frame);

    /**
     * Separate files for the corner, vertical and horizontal pieces, next to the whole frame file.
     */
    File getFrameCornerFile(Frame frame);

    File getFrameVerticalFile(Frame frame);

    File getFrameHorizontalFile(Frame frame);

    //画框保存文件
    void saveFrameFile(Frame frame);

    //垫子文件
    File getMatFile(Mat mat);

    /**
     * Abbreviated mat image file, kept apart from the thumbnail file from getMatThumbFile.
     */
    File getMatAbbrFile(Mat mat);

    //垫子保存文件
    void saveMatFile(Mat mat);

    /**
     * Stores a given mat image, whereas saveMatFile takes only the mat.
     */
    void saveMatImage(Mat mat, BufferedImage image);

    //原始画的存储方式
    File getPictureFile(Picture picture);

    //画的缩略文件
    File getPictureThumbFile(Picture picture);

    //画框缩略文件
    File getFrameThumbFile(Frame frame);

    //得到情景图缩略文件
    File getSceneThumbFile(Scene scene);

    //垫子缩略文件
    File getMatThumbFile(Mat mat);

    //含有某个路径的文件
    File getFile(String scenePath);

    /**
     * Picture file looked up from a path string instead of a Picture.
     */
    File getPictureFile(String path);

    //保存画的文件
    void savePictureFile(Picture picture);

    void savePictureFile(Picture picture, BufferedImage sceneThumbImage);

    //加垫图
    File getDecorateMatPictureFile(Picture picture, MatContent matContent);

    //加框图
    File getDecorateFramePictureFile(Picture picture, Frame frame);

    //装裱图
    File getDecorateMatFramePictureFile(Picture picture, Frame frame, MatContent matContent);

    /**
     * File holding an item's picture; the favorite and item image sources read their images from
     * it.
     */
    File getItemPictureFile(Item item);

    File getScenePictureFile(Scene scene);

    void saveSceneFile(Scene scene);

    void saveSceneImage(Scene scene, BufferedImage image);

    /**
     * Frame image file with no arguments; the overload below picks one by a float percent.
     */
    File getFrameImageFile();

    File getFrameImageFile(float percent);

    //下载图片的路径
    File getDownloadPictureImageFile(String url);

    //下载图片的缩略图
    File getDownloadPictureAbbrImageFile(String url);
}
