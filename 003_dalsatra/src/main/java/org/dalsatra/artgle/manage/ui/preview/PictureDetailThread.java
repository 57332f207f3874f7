/*
 * Shows a PictureDetailDialog for the list's selected picture. The dialog is built and shown on
 * the Swing event thread, posted there with invokeLater from this short-lived thread.
 */
package org.dalsatra.artgle.manage.ui.preview;

import javax.swing.SwingUtilities;

import org.dalsatra.artgle.entities.Picture;
import org.dalsatra.artgle.picture.PictureDetailDialog;

final class PictureDetailThread extends Thread {

    final PictureList list;

    PictureDetailThread(final PictureList list) {
       this.list = list;
    }

    @Override
    public final void run() {
       SwingUtilities.invokeLater(new Runnable() {

	  @Override
	  public final void run() {
              // The selection is read when the task runs.
              PictureDetailDialog dialog = new PictureDetailDialog((Picture) list.getSelectedValue());
              dialog.setVisible(true);
	  }
       });
    }
}
