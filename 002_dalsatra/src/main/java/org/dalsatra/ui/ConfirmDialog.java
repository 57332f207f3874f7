package org.dalsatra.ui;

import java.awt.Component;

import javax.swing.JOptionPane;

import org.openide.util.NbBundle;

/**
 * Questions the user answers with yes or no before something is done.
 */
public final class ConfirmDialog {

    private ConfirmDialog() {
    }

    /**
     * Asks whether the selected rows may be deleted.
     *
     * @return true when the user answered yes
     */
    public static boolean confirmMultiDelete(Component parent, int count) {
        // The count is passed to the message as its argument. Closing the dialog without an answer
        // returns CLOSED_OPTION, which counts as no.
        int option = JOptionPane.showConfirmDialog(parent,
                NbBundle.getMessage(ConfirmDialog.class, "ConfirmDialog.multiDelete.message", count),
                NbBundle.getMessage(ConfirmDialog.class, "ConfirmDialog.multiDelete.title"),
                JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
        return option == JOptionPane.YES_OPTION;
    }
}
