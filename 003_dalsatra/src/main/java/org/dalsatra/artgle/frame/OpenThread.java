/*
 * Puts the frame selected in the list on the decorate window that is showing and redraws it, on
 * the event thread.
 */
package org.dalsatra.artgle.frame;

import javax.swing.SwingUtilities;

import org.dalsatra.artgle.decorate.DecorateTopComponent;
import org.dalsatra.artgle.entities.Frame;

/** Puts the frame selected in the list on the picture being decorated. */
final class OpenThread extends Thread {

    final FrameList list;

    OpenThread(FrameList list) {
        this.list = list;
    }

    @Override
    public final void run() {
        SwingUtilities.invokeLater(new Runnable() {

            @Override
            public final void run() {
                DecorateTopComponent tc = DecorateTopComponent.findShowingDecorateTopComponent();
                // Does nothing when no decorate window is showing or no frame is selected.
                if (tc != null && list.getSelectedValue() != null) {
                    tc.setFrame((Frame) list.getSelectedValue());
                    tc.decorate();
                }
            }
        });
    }
}
