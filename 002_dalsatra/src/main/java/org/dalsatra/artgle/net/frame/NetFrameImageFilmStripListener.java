/*
 * Opens a detail dialog for the film strip's selected frame when the strip is double-clicked.
 */
package org.dalsatra.artgle.net.frame;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import org.jdesktop.swingx.FilmStrip;

public class NetFrameImageFilmStripListener extends MouseAdapter {

    public static final String FILM_STRIP = "filmStrip";
    private FilmStrip filmStrip;

    public NetFrameImageFilmStripListener(FilmStrip fs) {
        this.filmStrip = fs;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        // Only a click count of exactly 2 reacts; a third rapid click reports 3 and is ignored.
        if (e.getClickCount() == 2) {
            // invokeLater runs this after the current event has been dispatched to all listeners,
            // so the selection is read after the click has been processed.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    NetFrameImageSource fis = (NetFrameImageSource) filmStrip.getSelectedImage();
                    NetFrameDetailDialog fdd = new NetFrameDetailDialog(fis.getNetFrame());
                    fdd.setVisible(true);
                }
            });
        }
    }
}
