/*
 * Reads an image file with ImageIO. A null or nonexistent file returns null silently. An existing
 * file that yields no image shows a modal error dialog whose text comes from the
 * "load.image.error" bundle key, and null is returned.
 */
package org.dalsatra.artgle.image.impl;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JOptionPane;

import org.dalsatra.artgle.image.ImageLoader;
import org.openide.util.NbBundle;

public class ImageFileLoader implements ImageLoader {

    @Override
    public BufferedImage loadImage(File file) {
        if (file != null && file.exists()) {
            BufferedImage image = null;
            try {
                // ImageIO.read returns null when no installed reader accepts the file. Caught
                // exceptions also leave image null, so both cases reach the dialog.
                image = ImageIO.read(file);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (image == null) {
                JOptionPane.showMessageDialog(null, NbBundle.getMessage(ImageFileLoader.class, "load.image.error"));
            }
            return image;
        }
        return null;
    }
}
