/*
 * Deletes crafts after unlinking their categories and pictures on both sides, and lists every
 * craft once.
 */
package org.dalsatra.artgle.dao.impl;

import java.util.List;

import org.dalsatra.artgle.base.GenericHibernateDAO;
import org.dalsatra.artgle.dao.CraftDAO;
import org.dalsatra.artgle.entities.Category;
import org.dalsatra.artgle.entities.Craft;
import org.dalsatra.artgle.entities.Picture;
import org.hibernate.Query;
import org.hibernate.Session;

public class CraftHibernateDAO extends GenericHibernateDAO<Craft> implements CraftDAO
{
	public CraftHibernateDAO(Session session)
	{
		super(session);
	}

	public void delete(Craft craft)
	{
	   	// Refresh reloads the craft from the database so its category and picture collections
	   	// match current rows before they are edited.
	   	getSession().refresh(craft);
		
		List<Category> craftCategories = getSession().createQuery("from Category category where category.craft.id=?").setLong(0, craft.getId()).list();
				   
		for(Category category1: craftCategories)
		{
			category1.setCraft(null); 
			craft.getCategorys().remove(category1);
			getSession().merge(category1);
		}
		
		List<Picture> craftPictures = getSession().createQuery("from Picture picture where picture.craft.id=?").setLong(0, craft.getId()).list();
		
		for(Picture picture:craftPictures)
		{
			picture.setCraft(null); 
			craft.getPictures().remove(picture);
			getSession().merge(picture);
		}
		// With both collections emptied and then nulled, the merge below writes a craft with no
		// children, which delete then removes.
		craft.setPictures(null);
		craft.setCategorys(null);
		getSession().merge(craft);
		getSession().delete(craft);
	}

	public List<Craft> findAll()
	{
	    // Distinct keeps each craft once in the returned list.
	    Query q = getSession().createQuery("select distinct craft from Craft craft");
		return q.list();
	}

}
