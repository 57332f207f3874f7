/*
 * Opens a detail dialog for the selected net picture when the user double-clicks the film strip.
 */
package org.dalsatra.artgle.net.picture;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import org.jdesktop.swingx.FilmStrip;

public class NetPictureImageFilmStripListener extends MouseAdapter {

    public static final String FILM_STRIP = "filmStrip";
    private FilmStrip strip;

    public NetPictureImageFilmStripListener(FilmStrip filmStrip) {
        this.strip = filmStrip;
    }

    @Override
    public void mouseClicked(MouseEvent me) {
        // Only a click count of exactly 2 opens the dialog; single clicks and third or later
        // clicks are ignored.
        if (me.getClickCount() != 2) {
            return;
        }

        // Building and showing the dialog is deferred to a later turn of the event queue, so this
        // mouse handler returns first.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public final void run() {
                // The cast relies on the strip holding only NetPictureImageSource objects, as
                // created by NetPictureImageSourceService.
                NetPictureImageSource source = (NetPictureImageSource) strip.getSelectedImage();
                NetPictureDetailDialog dialog = new NetPictureDetailDialog(source.getNetPicture());
                dialog.setVisible(true);
            }
        });
    }
}
