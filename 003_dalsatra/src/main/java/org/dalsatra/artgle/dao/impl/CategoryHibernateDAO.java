/*
 * Deletes a category after unlinking the pictures filed under it and the subcategories beneath it,
 * so both survive with no category or parent.
 */
package org.dalsatra.artgle.dao.impl;

import java.util.List;

import org.dalsatra.artgle.base.GenericHibernateDAO;
import org.dalsatra.artgle.dao.CategoryDAO;
import org.dalsatra.artgle.entities.Category;
import org.dalsatra.artgle.entities.Picture;
import org.hibernate.Session;

public class CategoryHibernateDAO extends GenericHibernateDAO<Category> implements CategoryDAO
{
	public CategoryHibernateDAO(Session session)
	{
		super(session);
	}

	public void delete(Category category)
	{
		
		// Each matched picture loses its category on both sides of the association before merge
		// writes the change.
		List<Picture> pictures = getSession().createQuery("from Picture picture where picture.category.id=?").setLong(0, category.getId()).list();
		for(Picture picture:pictures)
		{
			picture.setCategory(null); 
			category.getPictures().remove(picture);
			getSession().merge(picture);
		}
		
		// Subcategories become top-level rather than being deleted; only direct children are
		// matched by this query.
		List<Category> categories = getSession().createQuery("from Category category  where category.parentCategory.id=?").setLong(0, category.getId()).list();
		for(Category cat: categories)
		{
			cat.setParentCategory(null);
			category.getSubCategorys().remove(cat);
			getSession().merge(cat);
		}
		
		
		getSession().delete(category);
	}
}
