/*
 * Watches one film strip, given at construction, for mouse clicks. The dialog work is deferred
 * with invokeLater, and the selected image must be a NetMatImageSource, whose mat is passed to
 * NetMatDetailDialog.
 */
package org.dalsatra.artgle.net.mat;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import org.jdesktop.swingx.FilmStrip;

/**
 * Opens the detail dialog of a mat on double click.
 */
public class NetMatImageFilmStripListener extends MouseAdapter {

    public static final String FILM_STRIP = "filmStrip";
    private FilmStrip strip;

    public NetMatImageFilmStripListener(FilmStrip strip) {
        this.strip = strip;
    }

    @Override
    public void mouseClicked(final MouseEvent e) {
        // Only a click count of exactly 2 reacts; a third rapid click (count 3) is ignored.
        if (e.getClickCount() == 2) {
            SwingUtilities.invokeLater(new Runnable() {

                @Override
                public void run() {
                    // Reads the selection when the deferred task runs, and casts it to the mat
                    // source that carries the NetMat.
                    NetMatImageSource imageSource = (NetMatImageSource) strip.getSelectedImage();
                    NetMatDetailDialog dialog = new NetMatDetailDialog(imageSource.getNetMat());
                    dialog.setVisible(true);
                }
            });
        }
    }
}
