/*
 * Runs mat queries as HQL over the DAO's session. It offers an exact lookup by number, a partial
 * number search, filters by texture and by provider, and a search by several names whose OR
 * clauses are built at run time.
 */
package org.dalsatra.artgle.services.impl;

import java.util.ArrayList;
import java.util.List;

import org.dalsatra.artgle.base.AbstractGenericService;
import org.dalsatra.artgle.dao.MatDAO;
import org.dalsatra.artgle.entities.Mat;
import org.dalsatra.artgle.services.MatService;
import org.hibernate.Query;

public class MatServiceImpl extends AbstractGenericService<Mat, MatDAO> implements MatService
{

	public MatServiceImpl(MatDAO myDAO) {
		super(myDAO);
	}

	@Override
	public Mat findByNumber(String number)
	{
		Query query = myDAO.getSession().createQuery(" from Mat mat where mat.number=?");
		query.setString(0, number);
		// Returns null when no mat has this number. uniqueResult throws if several do.
		return (Mat)query.uniqueResult();
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<Mat> findBy(String[] names)
	{
		// An empty names array returns a new empty list without touching the database.
		if (names.length == 0)
		{
			return new ArrayList<Mat>();
		}
		StringBuilder queryString =new StringBuilder("select distinct m ");
		queryString.append("from Mat m where");
		queryString.append(" (");
		if (names.length > 0)
		{
			for (String aName : names)
			{
				// Each name adds one like placeholder joined by or. For the names {red, linen},
				// the condition reads ( m.name like ? or m.name like ? ).
				queryString.append(" m.name like ?").append(" or");
			}
		}
		//去掉最后的 or
		queryString.delete(queryString.lastIndexOf("or"), queryString.length());
		queryString.append(")");
		
		Query query = myDAO.getSession().createQuery(queryString.toString());
		// Binds %name% to each placeholder in array order, so a name matches anywhere in the mat's
		// name.
		for (int i = 0; i < names.length; i++)
		{
			query.setString(i, "%" + names[i] + "%");
		}
		return query.list();
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<Mat> findByNumberLike(String number) {
		Query query = myDAO.getSession().createQuery("from Mat m where  m.number like ?");
		// A null number throws NullPointerException at trim.
		query.setString(0, "%"+number.trim()+"%");
		return query.list();
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<Mat> findByTextureId(Long id) {
		// The texture and provider filters compare the id of the related entity.
		Query query = myDAO.getSession().createQuery("from Mat m where m.texture.id=?");
		query.setLong(0, id);
		return query.list();
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<Mat> findByProviderId(Long id) {
		Query query = myDAO.getSession().createQuery("from Mat m where m.provider.id=?");
		query.setLong(0, id);
		return query.list();
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<Mat> findByTextureAndProvider(Long textureId, Long providerId) {
		Query query = myDAO.getSession().createQuery("from Mat m where m.texture.id=? and m.provider.id=?");
		query.setLong(0, textureId);
		query.setLong(1, providerId);
		return query.list();
	}

}
