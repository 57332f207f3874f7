/*
 * Stand-in for org.jdesktop.swingx.ImageSource of the SwingX film strip (never released in swingx 1.6.x,
 * served by no registry). Written from Artgle's callers: one image of a FilmStrip cell.
 */
package org.jdesktop.swingx;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

/**
 * One image shown in a {@link FilmStrip}: its name, where it lies, and the image itself.
 */
public abstract class ImageSource {

    private static final int ICON_SIZE = 64;
    private static BufferedImage placeHolderImage;
    private static BufferedImage unRetrievableImage;

    /** The name shown for the image. */
    public abstract String getImageName();

    /** Where the image is read from (a file path or an address). */
    public abstract String getImageLocation();

    /** The image, or null while it is not loaded. */
    public abstract BufferedImage getImage();

    /** True when the image could not be loaded. */
    public abstract boolean isUnretrievable();

    /** Image to show while the real one is not loaded yet: an empty grey box. */
    public BufferedImage getPlaceHolderImage() {
        synchronized (ImageSource.class) {
            if (placeHolderImage == null) {
                placeHolderImage = createBox(false);
            }
            return placeHolderImage;
        }
    }

    /** Image to show when the real one could not be loaded: a grey box with a red cross. */
    public BufferedImage getUnRetrievableImageIcon() {
        synchronized (ImageSource.class) {
            if (unRetrievableImage == null) {
                unRetrievableImage = createBox(true);
            }
            return unRetrievableImage;
        }
    }

    private static BufferedImage createBox(boolean cross) {
        BufferedImage image = new BufferedImage(ICON_SIZE, ICON_SIZE, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(Color.LIGHT_GRAY);
        g.fillRect(0, 0, ICON_SIZE, ICON_SIZE);
        g.setColor(Color.GRAY);
        g.drawRect(0, 0, ICON_SIZE - 1, ICON_SIZE - 1);
        if (cross) {
            int m = ICON_SIZE / 4;
            g.setColor(Color.RED);
            g.setStroke(new BasicStroke(4));
            g.drawLine(m, m, ICON_SIZE - m, ICON_SIZE - m);
            g.drawLine(ICON_SIZE - m, m, m, ICON_SIZE - m);
        }
        g.dispose();
        return image;
    }
}
