/*
 * Reloads by id every frame shown in the list and passes the fresh objects to the event thread as
 * a new list model. Frames whose id no longer finds a row are left out.
 */
package org.dalsatra.artgle.frame;

import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;

import org.dalsatra.artgle.entities.Frame;
import org.dalsatra.artgle.services.FrameService;
import org.dalsatra.artgle.services.ServiceLocator;

/** Reads the frames of the list again from the database, dropping those no longer there. */
final class RefreshListThread extends Thread {

    final FrameList list;

    RefreshListThread(FrameList list) {
        this.list = list;
    }

    @Override
    public final void run() {
        FrameService service = ServiceLocator.findService(FrameService.class);
        ListModel model = list.getModel();
        final List<Frame> frames = new ArrayList<Frame>();
        for (int i = 0; i < model.getSize(); i++) {
            // Each lookup runs on this worker thread, one query for each frame in the current
            // model.
            Frame frame = service.findById(((Frame) model.getElementAt(i)).getId());
            // A null result means the frame is gone, and it is dropped. Three frames with one
            // deleted leave a list of two.
            if (frame != null) {
                frames.add(frame);
            }
        }
        SwingUtilities.invokeLater(new Runnable() {

            @Override
            public final void run() {
                // Only the final model swap touches the list, and it runs on the event thread.
                list.setModel(new DefaultComboBoxModel(frames.toArray()));
            }
        });
    }
}
