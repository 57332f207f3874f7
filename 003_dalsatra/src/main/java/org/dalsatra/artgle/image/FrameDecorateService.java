package org.dalsatra.artgle.image;

import java.awt.image.BufferedImage;

import org.dalsatra.artgle.entities.Frame;
import org.dalsatra.artgle.entities.Picture;

/**
 * 装饰图片接口
 *
 */
public interface FrameDecorateService {

    BufferedImage decorate(Picture picture, Frame frame);

    /**
     * Frame only; the overload below adds mat content.
     */
    BufferedImage decorateNoResizePicture(Picture picture, Frame frame);

    /**
     * 装裱不缩放图片的
     *
     * @param picture
     * @param frame
     * @param matContent
     */
    BufferedImage decorateNoResizePicture(Picture picture, Frame frame, MatContent matContent);

    /**
     * 装裱是带加垫的
     *
     * @param picture
     * @param frame
     * @param matContent
     */
    public BufferedImage decorate(Picture picture, Frame frame, MatContent matContent);
}
