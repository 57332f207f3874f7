package org.dalsatra.ui;

import javax.swing.JDialog;
import javax.swing.WindowConstants;

import org.openide.windows.WindowManager;

/**
 * Base dialog of the program: owned by the main window, closes itself on
 * the window close button, and can center itself on the main window.
 */
public class JCenterDialog extends JDialog {

    public JCenterDialog() {
        this(false);
    }

    public JCenterDialog(boolean modal) {
        super(WindowManager.getDefault().getMainWindow(), modal);
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    }

    /**
     * Places the dialog in the middle of its owner (of the screen when the
     * owner is not showing).
     */
    public void center() {
        setLocationRelativeTo(getOwner());
    }
}
