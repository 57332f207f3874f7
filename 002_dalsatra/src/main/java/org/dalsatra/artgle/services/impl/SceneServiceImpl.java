/*
 * Runs scene queries as HQL over the DAO's session. It offers an exact lookup by number, a partial
 * number search, and a search by several names whose OR condition is assembled at run time.
 */
package org.dalsatra.artgle.services.impl;

import java.util.List;

import org.dalsatra.artgle.base.AbstractGenericService;
import org.dalsatra.artgle.dao.SceneDAO;
import org.dalsatra.artgle.entities.Scene;
import org.dalsatra.artgle.services.SceneService;
import org.hibernate.Query;

public class SceneServiceImpl extends AbstractGenericService<Scene, SceneDAO> implements SceneService
{
	public SceneServiceImpl(SceneDAO dao)
	{
		super(dao);
	}

	@Override
	public Scene findByNumber(String number)
	{
		Query query = myDAO.getSession().createQuery(" from Scene scene where scene.number=?");
		query.setString(0, number);
		// Returns null when no scene has this number. uniqueResult throws if several do.
		return (Scene)query.uniqueResult();
	}
	
	
	@SuppressWarnings("unchecked")
	@Override
	public List<Scene> findBy(String[] names)
	{
		StringBuilder queryString =new StringBuilder("select distinct s ");
		queryString.append("from Scene s where");
		queryString.append(" (");
		if (names.length > 0)
		{
			for (String aName : names)
			{
				// For the names {hall, garden}, the condition becomes ( s.name like ? or s.name
				// like ? ), bound as %hall% and %garden%.
				queryString.append(" s.name like ?").append(" or");
			}
			//去掉最后的 or
			queryString.delete(queryString.lastIndexOf("or"), queryString.length());
		}
		else
		{
			// With no names the bracket holds a test that is always false, so the query still runs
			// but returns an empty list.
			queryString.append(" 1=0");
		}
		queryString.append(")");
		
		Query query = myDAO.getSession().createQuery(queryString.toString());
		for (int i = 0; i < names.length; i++)
		{
			query.setString(i, "%" + names[i] + "%");
		}
		return query.list();
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<Scene> findByNumberLike(String number)
	{
		Query query = myDAO.getSession().createQuery("from Scene s where  s.number like ?");
		// Trims the fragment and wraps it in %, so a null number throws NullPointerException.
		query.setString(0, "%"+number.trim()+"%");
		return query.list();
	}

}
