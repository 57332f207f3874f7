/*
 * Opens the start page window and gives it focus. It acts as a plain action and also supplies a
 * ToolBarButton built around itself as its toolbar presenter.
 */
package org.dalsatra.artgle.start;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;

import org.dalsatra.ui.ToolBarButton;
import org.openide.util.ImageUtilities;
import org.openide.util.NbBundle;
import org.openide.util.actions.Presenter;
import org.openide.windows.TopComponent;

public class StartAction extends AbstractAction implements Presenter.Toolbar {

    /**
     * The field initializer runs before the constructor body, so the button is built around this
     * action before the action's name and icon are set.
     */
    public ToolBarButton toolBarButton = new ToolBarButton(this);

    public StartAction() {

        super(NbBundle.getMessage(StartAction.class, "CTL_StartAction"));
        // The small icon image is loaded from StartTopComponent.ICON_PATH.
        this.putValue(Action.SMALL_ICON, new ImageIcon(ImageUtilities.loadImage(StartTopComponent.ICON_PATH, true)));
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // findInstance returns the window registered in the window system, or else the singleton;
        // open and then requestActive show and focus it.
        TopComponent win = StartTopComponent.findInstance();
        win.open();
        win.requestActive();
    }

    // 工具栏按钮添加
    @Override
    public Component getToolbarPresenter() {
        return toolBarButton;
    }
}
