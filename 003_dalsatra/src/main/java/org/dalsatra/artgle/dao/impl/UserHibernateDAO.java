/*
 * Deletes User entities through Hibernate after first deleting every Favorite they own; other
 * operations come unchanged from the generic DAO bound to the given session.
 */
package org.dalsatra.artgle.dao.impl;

import java.util.Iterator;
import java.util.List;

import org.dalsatra.artgle.base.GenericHibernateDAO;
import org.dalsatra.artgle.dao.UserDAO;
import org.dalsatra.artgle.entities.Favorite;
import org.dalsatra.artgle.entities.User;
import org.hibernate.Session;

public class UserHibernateDAO extends GenericHibernateDAO<User> implements UserDAO {

	public UserHibernateDAO(Session session) {
		super(session);
	}
	
	@Override
	public void delete(User user) {
		getSession().refresh(user);
		List<Favorite> favorites = getSession().createQuery("from Favorite f where f.user.id=?").setLong(0, user.getId()).list();
		Iterator<Favorite> itr = favorites.iterator();
		// Each favorite is removed from the refreshed user's own collection and has its user
		// cleared before being deleted, so the in-memory user no longer holds rows that are being
		// removed when the inherited delete runs.
		while(itr.hasNext()) { 
			Favorite fav = itr.next();
			user.getFavorites().remove(fav);
			fav.setUser(null);
			getSession().delete(fav);
		}
		
		super.delete(user);
	}
}
