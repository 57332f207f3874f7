/*
 * Opens the detail dialog for the film strip's selected mat on a double click.
 */
package org.dalsatra.artgle.manage.mat;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import org.jdesktop.swingx.FilmStrip;

public class ImportMatImageFilmStripListener extends MouseAdapter {

    public static final String FILM_STRIP = "filmStrip";
    private FilmStrip strip;

    public ImportMatImageFilmStripListener(FilmStrip strip) {
        super();
        this.strip = strip;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        // Only a click count of 2 acts. The dialog work is queued with invokeLater, so it runs on
        // the event dispatch thread after this click's handling ends and reads the selection at
        // that point. The selected image must be an ImportMatImageSource for the cast to succeed.
        if (e.getClickCount() == 2) {
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public final void run() {
                    ImportMatImageSource source = (ImportMatImageSource) strip.getSelectedImage();
                    ImportMatDetailDialog dialog = new ImportMatDetailDialog(source.getNetMat(), source.getDir());
                    dialog.setVisible(true);
                }
            });
        }
    }
}
