/*
 * Builds a leaf node for an order, named after the order's creation date. It also accepts a null
 * order.
 */
package org.dalsatra.artgle.node;

import java.text.DateFormat;

import org.dalsatra.artgle.entities.Order;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.util.lookup.Lookups;

/**
 * The open order of a user, named after its date.
 */
public class OrderNode extends AbstractNode {

    public OrderNode(Order order) {
        // A null order gives an empty lookup, so no order is offered to actions on this node.
        super(Children.LEAF, order == null ? Lookups.fixed() : Lookups.singleton(order));
        // Uses "-" when the order or its date is missing. Otherwise the date is formatted in the
        // default locale's medium date style.
        String name = order == null || order.getCreateDate() == null ? "-" : DateFormat.getDateInstance().format(order.getCreateDate());
        this.setName(name);
        this.setDisplayName(name);
        this.setIconBaseWithExtension("/icon/tree.png");
    }
}
