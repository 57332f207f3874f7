/*
 * Runs as a thread that posts one task to the Swing event thread. That task opens the detail
 * dialog for the scene selected in a film strip.
 */
package org.dalsatra.artgle.scene;

import javax.swing.SwingUtilities;

import org.dalsatra.artgle.image.SceneImageSource;

/** Shows the detail of the scene selected in the film strip. */
final class DetailThread extends Thread {

    /**
     * Gives access to the film strip whose selection is shown.
     */
    final SceneFilmStripListener listener;

    DetailThread(SceneFilmStripListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        SwingUtilities.invokeLater(new Runnable() {

            @Override
            public final void run() {
                // The cast requires SceneImageSource images. A null selection means nothing is
                // chosen, and then no dialog opens.
                SceneImageSource source = (SceneImageSource) listener.filmStrip.getSelectedImage();
                if (source == null) {
                    return;
                }
                new SceneDetailDialog(source.getScene()).setVisible(true);
            }
        });
    }
}
