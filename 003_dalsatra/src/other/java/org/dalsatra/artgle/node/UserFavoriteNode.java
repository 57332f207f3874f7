/*
 * Supplies a FavoriteNode for each favorite of one user. The first expansion takes the list the
 * User entity already carries. refreshData instead asks FavoriteService, which is located when the
 * object is built, for the favorites stored under the user's id and replaces the keys with that
 * result.
 */
package org.dalsatra.artgle.node;

import java.util.List;

import org.dalsatra.artgle.entities.Favorite;
import org.dalsatra.artgle.entities.User;
import org.dalsatra.artgle.services.FavoriteService;
import org.dalsatra.artgle.services.ServiceLocator;
import org.openide.nodes.Children;

public class UserFavoriteNode extends Children.Keys<Favorite> {

    private User user;
    private FavoriteService favoriteService = (FavoriteService) ServiceLocator.findService(FavoriteService.class);

    public UserFavoriteNode(User user) {
        this.user = user;
    }

    @Override
    protected org.openide.nodes.Node[] createNodes(Favorite favorite) {
        return new org.openide.nodes.Node[]{new FavoriteNode(favorite)};
    }

    @Override
    protected void addNotify() {
        List<Favorite> items = user.getFavorites();
        setKeys(items);
    }

    public void refreshData() {
        List<Favorite> items = favoriteService.findByUserId(user.getId());
        setKeys(items);
    }
}
