/*
 * Binds the generic Hibernate DAO to Order entities over a given session, with no overrides.
 */
package org.dalsatra.artgle.dao.impl;

import org.dalsatra.artgle.base.GenericHibernateDAO;
import org.dalsatra.artgle.dao.OrderDAO;
import org.dalsatra.artgle.entities.Order;
import org.hibernate.Session;

public class OrderHibernateDAO extends GenericHibernateDAO<Order> implements OrderDAO
{
	public OrderHibernateDAO(Session session)
	{
		super(session);
	}
}
