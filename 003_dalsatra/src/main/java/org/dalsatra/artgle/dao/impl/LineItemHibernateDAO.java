/*
 * Deletes a line item after detaching it from its item and from its order's line item list.
 */
package org.dalsatra.artgle.dao.impl;

import org.dalsatra.artgle.base.GenericHibernateDAO;
import org.dalsatra.artgle.dao.LineItemDAO;
import org.dalsatra.artgle.entities.LineItem;
import org.dalsatra.artgle.entities.Order;
import org.hibernate.Session;

public class LineItemHibernateDAO extends GenericHibernateDAO<LineItem> implements LineItemDAO
{
	public LineItemHibernateDAO(Session session)
	{
		super(session);
	}

	public void delete(LineItem lineItem)
	{
		getSession().refresh(lineItem);   
		lineItem.setItem(null);
		Order order = lineItem.getOrder();
		if (order != null)
		{
			lineItem.setOrder(null);
			// Removing it from the order's collection keeps the in-memory order from still holding
			// the deleted line item.
			order.getLineItems().remove(lineItem);
		}
		super.delete(lineItem);
	}
}
