/*
 * Contract for sizing. It works out a picture's percent and pixels per centimetre, scales pictures
 * and frame images, and sets up mat areas and factors for drawing matted pictures. It also picks
 * line widths and reports sizes and product dimensions as strings or float arrays. Its behaviour
 * can depend on a ScaleConfiguration set through setScaleConfiguration.
 */
package org.dalsatra.artgle.image;

import java.awt.image.BufferedImage;

import org.dalsatra.artgle.base.Area;
import org.dalsatra.artgle.entities.Frame;
import org.dalsatra.artgle.entities.Item;
import org.dalsatra.artgle.entities.Picture;
import org.dalsatra.artgle.entities.Size;
import org.dalsatra.configuration.ScaleConfiguration;

/**
 * 图片的放大缩小接口，包含百分比
 *
 */
public interface ImageScaler {

    /**
     * 计算图片的百分比
     *
     * @param picture 画信息
     */
    public float buildPercent(Picture picture);

    /**
     * 初始化垫子的相应的面积，用于加垫图的描绘
     *
     * @param matContent 垫子设置相关的内容
     * @param picture 画信息
     */
    void initMatContent(MatContent matContent, Picture picture);

    /**
     * 初始化加垫图片面积，每个垫子的面积初始化，用于加垫的描绘
     *
     * @param matImageContent 加垫图片的面积信息
     * @param image 当前的图片
     */
    void initMatImageContent(MatImageContent matImageContent, BufferedImage image);

    /**
     * 把画做压缩处理，真正的调节大小
     *
     * @return 返回经过压缩的图片
     */
    BufferedImage scaleFrameImage(Picture picture, Frame frame);

    FrameImageContent scaleFrameImageContent(Picture picture, Frame frame);

    /**
     * Same as the two-argument form plus a boolean building flag.
     */
    FrameImageContent scaleFrameImageContent(Picture picture, Frame frame, boolean building);

    ImageDimension getFrameImageDemension(Picture picture, Frame frame);

    /**
     * 计算加垫图片的因子
     */
    float countFactor(MatImageContent matImageContent);

    /**
     * 由图片长度决定线的粗细
     *
     * @param width 长度
     * @return 设置线的细粗
     */
    int getPictureLine(float width);

    /**
     * 由垫子宽度决定线的细粗
     *
     * @param imageWidth 宽度
     * @return 线的粗细
     */
    int getMatLine(float imageWidth);

    /**
     * Returns an int for the third mat, from the picture and the mat image areas.
     */
    int getThirdMat(Picture picture, MatImageContent matImageContent);

    //获取图片的size
    String getSize(Float size);

    /**
     * The String-array overloads of getSize take an image, an image with a Size, a decorated
     * picture or an item; the Float overload returns one string.
     */
    String[] getSize(BufferedImage frameImage);

    /**
     * 获取图片的尺寸
     *
     * @param image
     * @return 长度
     */
    String[] getSize(BufferedImage image, Size size);

    //得到基础值
    float getBase();

    /**
     * Maps an int value to another int used for printing.
     */
    int getPrintValue(int value);

    /**
     * 获取最合适的尺寸
     */
    int[] getPerfectArea(BufferedImage image);

    String[] getSize(DecoratePictureContent decoratePictureContent);

    String[] getSize(Item item);

    void setScaleConfiguration(ScaleConfiguration scaleConfiguration);

    ScaleConfiguration getScaleConfiguration();

    /**
     * Mat areas as floats; the next method gives them as Area objects for the same decorated
     * picture.
     */
    float[] getMatArea(DecoratePictureContent decoratePictureContent);

    Area[] getMatSize(DecoratePictureContent decoratePictureContent);

    BufferedImage scalePicture(Picture picture);

    BufferedImage scalePicture(Picture defaultPicture, float initPercent);

    /**
     * Variant that takes a float size in place of the building flag.
     */
    FrameImageContent scaleFrameImageContent(Picture selectedPicture, Frame frame, float size);

    /**
     * Pixels per centimetre for a picture with a frame and mat setup;
     * caculatePixelPerCMFromPicture takes only the picture.
     */
    float caculatePixelPerCM(Picture picture, Frame frame, MatContent matContent);

    /**
     * Product size as a float array, either from the separate parts or, in the next overload, from
     * a DecoratePictureContent.
     */
    float[] caculateProductSize(Picture picture, Frame frame, MatContent matContent);

    float[] caculateProductSize(DecoratePictureContent decoratePictureContent);

    float caculatePixelPerCMFromPicture(Picture picture);
}
