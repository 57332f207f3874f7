/*
 * Deletes a list of crafts for ListCraftDialog while a progress dialog is shown. doInBackground
 * walks the list, sets progress as a percentage and publishes each craft's name before deleting
 * it. process shows the latest name in the dialog, and done closes the dialog, clears the
 * selection and reloads the table.
 */
package org.dalsatra.artgle.manage.ui;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;
import javax.swing.SwingWorker;

import org.dalsatra.artgle.entities.Craft;
import org.dalsatra.ui.JProgressDialog;
import org.openide.util.NbBundle;

final class DeleteCraftWorker extends SwingWorker<Object, String> {

    private ArrayList craftsToDelete;
    private JProgressDialog progressDialog;
    final ListCraftDialog dialog;

    DeleteCraftWorker(ListCraftDialog dialog, ArrayList list, JProgressDialog progressDialog) {
        this.dialog = dialog;
        craftsToDelete = list;
        this.progressDialog = progressDialog;
    }

    @Override
    protected final Object doInBackground() throws Exception {
        int _craftsToDelete = craftsToDelete.size();

        for (int i = 0; i < _craftsToDelete; i++) {
            // Progress is the share already finished. With 4 crafts it goes 0, 25, 50, 75, so this
            // loop never reports 100.
            setProgress((int) ((float) i / _craftsToDelete * 100.0F));
            Craft craft = (Craft) craftsToDelete.get(i);

            publish(new String[]{craft.getName()});
            // The delete itself runs on the event dispatch thread; this worker only reports progress.
            SwingUtilities.invokeAndWait(new Runnable() {

                @Override
                public final void run() {
                    try {
                        dialog.craftService.delete(craft);
                    } catch (Exception e) {
                        // A failed delete is printed, and the loop goes on with the next craft.
                        e.printStackTrace();
                    }
                }
            });
        }
        return null;
    }

    @Override
    protected final void done() {
        progressDialog.dispose();
        dialog.selected = null;
        dialog.deleteBtn.setEnabled(false);
        dialog.refreshTable();
    }

    @Override
    protected final void process(List<String> list) {
        // Several publish calls can arrive in one batch, so only the newest name is shown.
        progressDialog.setMessage(NbBundle.getMessage(ListCraftDialog.class, "ListCraftDialog.deletingCraft") + " - " + list.get(list.size() - 1));
    }
}
