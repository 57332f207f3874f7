package org.dalsatra.artgle.frame;

import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

import org.dalsatra.artgle.image.FrameImageSource;
import org.jdesktop.swingx.FilmStrip;
import org.jdesktop.swingx.ImageSource;

/**
 * Mouse handling of the frame explorer's film strip: the frame list's popup menu, but a double click
 * shows the detail of the selected frame.
 */
public class FrameFilmStripListener extends FrameListFilmStripListener {

    /**
     * Kept here too because a double click reads the selection from it.
     */
    private FilmStrip filmStrip;

    public FrameFilmStripListener(FilmStrip filmStrip) {
        super(filmStrip);
        this.filmStrip = filmStrip;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        // Only double clicks are handled. This override does not call the superclass's
        // mouseClicked, so a single click does nothing here.
        if (e.getClickCount() == 2) {
            // The selection is read in a later event-queue task, after the current event's
            // handling ends.
            SwingUtilities.invokeLater(new Runnable() {

                @Override
                public void run() {
                    ImageSource is = filmStrip.getSelectedImage();
                    // With no selected image, nothing is shown. The cast expects every source in
                    // this strip to be a FrameImageSource; any other type throws
                    // ClassCastException.
                    if (is != null) {
                        new FrameDetailDialog(((FrameImageSource) is).getFrame()).setVisible(true);
                    }
                }
            });
        }
    }
}
