/*
 * Menu and toolbar action that opens a new export dialog each time it is performed. The toolbar
 * button is created once in the constructor, and getToolbarPresenter returns that same instance on
 * every call.
 */
package org.dalsatra.artgle.manage.actions;

import java.awt.Component;

import org.dalsatra.artgle.manage.ui.ExportDialog;
import org.dalsatra.ui.ToolBarButton;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.actions.CallableSystemAction;

/**
 * 导出数据操作
 */
public final class ExportDataAction extends CallableSystemAction {

    public ToolBarButton toolBarButton;
    
    public ExportDataAction() {
        toolBarButton = new ToolBarButton(this);
    }
    
    @Override
    public final void performAction() {
        new ExportDialog().setVisible(true);
    }

    @Override
    public final String getName() {
        return NbBundle.getMessage(ExportDataAction.class, "CTL_ExportDataAction");
    }

    @Override
    protected final String iconResource() {
        return "icon/export.png";
    }

    @Override
    public final HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }

    @Override
    protected final boolean asynchronous() {
        // Returning false makes the platform run performAction on the calling thread instead of a
        // background one, which suits opening a Swing dialog.
        return false;
    }

    @Override
    public final Component getToolbarPresenter() {
        return toolBarButton;
    }

}
