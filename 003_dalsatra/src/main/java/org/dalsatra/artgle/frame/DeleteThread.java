/*
 * Deletes the frame selected in the frame list once the user confirms, then rebuilds the list
 * model without it. The worker thread only schedules this on the event thread.
 */
package org.dalsatra.artgle.frame;

import javax.swing.DefaultListModel;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;

import org.dalsatra.artgle.entities.Frame;
import org.dalsatra.artgle.services.FrameService;
import org.dalsatra.artgle.services.ServiceLocator;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.NbBundle;

/** Deletes the selected frame, once confirmed, and takes it out of the list. */
final class DeleteThread extends Thread {

    final FrameList list;

    DeleteThread(FrameList list) {
        this.list = list;
    }

    @Override
    public final void run() {
        SwingUtilities.invokeLater(new Runnable() {

            @Override
            public final void run() {
                Frame frame = (Frame) list.getSelectedValue();
                if (frame == null) {
                    return;
                }
                NotifyDescriptor nd = new NotifyDescriptor.Confirmation(NbBundle.getMessage(DeleteThread.class, "DeleteThread.confirm") + " " + frame.getName());
                // Any answer other than yes, including closing the dialog, cancels the delete.
                if (!NotifyDescriptor.YES_OPTION.equals(DialogDisplayer.getDefault().notify(nd))) {
                    return;
                }
                // The database delete comes first. The list is rebuilt only after it returns.
                ServiceLocator.findService(FrameService.class).delete(frame);
                // ListModel has no remove method, so the entries are copied into a new model. The
                // comparison is by identity, which drops exactly the selected instance. For
                // example, a list of A, B and C with B selected becomes A and C.
                ListModel old = list.getModel();
                DefaultListModel model = new DefaultListModel();
                for (int i = 0; i < old.getSize(); i++) {
                    if (old.getElementAt(i) != frame) {
                        model.addElement(old.getElementAt(i));
                    }
                }
                list.setModel(model);
            }
        });
    }
}
