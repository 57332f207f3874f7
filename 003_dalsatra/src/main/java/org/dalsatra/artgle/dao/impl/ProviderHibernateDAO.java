/*
 * Deletes a provider while keeping everything it supplied: pictures and frames are loaded and
 * unlinked one by one, and mats, scenes and products are unlinked with bulk updates.
 */
package org.dalsatra.artgle.dao.impl;

import java.util.List;

import org.dalsatra.artgle.base.GenericHibernateDAO;
import org.dalsatra.artgle.dao.ProviderDAO;
import org.dalsatra.artgle.entities.Frame;
import org.dalsatra.artgle.entities.Picture;
import org.dalsatra.artgle.entities.Provider;
import org.hibernate.Session;

public class ProviderHibernateDAO extends GenericHibernateDAO<Provider> implements ProviderDAO
{
	public ProviderHibernateDAO(Session session)
	{
		super(session);
	}

	public void delete(Provider provider)
	{
		getSession().refresh(provider);
		
		List<Picture> providerPictures = getSession().createQuery("from Picture p where p.provider.id=?").setLong(0, provider.getId()).list();
		
		for (Picture picture : providerPictures)
		{
			picture.setProvider(null);
			getSession().merge(picture);
		}
		
		List<Frame> providerFrames = getSession().createQuery("from Frame f where f.provider.id=?").setLong(0, provider.getId()).list();
		
		for (Frame frame : providerFrames)
		{
			frame.setProvider(null);
			getSession().merge(frame);
		}
		
		// mats, scenes and products of the provider lose it too
		for (String entity : new String[] { "Mat", "Scene", "Product" })
		{
			// Each bulk HQL update goes straight to the database and bypasses the session, so
			// already loaded Mat, Scene or Product instances keep their old provider in memory;
			// the entity names come from the fixed array above.
			getSession().createQuery("update " + entity + " set provider = null where provider.id=?").setLong(0, provider.getId()).executeUpdate();
		}
		
		super.delete(provider);
	}
}
