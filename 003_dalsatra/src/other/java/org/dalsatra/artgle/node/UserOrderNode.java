/*
 * Gives one user a single child, an OrderNode for the user's open order, fetched from OrderService
 * on first expansion and again on each refreshData call.
 */
package org.dalsatra.artgle.node;

import java.util.Arrays;

import org.dalsatra.artgle.entities.Order;
import org.dalsatra.artgle.entities.User;
import org.dalsatra.artgle.services.OrderService;
import org.dalsatra.artgle.services.ServiceLocator;
import org.openide.nodes.Children;

public class UserOrderNode extends Children.Keys<Order> {
    private User user;

    public UserOrderNode(User user) {
        this.user = user;
    }

    @Override
    protected org.openide.nodes.Node[] createNodes(Order order) {
        return new org.openide.nodes.Node[]{new OrderNode(order)};
    }

    @Override
    protected void addNotify() {
        Order order = orderService.findOpenByUserId(this.user.getId());
        // The one order is wrapped in a list because setKeys takes a collection, so there is
        // always exactly one key.
        setKeys(Arrays.asList(new Order[]{order}));
    }
    /**
     * Field initializers run before the constructor body, so this service is set before addNotify
     * can be called, even though it is declared below that method.
     */
    private OrderService orderService = (OrderService) ServiceLocator.findService(OrderService.class);

    public void refreshData() {
        Order order = orderService.findOpenByUserId(this.user.getId());
        setKeys(Arrays.asList(new Order[]{order}));
    }
}
