package org.dalsatra.artgle.manage.actions;

import org.dalsatra.artgle.manage.ui.ListSceneTypeDialog;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.actions.CallableSystemAction;

/**
 * Menu action that opens a new ListSceneTypeDialog each time it is invoked. It runs on the calling
 * thread because asynchronous returns false. Its name comes from the CTL_SceneTypeManageAction
 * bundle key, and initialize sets noIconInMenu so menus show it without an icon.
 */
public final class SceneTypeManageAction extends CallableSystemAction {

    public void performAction() {
        ListSceneTypeDialog dialog = new ListSceneTypeDialog();
        dialog.setVisible(true);
    }

    public String getName() {
        return NbBundle.getMessage(SceneTypeManageAction.class, "CTL_SceneTypeManageAction");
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
