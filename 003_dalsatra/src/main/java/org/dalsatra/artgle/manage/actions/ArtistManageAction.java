package org.dalsatra.artgle.manage.actions;

import org.dalsatra.artgle.manage.ui.ListArtistDialog;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.actions.CallableSystemAction;

/**
 * Menu action that opens a new ListArtistDialog each time it is invoked. It runs on the calling
 * thread because asynchronous returns false. Its label comes from the CTL_ArtistManageAction
 * bundle key, and initialize sets noIconInMenu so menus show it without an icon.
 */
public final class ArtistManageAction extends CallableSystemAction {

    @Override
    public void performAction() {
        ListArtistDialog dialog = new ListArtistDialog();
        dialog.setVisible(true);
    }

    @Override
    public String getName() {
        return NbBundle.getMessage(ArtistManageAction.class, "CTL_ArtistManageAction");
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
