/*
 * Runs every GenericDAO operation through the one Hibernate Session given at construction, for the
 * entity class set in the constructor. The finders build Criteria or HQL queries on that class and
 * sort by id, newest first. Writes go straight to the session, so flushing and committing are left
 * to whoever owns it.
 */
package org.dalsatra.artgle.base;

import java.util.Iterator;
import java.util.List;

import org.dalsatra.artgle.utils.ClassUtil;
import org.hibernate.Criteria;
import org.hibernate.LockMode;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Example;
import org.hibernate.criterion.Order;

/**
 * Implementation of <code>GenericDAO</code> interface.
 */
public abstract class GenericHibernateDAO<T> implements GenericDAO<T>
{

	/** Entity class. */
	private Class<T> entityClass;
	private Session session;

	public GenericHibernateDAO(final Session session)
	{
		this.session = session;
		// entityClass is set once here from the runtime class, and every query and lookup below
		// names it.
		entityClass = ClassUtil.getGenericType(getClass());
	}

	@Override
	public Session getSession()
	{
		return session;
	}

	@Override
	@SuppressWarnings("unchecked")
	public T findById(final Long id)
	{
		return session.get(entityClass, id);
	}

	@Override
	@SuppressWarnings("unchecked")
	public T findById(final Long id, final boolean lock)
	{
		T entity;

		if (lock)
		{
			// UPGRADE asks the database for a row lock held until the transaction ends, for
			// callers that will write the entity.
			entity = session.get(entityClass, id, LockMode.UPGRADE);
		} else
		{
			entity = session.get(entityClass, id);
		}

		return entity;
	}

	@Override
	public List<T> findAll()
	{
		return findByCriteria();
	}

	@Override
	@SuppressWarnings("unchecked")
	public List<T> findAll(final int first, final int maxResults)
	{
		// Example: first=20 and maxResults=10 return the 21st to 30th entities when they are
		// ordered by id descending.
		final Query query = session.createQuery("select distinct entity from " + entityClass.getName() + " as entity order by entity.id desc");
		query.setFirstResult(first);
		query.setMaxResults(maxResults);
		return query.list();
	}

	/**
	 * Retrieve entities matching example, ignoring the given properties.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public List<T> findByExample(final T exampleInstance, final String[] excludeProperty)
	{
		final Criteria crit = session.createCriteria(entityClass).addOrder(Order.desc("id"));
		final Example example = Example.create(exampleInstance);
		// excludeProperty must not be null; pass an empty array to exclude nothing.
		for (final String exclude : excludeProperty)
		{
			example.excludeProperty(exclude);
		}
		crit.add(example);
		return crit.list();
	}

	@Override
	@SuppressWarnings("unchecked")
	public List<T> findByCriteria(final Criterion... criterions)
	{
		final Criteria crit = session.createCriteria(entityClass).addOrder(Order.desc("id"));

		for (final Criterion c : criterions)
		{
			crit.add(c);
		}
		// The criteria are ANDed together, and DISTINCT_ROOT_ENTITY drops, in memory, the repeated
		// root entities that joins produce.
		crit.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);
		return crit.list();
	}

	@Override
	@SuppressWarnings("unchecked")
	public List<T> findByCriteria(final int firstResult, final int maxResult, final Criterion... criterions)
	{
		final Criteria crit = session.createCriteria(entityClass).addOrder(Order.desc("id"));

		crit.setFirstResult(firstResult);

		// A maxResult of zero or less means no limit; the limit counts SQL rows before duplicates
		// are collapsed.
		if (maxResult > 0)
		{
			crit.setMaxResults(maxResult);
		}

		for (final Criterion c : criterions)
		{
			crit.add(c);
		}

		crit.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);

		return crit.list();
	}

	@Override
	public T save(final T entity)
	{
		// saveOrUpdate inserts a transient entity or reattaches a detached one, and the same
		// instance is returned.
		session.saveOrUpdate(entity);

		return entity;
	}

	@Override
	public void delete(final T entity)
	{
		session.delete(entity);
	}

	@Override
	public void deleteById(final long id)
	{
		// This bulk HQL delete runs in the database without loading the entity, so cascades and
		// instances already in the session are not touched.
		final String hqlDelete = "delete from " + entityClass.getName() + " as entity where entity.id=?";
		final Query query = session.createQuery(hqlDelete);
		query.setLong(0, id);
		query.executeUpdate();
	}

	@Override
	@SuppressWarnings("unchecked")
	public T merge(final T entity)
	{
		return (T) session.merge(entity);
	}

	@Override
	public T evit(final T entity)
	{
		session.evict(entity);

		return entity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public int getCount()
	{
		// count(*) comes back as a Long, and intValue keeps only its low 32 bits beyond
		// Integer.MAX_VALUE.
		final Iterator<Long> result = session.createQuery("select count(*) from " + entityClass.getName()).iterate();
		return result.next().intValue();
	}

	@Override
	@SuppressWarnings("unchecked")
	public void clear()
	{
		// Unlike deleteById, each entity is loaded and deleted through the session, so mapped
		// cascades apply.
		for (final Object entity : findAll())
		{
			delete((T) entity);
		}
	}
}
