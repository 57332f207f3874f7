/*
 * Menu and toolbar action that opens the user list dialog. The toolbar button is built once in the
 * constructor and reused, and initialize also loads the icon image and stores it under SMALL_ICON.
 */
package org.dalsatra.artgle.manage.actions;

import java.awt.Component;

import javax.swing.ImageIcon;

import org.dalsatra.artgle.manage.ui.ListUserDialog;
import org.dalsatra.ui.ToolBarButton;
import org.openide.util.HelpCtx;
import org.openide.util.ImageUtilities;
import org.openide.util.NbBundle;
import org.openide.util.actions.CallableSystemAction;

/**
 * 用户管理操作
 */
public final class UserManageAction extends CallableSystemAction {

    /**
     * Public and assigned in the constructor; getToolbarPresenter returns this same button each
     * time.
     */
    public ToolBarButton toolBarButton;
    
    public UserManageAction() {
        toolBarButton = new ToolBarButton(this);
    }
    
    @Override
    public final void performAction() {
        new ListUserDialog().setVisible(true);
    }

    @Override
    public final String getName() {
        return NbBundle.getMessage(UserManageAction.class, "CTL_UserManageAction");
    }

    @Override
    protected final void initialize() {
        super.initialize();
        // The icon is loaded from the same resource path that iconResource returns; the true
        // argument asks loadImage for a localized variant of that image.
        ImageIcon icon = new ImageIcon(ImageUtilities.loadImage("icon/userManage.png", true));
        this.putValue(SMALL_ICON, icon);
    }

    @Override
    protected final String iconResource() {
        return "icon/userManage.png";
    }

    @Override
    public final HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }

    @Override
    protected final boolean asynchronous() {
        // False keeps performAction on the calling thread, so the user list dialog opens where the
        // action was invoked.
        return false;
    }

    @Override
    public final Component getToolbarPresenter() {
        return toolBarButton;
    }
    
}
