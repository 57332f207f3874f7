/*
 * Maps Enter to a window's confirm action: the root pane's input map ties the key to a name, and
 * its action map ties that name to the action.
 */
package org.dalsatra.ui;

import java.awt.event.KeyEvent;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.RootPaneContainer;

/**
 * Binds the Enter key of a window to its confirm action.
 */
public final class ConfirmKeyBinder {

    private static final String CONFIRM = "confirm"; // NOI18N

    private ConfirmKeyBinder() {
    }

    public static void bind(RootPaneContainer window, Action confirmAction) {
        JComponent rootPane = window.getRootPane();
        // WHEN_IN_FOCUSED_WINDOW makes Enter work whichever child has focus.
        rootPane.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
                KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), CONFIRM);
        rootPane.getActionMap().put(CONFIRM, confirmAction);
    }
}
