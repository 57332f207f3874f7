/*
 * Builds the scene view's user nodes. Given a User, it makes an expandable node with that User in
 * its lookup, whose children are the user's favorites. Given only the window, it makes an
 * all-users parent whose children are one UserSceneNode per user.
 */
package org.dalsatra.artgle.node;

import org.dalsatra.artgle.entities.User;
import org.dalsatra.artgle.scene.SceneShowTopComponent;
import org.openide.nodes.AbstractNode;
import org.openide.util.NbBundle;
import org.openide.util.lookup.Lookups;

public class UserSceneNode extends AbstractNode {

    public UserSceneNode(User user, SceneShowTopComponent component) {
        super(new UserFavoriteSceneNode(user, component), Lookups.singleton(user));

        String name = user.getName();
        setName(name);
        setDisplayName(name);
        setIconBaseWithExtension("/icon/tree.png");
    }

    public UserSceneNode(SceneShowTopComponent component) {
        super(new SubUserSceneNode(component));

        String name = NbBundle.getMessage(UserSceneNode.class, "UserSceneNode.AllUsers");
        setName(name);
        setDisplayName(name);
    }
}
