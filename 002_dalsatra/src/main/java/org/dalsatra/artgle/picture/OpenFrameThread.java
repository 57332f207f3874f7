/*
 * Runs as a thread that posts one task to the Swing event thread. That task opens a new decorate
 * window for the picture selected in a film strip, so it can be framed.
 */
package org.dalsatra.artgle.picture;

import javax.swing.SwingUtilities;

import org.dalsatra.artgle.decorate.DecorateTopComponent;
import org.dalsatra.artgle.image.PictureImageSource;

/** Opens the picture selected in the film strip in a new decorate window, to frame it. */
final class OpenFrameThread extends Thread {

    /**
     * Gives access to the film strip whose selected picture is opened.
     */
    final PictureFilmStripListener listener;

    OpenFrameThread(PictureFilmStripListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        SwingUtilities.invokeLater(new Runnable() {

            @Override
            public final void run() {
                // The cast requires PictureImageSource images. With nothing selected, no window is
                // created.
                PictureImageSource source = (PictureImageSource) listener.filmStrip.getSelectedImage();
                if (source == null) {
                    return;
                }
                // A new window is made for each call, so several pictures can be decorated side by
                // side. The window is opened before it is given the picture and activated.
                DecorateTopComponent tc = new DecorateTopComponent();
                tc.open();
                tc.setPicture(source.getPicture());
                tc.requestActive();
            }
        });
    }
}
