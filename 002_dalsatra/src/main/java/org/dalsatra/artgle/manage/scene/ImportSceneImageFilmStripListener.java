/*
 * Opens an ImportSceneDetailDialog for the selected scene when the film strip is double-clicked.
 * The dialog is built inside invokeLater, so it opens after the current mouse event has been
 * handled.
 */
package org.dalsatra.artgle.manage.scene;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import org.jdesktop.swingx.FilmStrip;

public class ImportSceneImageFilmStripListener extends MouseAdapter {

    /**
     * 属性名称
     */
    public static final String FILM_STRIP = "filmStrip";

    private FilmStrip filmStrip;

    public ImportSceneImageFilmStripListener(FilmStrip filmStrip) {
        this.filmStrip = filmStrip;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        // Only a click count of exactly 2 reacts; a triple click reports 3 and is ignored.
        if (e.getClickCount() == 2) {
            SwingUtilities.invokeLater(new Runnable() {

                @Override
                public void run() {
                    // The selection is read when the Runnable runs, not when the click happened.
                    // The cast requires every image in the strip to be an ImportSceneImageSource.
                    ImportSceneImageSource selectedImageSource = (ImportSceneImageSource) filmStrip.getSelectedImage();
                    ImportSceneDetailDialog dialog = new ImportSceneDetailDialog(selectedImageSource.getNetScene(), selectedImageSource.getDir());
                    dialog.setVisible(true);
                }
            });
        }
    }
}
