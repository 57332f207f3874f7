/*
 * Contract for writing a BufferedImage to an OutputStream the caller supplies.
 */
package org.dalsatra.artgle.image;

import java.awt.image.BufferedImage;
import java.io.OutputStream;

/**
 * 图片保存器
 *
 */
public interface ImageSaver {

    void saveImage(OutputStream outputStream, BufferedImage image);
}
