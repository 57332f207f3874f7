/*
 * Runs as a thread whose only work is to post a task to the Swing event thread. That task reads
 * the film strip's current selection and opens the edit dialog for its line item.
 */
package org.dalsatra.artgle.order;

import javax.swing.SwingUtilities;

import org.dalsatra.artgle.image.LineItemImageSource;

/** Opens the line item dialog of the selected order item, where its count is changed. */
final class ChangeCountThread extends Thread {

    /**
     * Gives access to the film strip whose selection is read.
     */
    final OrderItemFilmStripListener listener;

    ChangeCountThread(OrderItemFilmStripListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        // The selection is read and the dialog is built on the event thread, where Swing
        // components must be used.
        SwingUtilities.invokeLater(new Runnable() {

            @Override
            public final void run() {
                // The cast requires the film strip to hold only LineItemImageSource images. A null
                // result means nothing is selected, and then no dialog opens.
                LineItemImageSource source = (LineItemImageSource) listener.filmStrip.getSelectedImage();
                if (source == null) {
                    return;
                }
                new EditLineItemDialog(source.getLineItem()).setVisible(true);
            }
        });
    }
}
