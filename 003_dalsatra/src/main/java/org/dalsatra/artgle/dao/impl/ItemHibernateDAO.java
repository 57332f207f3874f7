/*
 * Binds the generic Hibernate DAO to Item entities over a given session, with no overrides.
 */
package org.dalsatra.artgle.dao.impl;

import org.dalsatra.artgle.base.GenericHibernateDAO;
import org.dalsatra.artgle.dao.ItemDAO;
import org.dalsatra.artgle.entities.Item;
import org.hibernate.Session;

public class ItemHibernateDAO extends GenericHibernateDAO<Item> implements ItemDAO
{
	public ItemHibernateDAO(Session session)
	{
		super(session);
	}
}
