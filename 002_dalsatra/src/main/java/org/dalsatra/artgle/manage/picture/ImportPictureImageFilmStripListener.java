/*
 * Opens a detail dialog for the picture that a user double-clicks in a film strip. The strip's
 * selected image must be an ImportPictureImageSource, as built by ImportPictureImageSourceService,
 * because its picture and directory are passed to the dialog.
 */
package org.dalsatra.artgle.manage.picture;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import org.jdesktop.swingx.FilmStrip;

public class ImportPictureImageFilmStripListener extends MouseAdapter {

    public static final String FILM_STRIP = "filmStrip";
    private FilmStrip filmStrip;

    public ImportPictureImageFilmStripListener(FilmStrip filmStrip) {
        this.filmStrip = filmStrip;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        // Only a double click opens the dialog; other click counts do nothing here.
        if (e.getClickCount() == 2) {
            // The dialog is built later on the event thread, after this mouse event finishes.
            SwingUtilities.invokeLater(new Runnable() {

                @Override
                public void run() {
                    ImportPictureImageSource selectedImage = (ImportPictureImageSource) filmStrip.getSelectedImage();
                    ImportPictureDetailDialog dialog = new ImportPictureDetailDialog(selectedImage.getNetPicture(),
                            selectedImage.getDir());
                    dialog.setVisible(true);

                }
            });
        }

    }
}
