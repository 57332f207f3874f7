/*
 * Toolbar and menu action that brings up the favorites window. If none is open, it finds or
 * creates the window, opens and activates it, and then loads the first user from UserService and
 * shows that user's favorites. If a window is already open, it only activates it.
 */
package org.dalsatra.artgle.favorite;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.SwingUtilities;

import org.dalsatra.artgle.entities.User;
import org.dalsatra.artgle.services.ServiceLocator;
import org.dalsatra.artgle.services.UserService;
import org.dalsatra.ui.ToolBarButton;
import org.openide.util.ImageUtilities;
import org.openide.util.NbBundle;
import org.openide.util.actions.Presenter;

public class FavoriteAction extends AbstractAction implements Presenter.Toolbar {
    public ToolBarButton toolBarButton = new ToolBarButton(this);

    public FavoriteAction() {
        super(NbBundle.getMessage(FavoriteAction.class, "CTL_FavoriteAction"));
        this.putValue(SMALL_ICON, new ImageIcon(ImageUtilities.loadImage("icon/favorite.png", true)));
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        ExploreFavoriteImageTopComponent component = ExploreFavoriteImageTopComponent.getOpened();
        if (component == null) {
            final ExploreFavoriteImageTopComponent instance = ExploreFavoriteImageTopComponent.findInstance();
            instance.open();
            instance.requestActive();
            // Deferred with invokeLater, so the user is loaded after the open and activation
            // requests. If findAll(0, 1) returns null or an empty list, the window stays empty.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    UserService service = ServiceLocator.findService(UserService.class);
                    List<User> users = service.findAll(0, 1);
                    if (users != null && !users.isEmpty()) {
                        User user = users.get(0);
                        instance.setUser(user);
                    }
                }
            });

        } else {
            component.requestActive();
        }
    }

    /**
     * Returns the same ToolBarButton instance on every call.
     */
    public Component getToolbarPresenter() {
        return toolBarButton;
    }
}
