/*
 * Child factory that shows a user's open order as one OrderNode. Both the first population and
 * refreshData ask OrderService for the open order by user id, so there is exactly one key.
 */
package org.dalsatra.artgle.node;

import java.util.Arrays;

import org.dalsatra.artgle.entities.Order;
import org.dalsatra.artgle.entities.User;
import org.dalsatra.artgle.services.OrderService;
import org.dalsatra.artgle.services.ServiceLocator;
import org.openide.nodes.Children;
import org.openide.nodes.Node;

public class UserOrderNode extends Children.Keys<Order> {

    private User user;

    public UserOrderNode(User user) {
        this.user = user;
    }

    @Override
    protected Node[] createNodes(Order order) {
        return new Node[]{new OrderNode(order)};
    }

    @Override
    protected void addNotify() {
        setKeys(Arrays.asList(new Order[]{this.orderService.findOpenByUserId(user.getId())}));
    }
    
    /**
     * Set during construction, so it is ready when addNotify runs.
     */
    private OrderService orderService = ServiceLocator.findService(OrderService.class);
    
    public void refreshData() {
        setKeys(Arrays.asList(new Order[]{this.orderService.findOpenByUserId(user.getId())}));
    }
}
