/*
 * Deletes Texture entities through Hibernate after first unlinking every Mat that references them,
 * so the inherited generic delete runs only once no mat points at the texture.
 */
package org.dalsatra.artgle.dao.impl;

import java.util.Iterator;
import java.util.List;

import org.dalsatra.artgle.base.GenericHibernateDAO;
import org.dalsatra.artgle.dao.TextureDAO;
import org.dalsatra.artgle.entities.Mat;
import org.dalsatra.artgle.entities.Texture;
import org.hibernate.Session;

public class TextureHibernateDAO extends GenericHibernateDAO<Texture> implements TextureDAO {

	public TextureHibernateDAO(Session session) {
		super(session);
	}
	
	@Override
	public void delete(Texture texture) {
		// The texture is refreshed from the database first; each mat found by its textureId then
		// has its texture cleared and is merged back before the texture is deleted.
		getSession().refresh(texture);
		List<Mat> mats = getSession().createQuery("from Mat mat where mat.texture.id=?").setLong(0, texture.getId()).list();
		Iterator<Mat> itr = mats.iterator();
		while(itr.hasNext()) {
			Mat mat = itr.next();
			mat.setTexture(null);
			getSession().merge(mat);
		}
		super.delete(texture);
	}
}
