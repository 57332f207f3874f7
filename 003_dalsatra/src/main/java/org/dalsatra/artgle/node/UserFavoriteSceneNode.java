/*
 * Supplies one FavoriteSceneNode per favorite of a single user, each bound to the shared
 * SceneShowTopComponent.
 */
package org.dalsatra.artgle.node;

import java.util.List;

import org.dalsatra.artgle.entities.Favorite;
import org.dalsatra.artgle.entities.User;
import org.dalsatra.artgle.scene.SceneShowTopComponent;
import org.dalsatra.artgle.services.FavoriteService;
import org.dalsatra.artgle.services.ServiceLocator;
import org.openide.nodes.Children;

public class UserFavoriteSceneNode extends Children.Keys<Favorite> {

    private User user;
    private SceneShowTopComponent component;

    public UserFavoriteSceneNode(User user, SceneShowTopComponent component) {
        this.user = user;
        this.component = component;
    }

    @Override
    protected org.openide.nodes.Node[] createNodes(Favorite favorite) {
        return new org.openide.nodes.Node[]{new FavoriteSceneNode(favorite, component)};
    }

    @Override
    protected void addNotify() {
        // The first expansion uses the favorites the User entity already holds, with no service
        // call.
        List<Favorite> items = user.getFavorites();
        setKeys(items);
    }

    /**
     * Re-reads the favorites from FavoriteService by user id, so the keys reflect the stored data
     * rather than the list held by the User; setKeys keeps the nodes of keys equal to old ones and
     * creates nodes only for new keys.
     */
    public void refreshData() {
        FavoriteService service = ServiceLocator.findService(FavoriteService.class);
        List<Favorite> items = service.findByUserId(this.user.getId());
        setKeys(items);
    }
}
