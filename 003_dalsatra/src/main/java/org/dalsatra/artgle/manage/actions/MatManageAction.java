package org.dalsatra.artgle.manage.actions;

import org.dalsatra.artgle.manage.ui.ListMatDialog;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.actions.CallableSystemAction;

/**
 * Menu action that opens a new ListMatDialog each time it is invoked. It runs on the calling
 * thread because asynchronous returns false. Its name comes from the CTL_MatManageAction bundle
 * key, and noIconInMenu hides its menu icon.
 */
public final class MatManageAction extends CallableSystemAction {

    public void performAction() {
        ListMatDialog dialog = new ListMatDialog();
        dialog.setVisible(true);
    }

    public String getName() {
        return NbBundle.getMessage(MatManageAction.class, "CTL_MatManageAction");
    }
    
    @Override
    protected boolean asynchronous() {
        return false;
    }
    
    @Override
    protected void initialize() {
        super.initialize();
        putValue("noIconInMenu", Boolean.TRUE);
    }

    @Override
    public HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }
}
