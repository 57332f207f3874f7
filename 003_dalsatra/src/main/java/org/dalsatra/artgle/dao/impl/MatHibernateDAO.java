/*
 * Deletes a mat and everything that references it. A mat can sit in any of three slots on a
 * favorite or an item; favorites keep existing with that slot cleared, whereas items using the mat
 * in any slot are deleted along with their line items. The mat's three image files are then
 * erased, and finally the mat row itself.
 */
package org.dalsatra.artgle.dao.impl;

import java.io.File;
import java.util.List;

import org.dalsatra.artgle.base.GenericHibernateDAO;
import org.dalsatra.artgle.dao.MatDAO;
import org.dalsatra.artgle.entities.Favorite;
import org.dalsatra.artgle.entities.Item;
import org.dalsatra.artgle.entities.LineItem;
import org.dalsatra.artgle.entities.Mat;
import org.dalsatra.artgle.image.ImageResourceService;
import org.hibernate.Session;

public class MatHibernateDAO extends GenericHibernateDAO<Mat> implements MatDAO
{
	/**
	 * Supplies the mat's image file locations; each File it returns is null-checked in delete
	 * before use.
	 */
	private ImageResourceService imageResourceService;
	
	public MatHibernateDAO(Session session, ImageResourceService imageResourceService)
	{
		super(session);
		this.imageResourceService = imageResourceService;
	}

	public void delete(Mat mat)
	{
		// Refresh brings the mat up to date so getId and the later queries see its stored state.
		getSession().refresh(mat);
		
		// Separate queries cover the first, second and third slots; a favorite holding the mat in
		// two slots is returned by two queries and cleared in each.
		List<Favorite> firstMatFavorites = getSession().createQuery("from Favorite favorite where favorite.firstMat.id=?").setLong(0, mat.getId()).list();
		for (Favorite favorite : firstMatFavorites)
		{
			favorite.setFirstMat(null);
			getSession().merge(favorite);
		}
		
		List<Favorite> secondMatFavorites = getSession().createQuery("from Favorite favorite where favorite.secondMat.id=?").setLong(0, mat.getId()).list();
		for (Favorite favorite : secondMatFavorites)
		{
			favorite.setSecondMat(null);
			getSession().merge(favorite);
		}
		
		List<Favorite> thirdMatFavorites = getSession().createQuery("from Favorite favorite where favorite.thirdMat.id=?").setLong(0, mat.getId()).list();
		for (Favorite favorite : thirdMatFavorites)
		{
			favorite.setThirdMat(null);
			getSession().merge(favorite);
		}
		
		// Items are removed, not just unlinked; their line items are deleted first so none keeps
		// pointing at a removed item.
		List<Item> firstMatItems = getSession().createQuery("from Item i where i.firstMat.id=?").setLong(0, mat.getId()).list();
		for (Item item: firstMatItems)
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
		
		List<Item> secondMatItems = getSession().createQuery("from Item i where i.secondMat.id=?").setLong(0, mat.getId()).list();
		for (Item item: secondMatItems)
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
		
		List<Item> thirdMatItems = getSession().createQuery("from Item i where i.thirdMat.id=?").setLong(0, mat.getId()).list();
		for (Item item: thirdMatItems)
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
		
		
		// A null File or a missing file is skipped, so a mat without stored images still deletes.
		File matAbbrFile = this.imageResourceService.getMatAbbrFile(mat);
		if ((matAbbrFile != null) && (matAbbrFile.exists()))
		{
			matAbbrFile.delete();
		}
		
		File matFile = this.imageResourceService.getMatFile(mat);
		if ((matFile != null) && (matFile.exists()))
		{
			matFile.delete();
		}
		
		File matThumbFile = this.imageResourceService.getMatThumbFile(mat);
		if ((matThumbFile != null) && (matThumbFile.exists()))
		{
			matThumbFile.delete();
		}
		
		// The mat row goes last, after every reference to it has been cleared or removed.
		super.delete(mat);
	}
}
