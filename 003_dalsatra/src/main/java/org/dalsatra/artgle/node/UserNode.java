/*
 * Represents users in the explorer tree in two forms: a leaf for one user that carries the User in
 * its lookup, or an all-users parent whose children come from SubUserNode. Only the leaf form
 * offers an action, which loads the user's favorites from FavoriteService and shows them in the
 * favorite image window.
 */
package org.dalsatra.artgle.node;

import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;

import org.dalsatra.artgle.entities.Favorite;
import org.dalsatra.artgle.entities.User;
import org.dalsatra.artgle.favorite.ExploreFavoriteImageTopComponent;
import org.dalsatra.artgle.services.FavoriteService;
import org.dalsatra.artgle.services.ServiceLocator;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.util.NbBundle;
import org.openide.util.lookup.Lookups;

public class UserNode extends AbstractNode {

    /**
     * Null for the all-users parent; getActions and getPreferredAction use this to tell the two
     * forms apart.
     */
    private User user;

    public UserNode(User user) {
        super(Children.LEAF, Lookups.singleton(user));
        this.user = user;

        String name = user.getName();
        setName(name);
        setDisplayName(name);
        setIconBaseWithExtension("/icon/tree.png");
    }

    public UserNode() {
        super(new SubUserNode());

        String name = NbBundle.getMessage(UserNode.class, "UserNode.AllUsers");
        setName(name);
        setDisplayName(name);
    }

    /**
     * Only valid on a node made by the no-argument constructor, because a leaf's children are not
     * a SubUserNode and the cast throws ClassCastException.
     */
    public void refresh() {
        SubUserNode c = (SubUserNode) this.getChildren();
        c.refreshData();
    }

    @Override
    public Action[] getActions(boolean context) {
        if (user == null) {
            return new Action[]{};
        }
        return new Action[]{
                    new ExploreImageAction()
                };
    }

    @Override
    public Action getPreferredAction() {
        if (user == null) {
            return super.getPreferredAction();
        }
        return new ExploreImageAction();
    }

    private class ExploreImageAction extends AbstractAction {

        public ExploreImageAction() {
            putValue(NAME, NbBundle.getMessage(UserNode.class, "UserNode.browse"));
        }

        @Override
        public void actionPerformed(ActionEvent ev) {

            // Favorites are fetched fresh on each invocation and set before open, so the window
            // shows current data when it becomes active.
            ExploreFavoriteImageTopComponent tc = ExploreFavoriteImageTopComponent.findInstance();

            User u = UserNode.this.getLookup().lookup(User.class);
            FavoriteService service = ServiceLocator.findService(FavoriteService.class);
            List<Favorite> favorites = service.findByUserId(u.getId());
            tc.setFavorites(favorites, UserNode.this.user);
            tc.open();
            tc.requestActive();
        }
    }
}
