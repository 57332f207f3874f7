/*
 * Opens the data management window from the toolbar, behind a login. If that window is already
 * showing, it is only brought to the front. Otherwise the login dialog runs, and the window is
 * opened and activated only after a certified login.
 */
package org.dalsatra.artgle.manage.ui;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;

import org.dalsatra.ui.ToolBarButton;
import org.openide.util.ImageUtilities;
import org.openide.util.NbBundle;
import org.openide.util.actions.Presenter;
import org.openide.windows.TopComponent;

public class DataManageAction extends AbstractAction implements Presenter.Toolbar {

	public DataManageAction() {
		super(
			NbBundle.getMessage(DataManageAction.class, "CTL_DataManageAction"));
		// The icon is loaded from the resource path icon/dataManage.png.
		putValue(SMALL_ICON, new ImageIcon(ImageUtilities.loadImage("icon/dataManage.png",true)));
	}
	
    public void actionPerformed(ActionEvent actionEvent) {
    	TopComponent findShowingDataManageTopTopComponent = DataManageTopComponent.findShowingDataManageTopTopComponent();
    	if(findShowingDataManageTopTopComponent!=null){
    		findShowingDataManageTopTopComponent.requestActive();
    		return;
    	}
		ManageLoginDialog dialog = new ManageLoginDialog();
		dialog.setVisible(true);
		// Stops here when the login dialog does not report certification.
		if(!dialog.isCerted()) return;
        TopComponent dataTopComponent = DataManageTopComponent.findInstance();
        dataTopComponent.open();
        dataTopComponent.requestActive();
    }

    public Component getToolbarPresenter() {
        // Each call wraps this action in a new toolbar button.
        return new ToolBarButton(this);
    }
}
