/*
 * Order-side counterpart of UserNode. As a leaf it stands for one user and holds the User in its
 * lookup. As the parent made by the no-argument constructor, its children are all users through
 * SubUserOrderNode. The leaf's only action looks up that user's open order through OrderService
 * and shows it in the order image window.
 */
package org.dalsatra.artgle.node;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import org.dalsatra.artgle.entities.Order;
import org.dalsatra.artgle.entities.User;
import org.dalsatra.artgle.order.ExploreOrderImageTopComponent;
import org.dalsatra.artgle.services.OrderService;
import org.dalsatra.artgle.services.ServiceLocator;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.util.NbBundle;
import org.openide.util.lookup.Lookups;

public class OrderUserNode extends AbstractNode {

    /**
     * Null for the all-users parent, which therefore has no actions and keeps the default
     * preferred action.
     */
    private User user;

    public OrderUserNode(User user) {
        super(Children.LEAF, Lookups.singleton(user));
        this.user = user;

        String name = user.getName();
        setName(name);
        setDisplayName(name);
        setIconBaseWithExtension("/icon/tree.png");
    }

    public OrderUserNode() {
        super(new SubUserOrderNode());

        String name = NbBundle.getMessage(OrderUserNode.class, "OrderUserNode.AllUsers");
        setName(name);
        setDisplayName(name);
    }

    /**
     * Valid only on the all-users parent; on a leaf the children are not a SubUserOrderNode and
     * the cast throws.
     */
    public void refresh() {
        SubUserOrderNode c = (SubUserOrderNode) this.getChildren();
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
            putValue(NAME, NbBundle.getMessage(OrderNode.class, "View"));
        }

        @Override
        public void actionPerformed(ActionEvent ev) {
            User u = OrderUserNode.this.getLookup().lookup(User.class);
            // The lookup holds a User only on a leaf, so this check keeps the query from running
            // without an id; whatever findOpenByUserId returns goes to setOrder unchanged.
            if (u != null) {
                OrderService service = (OrderService) ServiceLocator.findService(OrderService.class);
                Order order = service.findOpenByUserId(u.getId());

                ExploreOrderImageTopComponent tc = ExploreOrderImageTopComponent.findInstance();
                tc.setOrder(order);
                tc.open();
                tc.requestActive();
            }
        }
    }
}
