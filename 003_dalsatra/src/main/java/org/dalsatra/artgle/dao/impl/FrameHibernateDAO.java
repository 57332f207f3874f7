/*
 * Deletes a frame together with what depends on it. Favorites on the frame are deleted, items
 * using the frame are deleted along with their line items, and the frame's five image files are
 * erased from disk before the frame itself is handed to the inherited delete.
 */
package org.dalsatra.artgle.dao.impl;

import java.io.File;
import java.util.List;

import org.dalsatra.artgle.base.GenericHibernateDAO;
import org.dalsatra.artgle.dao.FrameDAO;
import org.dalsatra.artgle.entities.Favorite;
import org.dalsatra.artgle.entities.Frame;
import org.dalsatra.artgle.entities.Item;
import org.dalsatra.artgle.entities.LineItem;
import org.dalsatra.artgle.image.ImageResourceService;
import org.hibernate.Session;

public class FrameHibernateDAO extends GenericHibernateDAO<Frame> implements FrameDAO
{
	/**
	 * Maps a frame to its image files on disk; set once by the constructor and used only by
	 * delete.
	 */
	private ImageResourceService imageResourceService;
	
	public FrameHibernateDAO(Session session, ImageResourceService imageResourceService)
	{
		super(session);
		this.imageResourceService = imageResourceService;
	}

	public void delete(Frame frame)
	{
		// Reload the frame so the id and state used by the queries below are current.
		getSession().refresh(frame);
		
		List<Favorite> favorites = getSession().createQuery("from Favorite f where f.frame.id=?").setLong(0, frame.getId()).list();
		
		for (Favorite favorite: favorites)
		{
			getSession().delete(favorite);
		}

		List<Item> items = getSession().createQuery("from Item i where i.frame.id=?").setLong(0, frame.getId()).list();
		for (Item item: items)
		{
			// Line items are deleted before their item, so no line item is left pointing at a
			// removed item.
			List<LineItem> lineItems = getSession().createQuery("from LineItem i where i.item.id=?").setLong(0, item.getId()).list();
			for (LineItem lineItem: lineItems)
			{
				lineItem.setItem(null);
				item.getLineItems().remove(lineItem);
				getSession().delete(lineItem);
			}
			item.setFrame(null);
			getSession().delete(item);
		}
		
		// Each of the five files is deleted only if it exists; the boolean returned by File.delete
		// is ignored.
		File frameFile = this.imageResourceService.getFrameFile(frame);
		if (frameFile.exists())
		{
			frameFile.delete();
		}
		
		File frameCornerFile = this.imageResourceService.getFrameCornerFile(frame);
		if (frameCornerFile.exists())
		{
			frameCornerFile.delete();
		}
		
		File frameVerticalFile = this.imageResourceService.getFrameVerticalFile(frame);
		if (frameVerticalFile.exists())
		{
			frameVerticalFile.delete();
		}
		
		File frameHorizontalFile = this.imageResourceService.getFrameHorizontalFile(frame);
		if (frameHorizontalFile.exists())
		{
			frameHorizontalFile.delete();
		}
		
		File frameThumbFile = this.imageResourceService.getFrameThumbFile(frame);
		if (frameThumbFile.exists())
		{
			frameThumbFile.delete();
		}
		
		super.delete(frame);
	}
}
