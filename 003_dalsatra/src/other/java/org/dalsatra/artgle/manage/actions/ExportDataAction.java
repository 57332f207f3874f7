package org.dalsatra.artgle.manage.actions;

import java.awt.Component;

import org.dalsatra.artgle.manage.ui.ExportDialog;
import org.dalsatra.ui.ToolBarButton;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.actions.CallableSystemAction;

/**
 * Menu and toolbar action that opens a new ExportDialog on each invocation, where ExportWorker
 * does the actual export. It runs on the calling thread because asynchronous returns false. Its
 * name comes from CTL_ExportDataAction and its icon from icon/export.png, and the toolbar shows it
 * as a ToolBarButton built around this action.
 */
public final class ExportDataAction extends CallableSystemAction {
    
    public void performAction() {
        ExportDialog dialog = new ExportDialog();
        dialog.setVisible(true);
    }
    
    public String getName() {
        return NbBundle.getMessage(ExportDataAction.class, "CTL_ExportDataAction");
    }
    
    @Override
    protected String iconResource() {
        return "icon/export.png";
    }
    
    public HelpCtx getHelpCtx() {
        return HelpCtx.DEFAULT_HELP;
    }

    @Override
    public Component getToolbarPresenter() {
        return new ToolBarButton(this);
    }
    
    @Override
    protected boolean asynchronous() {
        return false;
    }
}
