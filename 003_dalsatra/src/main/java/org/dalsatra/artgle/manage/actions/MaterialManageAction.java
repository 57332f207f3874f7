package org.dalsatra.artgle.manage.actions;

import org.dalsatra.artgle.manage.ui.ListMaterialDialog;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.actions.CallableSystemAction;

/**
 * Menu action that opens a new ListMaterialDialog each time it is invoked. It runs on the calling
 * thread because asynchronous returns false. Its name comes from the CTL_MaterialManageAction
 * bundle key, and initialize sets noIconInMenu so menus show no icon.
 */
public final class MaterialManageAction extends CallableSystemAction {

    public void performAction() {
        ListMaterialDialog dialog = new ListMaterialDialog();
        dialog.setVisible(true);
    }

    public String getName() {
        return NbBundle.getMessage(MaterialManageAction.class, "CTL_MaterialManageAction");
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
