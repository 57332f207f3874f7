/*
 * Opens the detail dialog for the mat selected in a JMatList. run only queues that work on the
 * Swing event thread, and nothing opens when no mat is selected.
 */
package org.dalsatra.artgle.mat;

import javax.swing.SwingUtilities;

import org.dalsatra.artgle.entities.Mat;

/** Shows the detail of the mat selected in the mat list. */
final class DetailThread extends Thread {

    final JMatList list;

    DetailThread(JMatList list) {
        this.list = list;
    }

    @Override
    public final void run() {
        SwingUtilities.invokeLater(new Runnable() {

            @Override
            public final void run() {
                // The selection is read on the event thread when the queued task runs, not when
                // the thread starts.
                Mat mat = (Mat) list.getSelectedValue();
                if (mat != null) {
                    new MatDetailDialog(mat).setVisible(true);
                }
            }
        });
    }
}
