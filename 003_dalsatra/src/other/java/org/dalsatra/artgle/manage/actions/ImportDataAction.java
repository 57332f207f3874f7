package org.dalsatra.artgle.manage.actions;

import java.awt.Component;

import org.dalsatra.artgle.manage.ui.ImportDialog;
import org.dalsatra.ui.ToolBarButton;
import org.openide.util.HelpCtx;
import org.openide.util.NbBundle;
import org.openide.util.actions.CallableSystemAction;

/**
 * Menu and toolbar action that opens a new ImportDialog on each invocation, where ImportWorker
 * does the actual import. It runs on the calling thread because asynchronous returns false. Its
 * name comes from CTL_ImportDataAction and its icon from icon/import.png, and the toolbar shows it
 * as a ToolBarButton built around this action.
 */
public final class ImportDataAction extends CallableSystemAction {
    
    public void performAction() {
        ImportDialog dialog = new ImportDialog();
        dialog.setVisible(true);
    }

    public String getName() {
        return NbBundle.getMessage(ImportDataAction.class, "CTL_ImportDataAction");
    }
    
    @Override
    protected String iconResource() {
        return "icon/import.png";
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
