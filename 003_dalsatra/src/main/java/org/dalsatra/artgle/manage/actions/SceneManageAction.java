package org.dalsatra.artgle.manage.actions;

import org.dalsatra.artgle.manage.ui.ListSceneDialog;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.actions.CallableSystemAction;

/**
 * Menu action that opens a new ListSceneDialog each time it is invoked. It runs on the calling
 * thread because asynchronous returns false. Its name comes from the CTL_SceneManageAction bundle
 * key, and initialize sets noIconInMenu so menus show no icon.
 */
public final class SceneManageAction extends CallableSystemAction {

    public void performAction() {
        ListSceneDialog dialog = new ListSceneDialog();
        dialog.setVisible(true);
    }

    public String getName() {
        return NbBundle.getMessage(SceneManageAction.class, "CTL_SceneManageAction");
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
