/*
 * Opens a detail dialog for the film strip's selected scene on a double click. The strip passed to
 * the constructor is the one queried for the selection.
 */
package org.dalsatra.artgle.net.scene;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import org.jdesktop.swingx.FilmStrip;

public class NetSceneImageFilmStripListener extends MouseAdapter {

    public static final String FILM_STRIP = "filmStrip";
    private FilmStrip filmStrip;

    public NetSceneImageFilmStripListener(FilmStrip filmStrip) {
        this.filmStrip = filmStrip;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        if (e.getClickCount() == 2) {
            // The dialog is queued on the event thread to run after the current mouse event
            // finishes.
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    // The cast assumes every image in the strip is a NetSceneImageSource.
                    NetSceneImageSource selected = (NetSceneImageSource) filmStrip.getSelectedImage();
                    NetSceneDetailDialog detailDialog = new NetSceneDetailDialog(selected.getNetScene());
                    detailDialog.setVisible(true);
                }
            });
        }
    }
}
