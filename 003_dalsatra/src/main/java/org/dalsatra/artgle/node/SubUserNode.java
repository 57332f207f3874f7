/*
 * Supplies one child node per user for the all-users tree node. Each addNotify fetches every user
 * from the located UserService and passes them to setKeys, which builds a leaf UserNode for each
 * through createNodes.
 */
package org.dalsatra.artgle.node;

import java.util.List;

import org.dalsatra.artgle.entities.User;
import org.dalsatra.artgle.services.ServiceLocator;
import org.dalsatra.artgle.services.UserService;
import org.openide.nodes.Children;

public class SubUserNode extends Children.Keys<User> {

    public SubUserNode() {
        UserService userService = ServiceLocator.findService(UserService.class);
    }

    @Override
    protected org.openide.nodes.Node[] createNodes(User user) {
        return new org.openide.nodes.Node[]{new UserNode(user)};
    }

    @Override
    protected void addNotify() {
        UserService userService = ServiceLocator.findService(UserService.class);
        List<User> items = userService.findAll();
        setKeys(items);
    }

    /**
     * Runs addNotify again, so the user list is fetched anew.
     */
    public void refreshData() {
        addNotify();
    }
}
