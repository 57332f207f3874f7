/*
 * Child factory that turns each of a user's favorites into one FavoriteNode. Keys come from the
 * user object's own favorites when the children are first needed, and from FavoriteService by user
 * id on refreshData.
 */
package org.dalsatra.artgle.node;

import org.dalsatra.artgle.entities.Favorite;
import org.dalsatra.artgle.entities.User;
import org.dalsatra.artgle.services.FavoriteService;
import org.dalsatra.artgle.services.ServiceLocator;
import org.openide.nodes.Children;
import org.openide.nodes.Node;

public class UserFavoriteNode extends Children.Keys<Favorite> {

    private User user;

    public UserFavoriteNode(User user) {
        this.user = user;
    }

    @Override
    protected Node[] createNodes(Favorite fav) {
        return new Node[]{new FavoriteNode(fav)};
    }

    @Override
    protected void addNotify() {
        setKeys(user.getFavorites());
    }
    
    /**
     * Initialized when the object is built, before the constructor body runs, even though it sits
     * below addNotify.
     */
    private FavoriteService favoriteService = ServiceLocator.findService(FavoriteService.class);
    
    public void refreshData() {
        setKeys(favoriteService.findByUserId(user.getId()));
    }
}
