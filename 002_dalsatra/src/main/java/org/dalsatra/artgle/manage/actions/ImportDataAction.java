/*
 * Menu and toolbar action that opens a new import dialog each time it is performed. Unlike the
 * export and user-management actions, getToolbarPresenter builds a new ToolBarButton on every call
 * instead of keeping one instance.
 */
package org.dalsatra.artgle.manage.actions;

import java.awt.Component;

import org.dalsatra.artgle.manage.ui.ImportDialog;
import org.dalsatra.ui.ToolBarButton;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.actions.CallableSystemAction;

/**
 * 导入数据操作
 */
public final class ImportDataAction extends CallableSystemAction {

    @Override
    public final void performAction() {
        new ImportDialog().setVisible(true);
    }

    @Override
    public final String getName() {
        return NbBundle.getMessage(ImportDataAction.class, "CTL_ImportDataAction");
    }

    @Override
    protected final String iconResource() {
        return "icon/import.png";
    }

    @Override
    public final HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }

    @Override
    protected final boolean asynchronous() {
        // False keeps performAction on the calling thread, so the dialog is created where the
        // action is invoked.
        return false;
    }

    @Override
    public final Component getToolbarPresenter() {
        return new ToolBarButton(this);
    }

}
