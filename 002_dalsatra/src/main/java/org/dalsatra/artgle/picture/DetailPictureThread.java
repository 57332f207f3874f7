/*
 * Runs as a thread that posts one task to the Swing event thread. That task opens the detail
 * dialog for the value selected in a picture list.
 */
package org.dalsatra.artgle.picture;

import javax.swing.SwingUtilities;

import org.dalsatra.artgle.entities.Picture;

/** Shows the detail of the picture selected in the list. */
final class DetailPictureThread extends Thread {

    /**
     * The list whose selected value is shown.
     */
    final PictureList list;

    DetailPictureThread(PictureList list) {
        this.list = list;
    }

    @Override
    public final void run() {
        SwingUtilities.invokeLater(new Runnable() {

            @Override
            public final void run() {
                // The cast requires the list to hold Picture values. The selection is read when
                // the task runs on the event thread.
                new PictureDetailDialog((Picture) list.getSelectedValue()).setVisible(true);
            }
        });
    }
}
