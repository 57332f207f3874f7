package org.dalsatra.artgle.manage.actions;

import org.dalsatra.artgle.manage.ui.ListProviderDialog;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.actions.CallableSystemAction;

/**
 * Menu action that opens a new ListProviderDialog each time it is invoked. It runs on the calling
 * thread because asynchronous returns false. Its name comes from the CTL_ProviderManageAction
 * bundle key, and initialize sets noIconInMenu so menus show no icon.
 */
public final class ProviderManageAction extends CallableSystemAction {

    public void performAction() {
        ListProviderDialog dialog = new ListProviderDialog();
        dialog.setVisible(true);
    }

    public String getName() {
        return NbBundle.getMessage(ProviderManageAction.class, "CTL_ProviderManageAction");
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
