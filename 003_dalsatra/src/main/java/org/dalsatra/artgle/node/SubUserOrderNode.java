/*
 * Lists every user as an OrderUserNode child. The UserService is located once at construction and
 * kept in a field, and each addNotify or refreshData call re-queries findAll and replaces the
 * keys.
 */
package org.dalsatra.artgle.node;

import java.util.List;

import org.dalsatra.artgle.entities.User;
import org.dalsatra.artgle.services.ServiceLocator;
import org.dalsatra.artgle.services.UserService;
import org.openide.nodes.Children;

public class SubUserOrderNode extends Children.Keys<User> {

    private UserService userService;

    public SubUserOrderNode() {
        userService = ServiceLocator.findService(UserService.class);
    }

    @Override
    protected org.openide.nodes.Node[] createNodes(User user) {
        return new org.openide.nodes.Node[]{new OrderUserNode(user)};
    }

    @Override
    protected void addNotify() {
        List<User> items = userService.findAll();
        setKeys(items);
    }

    public void refreshData() {
        addNotify();
    }
}
