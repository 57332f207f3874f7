package org.dalsatra.artgle.manage.actions;

import org.dalsatra.artgle.manage.ui.ListCategoryDialog;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.actions.CallableSystemAction;

/**
 * Menu action that opens a new ListCategoryDialog each time it is invoked. It runs on the calling
 * thread because asynchronous returns false. Its name comes from the CTL_CategoryManageAction
 * bundle key, and noIconInMenu keeps menus from showing an icon for it.
 */
public final class CategoryManageAction extends CallableSystemAction {
    
    public void performAction() {
        ListCategoryDialog dialog = new ListCategoryDialog();
        dialog.setVisible(true);
    }
    
    public String getName() {
        return NbBundle.getMessage(CategoryManageAction.class, "CTL_CategoryManageAction");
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
