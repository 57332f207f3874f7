package org.dalsatra.artgle.dao.impl;

import org.dalsatra.artgle.base.GenericHibernateDAO;
import org.dalsatra.artgle.dao.PurchaseItemDAO;
import org.dalsatra.artgle.entities.PurchaseItem;
import org.hibernate.Session;

/**
 * Binds the generic Hibernate DAO to PurchaseItem entities over a given session, adding no methods
 * or overrides of its own.
 */
public class PurchaseItemHibernateDAO extends GenericHibernateDAO<PurchaseItem> implements PurchaseItemDAO
{
	public PurchaseItemHibernateDAO(Session session)
	{
		super(session);
	}
}
