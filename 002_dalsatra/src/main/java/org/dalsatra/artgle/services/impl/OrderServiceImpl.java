/*
 * Looks up orders for a user. One lookup returns the user's OPEN order, or creates and saves a new
 * order when the user has none.
 */
package org.dalsatra.artgle.services.impl;

import java.util.List;

import org.apache.tapestry5.hibernate.annotations.CommitAfter;
import org.dalsatra.artgle.base.AbstractGenericService;
import org.dalsatra.artgle.dao.OrderDAO;
import org.dalsatra.artgle.entities.Order;
import org.dalsatra.artgle.entities.User;
import org.dalsatra.artgle.services.OrderService;
import org.hibernate.Query;
import org.hibernate.Session;

public class OrderServiceImpl extends AbstractGenericService<Order, OrderDAO> implements
		OrderService
{

	public OrderServiceImpl(OrderDAO dao)
	{
		super(dao);
	}

	@SuppressWarnings("unchecked")
	public List<Order> findByUserId(Long userId)
	{
		Query query = myDAO.getSession().createQuery("from Order order where order.user.id=?");
		query.setLong(0, userId);
		return query.list();
	}

	/**
	 * Under Tapestry's Hibernate integration, CommitAfter commits the transaction once the method
	 * returns, which writes out a newly saved order.
	 */
	@SuppressWarnings("unchecked")
	@CommitAfter
	public Order findOpenByUserId(Long userId)
	{
		Session session = myDAO.getSession();
		Query query = session.createQuery("from Order order where order.status='OPEN' and order.user.id=?");
		query.setLong(0, userId);
		List<Order> orders = query.list();
		if (orders.isEmpty())
		{
			// 无打开的订单，新建一个
			Order order = new Order();

			query = myDAO.getSession().createQuery("from User user where user.id=?");
			query.setLong(0, userId);
			User user = (User) query.uniqueResult();
			order.setUser(user);
			// The order is also added to the user's collection so that both sides of the link
			// agree within the session before the save.
			user.getOrders().add(order);

			session.save(order);
			return order;
		}
		// When several OPEN orders exist, the first one in query order is returned.
		return orders.get(0);

	}

}
