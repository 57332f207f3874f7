/*
 * Gives Size entities a Hibernate DAO that adds nothing to the inherited generic operations, all
 * run against the session passed to the constructor.
 */
package org.dalsatra.artgle.dao.impl;

import org.dalsatra.artgle.base.GenericHibernateDAO;
import org.dalsatra.artgle.dao.SizeDAO;
import org.dalsatra.artgle.entities.Size;
import org.hibernate.Session;

public class SizeHibernateDAO extends GenericHibernateDAO<Size> implements SizeDAO {

	public SizeHibernateDAO(Session session) {
		super(session);
	}
}
