package org.dalsatra.artgle.dao.impl;

import org.dalsatra.artgle.base.GenericHibernateDAO;
import org.dalsatra.artgle.dao.PurchaseDAO;
import org.dalsatra.artgle.entities.Purchase;
import org.hibernate.Session;

/**
 * Binds the generic Hibernate DAO to Purchase entities over a given session, with no overrides of
 * its own.
 */
public class PurchaseHibernateDAO extends GenericHibernateDAO<Purchase> implements PurchaseDAO
{
	public PurchaseHibernateDAO(Session session)
	{
		super(session);
	}
}
