/*
 * Opens the mat explorer window with a list of mats. Invoking the action, for instance from its
 * toolbar button, loads every mat through MatService, while listMats lets other code show a list
 * it chose itself. The explorer gets the list first, and only then is it opened and made the
 * active window.
 */
package org.dalsatra.artgle.mat;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;

import org.dalsatra.artgle.entities.Mat;
import org.dalsatra.artgle.services.MatService;
import org.dalsatra.artgle.services.ServiceLocator;
import org.dalsatra.ui.ToolBarButton;
import org.openide.util.ImageUtilities;
import org.openide.util.NbBundle;
import org.openide.util.actions.Presenter;

/**
 * Shows mats in the mat explorer: all of them from the toolbar, or the given ones.
 */
public class MatExplorerAction extends AbstractAction implements Presenter.Toolbar {

    /**
     * Returned by getToolbarPresenter as this action's toolbar component. It is public, so other
     * code can reach the same instance.
     */
    public ToolBarButton toolBarButton = new ToolBarButton(this);

    public MatExplorerAction() {
        super(NbBundle.getMessage(MatExplorerAction.class, "CTL_MatExplorerAction"));
        putValue(SMALL_ICON, new ImageIcon(ImageUtilities.loadImage(MatExplorerTopComponent.ICON_PATH, true)));
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        listMats(ServiceLocator.findService(MatService.class).findAll());
    }

    @Override
    public Component getToolbarPresenter() {
        return toolBarButton;
    }

    /**
     * Always works on the single explorer from findInstance. The list is passed through unchanged,
     * including an empty one.
     */
    public void listMats(List<Mat> mats) {
        MatExplorerTopComponent explorer = MatExplorerTopComponent.findInstance();
        explorer.setMats(mats);
        explorer.open();
        explorer.requestActive();
    }
}
