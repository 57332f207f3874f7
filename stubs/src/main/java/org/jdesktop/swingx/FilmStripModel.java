/*
 * Stand-in for org.jdesktop.swingx.FilmStripModel of the SwingX film strip (served by no registry).
 * Written from Artgle's callers: the list of ImageSources a FilmStrip shows.
 */
package org.jdesktop.swingx;

import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractListModel;

import org.jdesktop.swingx.filmstrip.ASyncImageSource;

/**
 * The ImageSources of a {@link FilmStrip}; it starts their background loading and tells
 * the strip when an image has arrived.
 */
public class FilmStripModel extends AbstractListModel<ImageSource> {

    private static final long serialVersionUID = 1L;

    private final List<ImageSource> images = new ArrayList<ImageSource>();

    @Override
    public int getSize() {
        return images.size();
    }

    @Override
    public ImageSource getElementAt(int index) {
        return images.get(index);
    }

    /** Index of the source equal to the given one, or -1. */
    public int indexOf(Object source) {
        return images.indexOf(source);
    }

    /** Shows these sources instead of the current ones. */
    public void setImages(List<? extends ImageSource> sources) {
        clear();
        if (sources == null || sources.isEmpty()) {
            return;
        }
        images.addAll(sources);
        fireIntervalAdded(this, 0, images.size() - 1);
        for (int i = 0; i < images.size(); i++) {
            ImageSource source = images.get(i);
            if (source instanceof ASyncImageSource && ((ASyncImageSource) source).isEager()) {
                loadImage(i);
            }
        }
    }

    /** Removes all sources (and so lets their images go). */
    public void clear() {
        int size = images.size();
        if (size > 0) {
            images.clear();
            fireIntervalRemoved(this, 0, size - 1);
        }
    }

    /** Starts loading the image at index if it is loaded in the background and not loaded yet. */
    public void loadImage(int index) {
        ImageSource source = images.get(index);
        if (source instanceof ASyncImageSource) {
            final ASyncImageSource async = (ASyncImageSource) source;
            async.startLoading(new Runnable() {

                @Override
                public void run() {
                    imageLoaded(async);
                }
            });
        }
    }

    private void imageLoaded(ImageSource source) {
        for (int i = 0; i < images.size(); i++) {
            if (images.get(i) == source) {
                fireContentsChanged(this, i, i);
            }
        }
    }
}
