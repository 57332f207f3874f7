package org.dalsatra.ui;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.SwingWorker;
import javax.swing.WindowConstants;

import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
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
        // Owned by the main window, so it stays above it; when modal, it blocks it.
        super(WindowManager.getDefault().getMainWindow(), modal);
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    }

    /**
     * Places the dialog in the middle of its owner (of the screen when the
     * owner is not showing).
     */
    public void center() {
        // Call after pack(), so the size is known.
        setLocationRelativeTo(getOwner());
    }

    /**
     * Whether the worker that saved in the background failed; if so the wait
     * dialog closes, the save button is usable again and the error is shown.
     */
    protected boolean saveFailed(SwingWorker<?, ?> worker, JDialog waitDialog, JButton saveBtn) {
        try {
            // Waits when the worker is not done. For a failed worker the exception wraps the
            // cause, which is shown; a cancelled worker has no cause and is shown itself.
            worker.get();
            return false;
        } catch (Exception ex) {
            waitDialog.dispose();
            saveBtn.setEnabled(true);
            Throwable cause = ex.getCause() != null ? ex.getCause() : ex;
            DialogDisplayer.getDefault().notify(new NotifyDescriptor.Message(
                    cause.toString(), NotifyDescriptor.ERROR_MESSAGE));
            return true;
        }
    }
}
