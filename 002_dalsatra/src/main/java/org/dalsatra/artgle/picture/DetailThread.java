/*
 * Runs as a thread that posts one task to the Swing event thread. That task opens the detail
 * dialog for the picture selected in a film strip.
 */
package org.dalsatra.artgle.picture;

import javax.swing.SwingUtilities;

import org.dalsatra.artgle.image.PictureImageSource;

/** Shows the detail of the picture selected in the film strip. */
final class DetailThread extends Thread {

    /**
     * Gives access to the film strip whose selection is shown.
     */
    final PictureFilmStripListener listener;

    DetailThread(PictureFilmStripListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        SwingUtilities.invokeLater(new Runnable() {

            @Override
            public final void run() {
                // The cast requires PictureImageSource images. A null selection means nothing is
                // chosen, and then no dialog opens.
                PictureImageSource source = (PictureImageSource) listener.filmStrip.getSelectedImage();
                if (source == null) {
                    return;
                }
                new PictureDetailDialog(source.getPicture()).setVisible(true);
            }
        });
    }
}
