package org.dalsatra.artgle.manage.actions;

import org.dalsatra.artgle.manage.ui.ListFrameDialog;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.actions.CallableSystemAction;

/**
 * Menu action that opens the frame list. The label comes from the package bundle.
 */
public final class FrameManageAction extends CallableSystemAction {
    
    public void performAction() {
        ListFrameDialog dialog = new ListFrameDialog();
        dialog.setVisible(true);
    }
    
    public String getName() {
        return NbBundle.getMessage(FrameManageAction.class, "CTL_FrameManageAction");
    }
    
    /**
     * Synchronous, so performAction builds the dialog on the event thread.
     */
    @Override
    protected boolean asynchronous() {
        return false;
    }
    
    @Override
    protected void initialize() {
        super.initialize();
        // Hides the icon in the menu.
        putValue("noIconInMenu", Boolean.TRUE);
    }

    @Override
    public HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }
}
