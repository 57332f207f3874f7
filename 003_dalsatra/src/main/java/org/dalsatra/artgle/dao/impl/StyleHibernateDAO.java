/*
 * Deletes Style entities through Hibernate after first unlinking every Frame that references them,
 * so the inherited generic delete runs only once no frame points at the style.
 */
package org.dalsatra.artgle.dao.impl;

import java.util.Iterator;
import java.util.List;

import org.dalsatra.artgle.base.GenericHibernateDAO;
import org.dalsatra.artgle.dao.StyleDAO;
import org.dalsatra.artgle.entities.Frame;
import org.dalsatra.artgle.entities.Style;
import org.hibernate.Session;

public class StyleHibernateDAO extends GenericHibernateDAO<Style> implements StyleDAO {

	public StyleHibernateDAO(Session session) {
		super(session);
	}
	
	@Override
	public void delete(Style style) {
		// The style is refreshed from the database first; each frame found by its styleId then has
		// its style cleared and is merged back before the style is deleted.
		getSession().refresh(style);
		List<Frame> frames = getSession().createQuery("from Frame frame where frame.style.id=?").setLong(0, style.getId()).list();
		Iterator<Frame> itr = frames.iterator();
		while(itr.hasNext()) {
			Frame frame = itr.next();
			frame.setStyle(null);
			getSession().merge(frame);
		}
		super.delete(style);
	}
}
