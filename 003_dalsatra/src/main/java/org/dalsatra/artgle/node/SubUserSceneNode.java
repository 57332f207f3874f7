/*
 * Lists every user as a UserSceneNode child under the scene view's all-users node, and hands the
 * same SceneShowTopComponent to every child. Users are fetched from UserService on each addNotify,
 * and refreshData repeats that query.
 */
package org.dalsatra.artgle.node;

import java.util.List;

import org.dalsatra.artgle.entities.User;
import org.dalsatra.artgle.scene.SceneShowTopComponent;
import org.dalsatra.artgle.services.ServiceLocator;
import org.dalsatra.artgle.services.UserService;
import org.openide.nodes.Children;

public class SubUserSceneNode extends Children.Keys<User> {

    private SceneShowTopComponent component;

    public SubUserSceneNode(SceneShowTopComponent component) {
        this.component = component;
    }

    @Override
    protected org.openide.nodes.Node[] createNodes(User user) {
        return new org.openide.nodes.Node[]{new UserSceneNode(user, component)};
    }

    @Override
    protected void addNotify() {
        UserService userService = ServiceLocator.findService(UserService.class);
        List<User> items = userService.findAll();
        setKeys(items);
    }

    public void refreshData() {
        addNotify();
    }
}
