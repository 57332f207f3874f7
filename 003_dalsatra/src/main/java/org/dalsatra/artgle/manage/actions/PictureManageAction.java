package org.dalsatra.artgle.manage.actions;

import org.dalsatra.artgle.manage.ui.ListPictureDialog;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.actions.CallableSystemAction;

/**
 * Menu action that opens a new ListPictureDialog each time it is invoked. It runs on the calling
 * thread because asynchronous returns false. Its name is read from the CTL_PictureCategoryAction
 * bundle key, and noIconInMenu hides its icon in menus.
 */
public final class PictureManageAction extends CallableSystemAction {

    public void performAction() {
        ListPictureDialog dialog = new ListPictureDialog();
        dialog.setVisible(true);
    }

    public String getName() {
        return NbBundle.getMessage(PictureManageAction.class, "CTL_PictureCategoryAction");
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
