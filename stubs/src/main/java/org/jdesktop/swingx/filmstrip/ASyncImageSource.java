/*
 * Stand-in for org.jdesktop.swingx.filmstrip.ASyncImageSource of the SwingX film strip (served by no
 * registry). Written from Artgle's callers: subclasses give loadImage(), the image is read in the background.
 */
package org.jdesktop.swingx.filmstrip;

import java.awt.image.BufferedImage;

import javax.swing.SwingWorker;

import org.jdesktop.swingx.ImageSource;

/**
 * An ImageSource whose image is loaded by {@link #loadImage()} on a background thread.
 */
public abstract class ASyncImageSource extends ImageSource {

    private final boolean eager;
    private volatile BufferedImage image;
    private volatile boolean unretrievable;
    private boolean loadStarted;

    /**
     * @param eager true to start loading as soon as the source is put in a film strip,
     *              false to load when its cell is first painted
     */
    protected ASyncImageSource(boolean eager) {
        this.eager = eager;
    }

    /** Reads the image; runs on a background thread. Null means it could not be read. */
    protected abstract BufferedImage loadImage();

    @Override
    public BufferedImage getImage() {
        return image;
    }

    @Override
    public boolean isUnretrievable() {
        return unretrievable;
    }

    public boolean isEager() {
        return eager;
    }

    /**
     * Starts loading the image in the background, once; whenLoaded then runs on the event thread.
     */
    public synchronized void startLoading(final Runnable whenLoaded) {
        if (loadStarted) {
            return;
        }
        loadStarted = true;
        new SwingWorker<BufferedImage, Void>() {

            @Override
            protected BufferedImage doInBackground() {
                try {
                    return loadImage();
                } catch (RuntimeException ex) {
                    return null;
                }
            }

            @Override
            protected void done() {
                try {
                    image = get();
                } catch (Exception ex) {
                    image = null;
                }
                unretrievable = image == null;
                if (whenLoaded != null) {
                    whenLoaded.run();
                }
            }
        }.execute();
    }
}
