package org.dalsatra.artgle.dao.impl;

import org.dalsatra.artgle.base.GenericHibernateDAO;
import org.dalsatra.artgle.dao.SaleItemDAO;
import org.dalsatra.artgle.entities.SaleItem;
import org.hibernate.Session;

/**
 * Binds the generic Hibernate DAO to SaleItem entities over a given session, with no overrides of
 * its own.
 */
public class SaleItemHibernateDAO extends GenericHibernateDAO<SaleItem> implements SaleItemDAO
{
	public SaleItemHibernateDAO(Session session)
	{
		super(session);
	}
}
