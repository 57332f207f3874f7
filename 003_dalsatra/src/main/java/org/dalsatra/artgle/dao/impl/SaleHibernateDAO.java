package org.dalsatra.artgle.dao.impl;

import org.dalsatra.artgle.base.GenericHibernateDAO;
import org.dalsatra.artgle.dao.SaleDAO;
import org.dalsatra.artgle.entities.Sale;
import org.hibernate.Session;

/**
 * Binds the generic Hibernate DAO to Sale entities over a given session, with no overrides.
 */
public class SaleHibernateDAO extends GenericHibernateDAO<Sale> implements SaleDAO
{
	public SaleHibernateDAO(Session session)
	{
		super(session);
	}
}
