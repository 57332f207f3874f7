/*
 * Runs as a thread that posts one task to the Swing event thread. That task opens the value
 * selected in a picture list in a new decorate window.
 */
package org.dalsatra.artgle.picture;

import javax.swing.SwingUtilities;

import org.dalsatra.artgle.decorate.DecorateTopComponent;
import org.dalsatra.artgle.entities.Picture;

/** Opens the picture selected in the list in a new decorate window. */
final class OpenPictureThread extends Thread {

    /**
     * The list whose selected value is opened.
     */
    final PictureList list;

    OpenPictureThread(PictureList list) {
        this.list = list;
    }

    @Override
    public final void run() {
        SwingUtilities.invokeLater(new Runnable() {

            @Override
            public final void run() {
                // A fresh decorate window is made each time. It is opened, given the selected
                // picture, and then made active, in that order.
                DecorateTopComponent tc = new DecorateTopComponent();
                tc.open();
                // The cast requires the list to hold Picture values.
                tc.setPicture((Picture) list.getSelectedValue());
                tc.requestActive();
            }
        });
    }
}
