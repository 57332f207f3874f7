/*
 * Opens the edit dialog for the frame selected in the frame list, on the event thread. With no
 * selection nothing happens.
 */
package org.dalsatra.artgle.frame;

import javax.swing.SwingUtilities;

import org.dalsatra.artgle.entities.Frame;
import org.dalsatra.artgle.manage.ui.EditFrameDialog;

/** Opens the selected frame's edit dialog, where its material (its category) is chosen. */
final class CategoryThread extends Thread {

    final FrameList list;

    CategoryThread(FrameList list) {
        this.list = list;
    }

    @Override
    public final void run() {
        SwingUtilities.invokeLater(new Runnable() {

            @Override
            public final void run() {
                if (list.getSelectedValue() != null) {
                    // The selected value is cast to Frame, so the list model must hold only
                    // frames.
                    new EditFrameDialog((Frame) list.getSelectedValue()).setVisible(true);
                }
            }
        });
    }
}
