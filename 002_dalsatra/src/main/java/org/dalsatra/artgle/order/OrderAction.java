/*
 * A toolbar and menu action that opens the order list window. It shares its icon path with
 * ListOrderTopComponent and shows itself in the toolbar through a single ToolBarButton.
 */
package org.dalsatra.artgle.order;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;

import org.dalsatra.artgle.util.TCManager;
import org.dalsatra.ui.ToolBarButton;
import org.openide.util.ImageUtilities;
import org.openide.util.NbBundle;
import org.openide.util.actions.Presenter;

/** Opens the tree of the customers and their orders. */
public class OrderAction extends AbstractAction implements Presenter.Toolbar {
    /**
     * Created once with this action, so the toolbar always gets the same button.
     */
    public ToolBarButton toolBarButton = new ToolBarButton(this);

    public OrderAction() {
        super(NbBundle.getMessage(OrderAction.class, "CTL_OrderAction"));
        // The icon is loaded from ListOrderTopComponent's icon path, so the action and that window
        // show the same image.
        this.putValue(SMALL_ICON, new ImageIcon(ImageUtilities.loadImage(ListOrderTopComponent.ICON_PATH, true)));
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        TCManager.openListOrderTC();
    }

    /**
     * Returns the same button on each call, as the Presenter.Toolbar contract lets the toolbar ask
     * for it.
     */
    public Component getToolbarPresenter() {
        return toolBarButton;
    }
}
