/*
 * Opens the list's selected picture in a new DecorateTopComponent. The thread's only work is
 * posting that task to the Swing event thread.
 */
package org.dalsatra.artgle.manage.ui.preview;

import javax.swing.SwingUtilities;

import org.dalsatra.artgle.decorate.DecorateTopComponent;
import org.dalsatra.artgle.entities.Picture;

final class OpenPictureThread extends Thread {

    final PictureList list;

    OpenPictureThread(final PictureList list) {
       this.list = list;
    }

    @Override
    public final void run() {
       SwingUtilities.invokeLater(new Runnable() {

	  @Override
	  public final void run() {
	     DecorateTopComponent tc = new DecorateTopComponent();
	     tc.open();
              // The selection is read when the task runs, not when the thread was started.
              tc.setPicture((Picture) list.getSelectedValue());
             tc.requestActive();
	  }
       });        
    }
}
