/*
 * Deletes a picture with its dependents: favorites of the picture are deleted, items showing it
 * are deleted after their line items, and its image and thumbnail files are erased before the
 * picture row is removed through the session directly.
 */
package org.dalsatra.artgle.dao.impl;

import java.io.File;
import java.util.List;

import org.dalsatra.artgle.base.GenericHibernateDAO;
import org.dalsatra.artgle.dao.PictureDAO;
import org.dalsatra.artgle.entities.Favorite;
import org.dalsatra.artgle.entities.Item;
import org.dalsatra.artgle.entities.LineItem;
import org.dalsatra.artgle.entities.Picture;
import org.dalsatra.artgle.image.ImageResourceService;
import org.hibernate.Session;

public class PictureHibernateDAO extends GenericHibernateDAO<Picture> implements PictureDAO
{
	private ImageResourceService imageResourceService;
	
	public PictureHibernateDAO(Session session, ImageResourceService imageResourceService)
	{
		super(session);
		this.imageResourceService = imageResourceService;
		// The assert runs only with assertions enabled; otherwise a null service surfaces later as
		// a NullPointerException inside delete.
		assert this.imageResourceService != null;
	}

	public void delete(Picture picture)
	{
		getSession().refresh(picture);
		
		// Favorites of the picture are removed outright rather than unlinked.
		List<Favorite> favorites = getSession().createQuery("from Favorite f where f.picture.id=?").setLong(0, picture.getId()).list();
		
		for (Favorite favorite: favorites)
		{
			getSession().delete(favorite);
		}

		List<Item> items = getSession().createQuery("from Item i where i.picture.id=?").setLong(0, picture.getId()).list();
		for (Item item: items)
		{
			List<LineItem> lineItems = getSession().createQuery("from LineItem i where i.item.id=?").setLong(0, item.getId()).list();
			for (LineItem lineItem: lineItems)
			{
				lineItem.setItem(null);
				item.getLineItems().remove(lineItem);
				getSession().delete(lineItem);
			}
			item.setPicture(null);
			getSession().delete(item);
		}
		
		// Each file is removed only if present, so a picture without stored images still deletes.
		File pictureFile = this.imageResourceService.getPictureFile(picture);
		if (pictureFile.exists())
		{
			pictureFile.delete();
		}
		
		File pictureThumbFile = this.imageResourceService.getPictureThumbFile(picture);
		if (pictureThumbFile.exists())
		{
			pictureThumbFile.delete();
		}

		getSession().delete(picture);
	}
}
