/*
 * Action labelled from the bundle with the icon/favorite.png image that opens FavoriteTopComponent
 * through findInstance and makes it active; on a toolbar it appears as a ToolBarButton wrapping
 * this same action.
 */
package org.dalsatra.artgle.favorite;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;

import org.dalsatra.ui.ToolBarButton;
import org.openide.util.ImageUtilities;
import org.openide.util.NbBundle;
import org.openide.util.actions.Presenter;

public class FavoriteAction extends AbstractAction implements Presenter.Toolbar {

    public FavoriteAction () {
        super(NbBundle.getMessage(FavoriteAction.class, "CTL_FavoriteAction"));
        putValue(SMALL_ICON, new ImageIcon(ImageUtilities.loadImage("icon/favorite.png", true)));
    }
    
    @Override
    public void actionPerformed(ActionEvent e) {
        FavoriteTopComponent favoriteMyTitleTopComponent = FavoriteTopComponent.findInstance();
        favoriteMyTitleTopComponent.open();
        favoriteMyTitleTopComponent.requestActive();
    }

    @Override
    public Component getToolbarPresenter() {
        // Each call builds a new button around this action.
        return new ToolBarButton(this);
    }

}
