package org.dalsatra.artgle.manage.actions;

import org.dalsatra.artgle.manage.ui.ListCraftDialog;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.actions.CallableSystemAction;

/**
 * Menu action that opens a new ListCraftDialog on each invocation. It runs on the calling thread
 * because asynchronous returns false. Its name comes from the CTL_CraftManageAction bundle key,
 * and initialize sets noIconInMenu so menus show no icon for it.
 */
public final class CraftManageAction extends CallableSystemAction {
    
    public void performAction() {
        ListCraftDialog dialog = new ListCraftDialog();
        dialog.setVisible(true);
    }
    
    public String getName() {
        return NbBundle.getMessage(CraftManageAction.class, "CTL_CraftManageAction");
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
