/*
 * ImageResourceService maps entities and URL or name strings to the files that hold their images,
 * and writes images to those files. The lookup methods return File objects. The save methods take
 * an entity, sometimes together with a BufferedImage to store. The image sources use it for paths:
 * getItemPictureFile for items, favorites and line items, and getFrameThumbFile, getMatThumbFile
 * and getSceneThumbFile for the thumbnail locations they report.
 */
package org.dalsatra.artgle.image;

import java.awt.image.BufferedImage;
import java.io.File;

import org.dalsatra.artgle.entities.Artist;
import org.dalsatra.artgle.entities.Frame;
import org.dalsatra.artgle.entities.Item;
import org.dalsatra.artgle.entities.Mat;
import org.dalsatra.artgle.entities.Picture;
import org.dalsatra.artgle.entities.Product;
import org.dalsatra.artgle.entities.Scene;

/**
 * This service allows to manipulate files associated with the generated images.
 *
 *
 */
public interface ImageResourceService {

    File getFrameFile(Frame frame);

    File getFrameCornerFile(Frame frame);

    File getFrameVerticalFile(Frame frame);

    File getFrameHorizontalFile(Frame frame);

    /**
     * saveFrameFile, saveMatFile, savePictureFile(Picture) and saveSceneFile take only the entity.
     * saveMatImage, the two-argument savePictureFile, saveSceneImage and saveProductFile also
     * receive the BufferedImage to write.
     */
    void saveFrameFile(Frame frame);

    File getMatFile(Mat mat);

    void saveMatFile(Mat mat);

    void saveMatImage(Mat mat, BufferedImage image);

    /**
     * getPictureFile is overloaded: this form takes a Picture, and the other form takes a String
     * url.
     */
    File getPictureFile(Picture picture);

    File getPictureThumbFile(Picture picture);

    File getFrameThumbFile(Frame frame);

    File getSceneThumbFile(Scene scene);
    
    File getMatThumbFile(Mat mat);
    
    File getPictureFile(String url);

    void savePictureFile(Picture picture);

    void savePictureFile(Picture picture, BufferedImage image);

    File getDecorateMatPictureFile(Picture picture, MatContent matContent);

    File getDecorateFramePictureFile(Picture picture, Frame frame);

    File getDecorateMatFramePictureFile(Picture picture, Frame frame, MatContent matContent);

    File getItemPictureFile(Item item);

    File getScenePictureFile(Scene scene);

    void saveSceneFile(Scene scene);

    File getFile(String url);

    File getMatAbbrFile(Mat mat);

    void saveSceneImage(Scene scene, BufferedImage sceneBufferedImage);

    /**
     * Overloaded with a no-argument form and a form taking a float scale.
     */
    File getFrameImageFile();

    File getFrameImageFile(float scale);

    File getDownloadPictureImageFile(String url);

    File getDownloadPictureAbbrImageFile(String url);

    File getDownloadArtistImageFile(String url);

    File getProductFile(Product product);

    File getProductThumbFile(Product product);

    void saveProductFile(Product product, BufferedImage image);

    File getDownloadFrameImageFile(String name);

    File getDownloadFrameHorizontalImageFile(String name);

    File getDownloadFrameCornerImageFile(String url);

    File getDownloadFrameVerticalImageFile(String url);

    /**
     * Unlike the other save methods, which are void, this one returns a File.
     */
    File saveArtistFile(Artist artist, BufferedImage image);

    File getArtistFile(Artist artist);

    File getDownloadMatImageFile(String name);

    File getDownloadSceneImageFile(String url);

    File getDownloadSceneAbbrImageFile(String url);
    
    /**
     * Takes a prefix and a postfix string and returns a File.
     */
    File getTempFile(String prefix, String postfix);
}
