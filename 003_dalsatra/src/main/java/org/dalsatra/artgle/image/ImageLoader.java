package org.dalsatra.artgle.image;

import java.awt.image.BufferedImage;
import java.io.File;

/**
 * 图片加载器
 *
 */
public interface ImageLoader {

    /**
     * 加载图片file
     *
     * @param file 待加载的文件
     * @return 加载的图片
     */
    BufferedImage loadImage(File file);
}
