/*
 * Reads an image file with ImageIO and returns null when the file is null, does not exist or
 * cannot be read.
 */
package org.dalsatra.artgle.image.impl;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import org.dalsatra.artgle.image.ImageLoader;

/*
 * 用文件存取操作图片
 */
public class ImageFileLoader implements ImageLoader {

    public BufferedImage loadImage(File file) {
        if (file == null ) {
            return null;
        }
        if (!file.exists()) {
            return null;
        }

        BufferedImage image = null;
        try {
            // ImageIO.read also returns null when no registered reader recognises the format. An
            // IOException is printed, and image stays null.
            image = ImageIO.read(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return image;
    }
}
