/*
 * Creates blank images of a given size in TYPE_INT_RGB, a format without an alpha channel.
 */
package org.dalsatra.artgle.image;

import java.awt.image.BufferedImage;

public class ImageCreater {

    public static BufferedImage createBufferedImage(int width, int height) {
        return new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
    }

    /**
     * Times 1000 creations of an 800 by 600 image and prints the elapsed milliseconds.
     */
    public static void main(String[] args) {
        long start = System.currentTimeMillis();
        for (int i = 0; i < 1000; i++) {
            createBufferedImage(800, 600);
        }
        System.out.println("The time is " + (System.currentTimeMillis() - start));
    }
}
