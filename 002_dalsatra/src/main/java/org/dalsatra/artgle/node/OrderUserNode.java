/*
 * Tree node for orders, built in one of two ways. Given a User, it is a leaf with that user in its
 * lookup, and its only action, also the default, opens the user's open order in the order image
 * window. Given no arguments, it is the all-users parent: its children come from SubUserOrderNode
 * and it offers no actions. The user field, null only for the parent, decides which behaviour the
 * action methods pick.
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
	 * Null when the node was made by the no-argument constructor.
	 */
	private User user;

	public OrderUserNode(User user) {
		super(Children.LEAF, Lookups.singleton(user));
		this.user = user;

		String name = user.getName();
		this.setName(name);
		this.setDisplayName(name);
		this.setIconBaseWithExtension("/icon/tree.png");

	}

	public OrderUserNode() {
		super(new SubUserOrderNode());

		String name = NbBundle.getMessage(OrderUserNode.class, "OrderUserNode.AllUsers");
		this.setName(name);
		this.setDisplayName(name);

	}

	/**
	 * Reloads the children; the cast holds only for the all-users node, whose children are a
	 * SubUserOrderNode.
	 */
	public void refresh() {
		SubUserOrderNode subNode = (SubUserOrderNode) this.getChildren();
		subNode.refreshData();
	}

	@Override
	public Action[] getActions(boolean arg0) {
		if (user == null)
			return new Action[] {};

		return new Action[] { new ExploreImageAction() };
	}

	@Override
	public Action getPreferredAction() {
		if (user == null)
			return super.getPreferredAction();

		return new ExploreImageAction();
	}

	private class ExploreImageAction extends AbstractAction {

		public ExploreImageAction() {
			super();

			this.putValue(Action.NAME, NbBundle.getMessage(OrderNode.class, "View"));
		}

		@Override
		public void actionPerformed(ActionEvent arg0) {

			// Reads the user back from the lookup filled in by the user constructor; the all-users
			// node has none, so the action then does nothing.
			User user = OrderUserNode.this.getLookup().lookup(User.class);

			if (user != null) {
				Order order = ServiceLocator.findService(OrderService.class).findOpenByUserId(user.getId());

				ExploreOrderImageTopComponent top = ExploreOrderImageTopComponent.findInstance();
				top.setOrder(order);
				top.open();
				top.requestActive();
			}

		}

	}

}
