/*
 * Binds the generic Hibernate DAO to Favorite entities over a given session, adding no behaviour
 * of its own.
 */
package org.dalsatra.artgle.dao.impl;

import org.dalsatra.artgle.base.GenericHibernateDAO;
import org.dalsatra.artgle.dao.FavoriteDAO;
import org.dalsatra.artgle.entities.Favorite;
import org.hibernate.Session;

public class FavoriteHibernateDAO extends GenericHibernateDAO<Favorite>  implements FavoriteDAO
{
	public FavoriteHibernateDAO(Session session)
	{
		super(session);
	}
}
