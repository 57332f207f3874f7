/*
 * Runs frame queries as HQL on the DAO's session. Exact and partial number lookups, and the
 * provider and material filters, are fixed queries. findBy assembles its query text from the
 * search names and the optional size and price bounds. Its price bounds first pass through the
 * ImagePriceService so that they are compared with each frame's stored preferential price.
 */
package org.dalsatra.artgle.services.impl;

import java.util.List;

import org.dalsatra.artgle.base.AbstractGenericService;
import org.dalsatra.artgle.dao.FrameDAO;
import org.dalsatra.artgle.entities.Frame;
import org.dalsatra.artgle.image.ImagePriceService;
import org.dalsatra.artgle.services.FrameService;
import org.hibernate.Query;

public class FrameServiceImpl extends AbstractGenericService<Frame, FrameDAO> implements FrameService
{
	
	/**
	 * Supplies the conversion applied to findBy's price bounds.
	 */
	private ImagePriceService imagePriceService;
	public FrameServiceImpl(FrameDAO dao,ImagePriceService imagePriceService)
	{
		super(dao);
		this.imagePriceService = imagePriceService;
	}

	@Override
	public Frame findByNumber(String number)
	{
		Query query = myDAO.getSession().createQuery(" from Frame frame where frame.number=?");
		query.setString(0, number);
		return (Frame)query.uniqueResult();
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<Frame> findByNumberLike(String number)
	{
		Query query = myDAO.getSession().createQuery("from Frame f where  f.number like ?");
		// Trims the fragment and wraps it in % so that it matches anywhere in the number. A null
		// number throws NullPointerException at trim.
		query.setString(0, "%"+number.trim()+"%");
		return query.list();
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<Frame> findBy(String[] names, int minWidth, int maxWidth,
			int minHeight, int maxHeight, float minPrice, float maxPrice)
	{
		// For the names {oak, gold}, the text becomes select distinct f from Frame f where (
		// f.name like ? or f.name like ? ), followed by any bound clauses. The names are bound as
		// %oak% and %gold%.
		StringBuilder queryString =new StringBuilder("select distinct f ");
		queryString.append("from Frame f where");
		queryString.append(" (");
		if (names.length > 0)
		{
			for (String aName : names)
			{
				queryString.append(" f.name like ?").append(" or");
			}
			//去掉最后的 or
			queryString.delete(queryString.lastIndexOf("or"), queryString.length());
		}
		else
		{
			// With no names the bracket holds a test that is always true, so only the bounds
			// filter the frames.
			queryString.append(" 1=1");
		}
		queryString.append(")");
		
		// A bound of zero means no limit and adds no clause. A nonzero bound is written into the
		// query text as a number, not bound as a parameter.
		if(minWidth!=0){
			queryString.append(" and (f.width) >= ").append(minWidth);
		}
		if(maxWidth!=0){
			queryString.append(" and (f.width) <= ").append(maxWidth);
		}
		if(minHeight!=0){
			queryString.append(" and (f.height) >= ").append(minHeight);
		}
		if(maxHeight!=0){
			queryString.append(" and (f.height) <= ").append(maxHeight);
		}
		if(minPrice!=0){
			// Each price bound is converted before the comparison, so the limit is checked against
			// preferentialPrice on the converted scale.
			float price = imagePriceService.caculateFramePreferentialPrice(minPrice);
			queryString.append(" and f.preferentialPrice >= ").append(price);
		}
		if(maxPrice!=0){
			float price = imagePriceService.caculateFramePreferentialPrice(maxPrice);
			queryString.append(" and f.preferentialPrice <= ").append(price);
		}
		
		Query query = myDAO.getSession().createQuery(queryString.toString());
		// Parameter i fills the i-th like placeholder, which matches the order in which the names
		// were appended.
		for (int i = 0; i < names.length; i++)
		{
			query.setString(i, "%" + names[i] + "%");
		}
		return query.list();
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<Frame> findByProviderId(Long id) {
		Query query = myDAO.getSession().createQuery(" from Frame frame where frame.provider.id=?");
		query.setLong(0, id);
		return query.list();
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<Frame> findByMaterialAndProvider(Long material, Long id) {
		Query query = myDAO.getSession().createQuery(" from Frame frame where frame.material.id=? and frame.provider.id=?");
		query.setLong(0, material);
		query.setLong(1, id);
		return query.list();
	}

}
