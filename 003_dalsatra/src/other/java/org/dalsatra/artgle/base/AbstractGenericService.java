/*
 * A generic service that forwards each GenericService call unchanged to the DAO passed in, adding
 * no logic of its own. The class and its write methods (delete, deleteById, merge, save, evit and
 * clear) carry the project's Transactional annotation, while the read methods have it only through
 * the class.
 */
package org.dalsatra.artgle.base;

import java.util.List;

import org.dalsatra.artgle.hibernate.Transactional;
import org.hibernate.criterion.Criterion;

@Transactional
public abstract class AbstractGenericService<T, V extends GenericDAO<T>> implements GenericService<T>
{
	/**
	 * Typed as the concrete DAO interface V so subclasses can call its own methods without
	 * casting.
	 */
	protected V myDAO;

	public AbstractGenericService(final V dao)
	{
		myDAO = dao;
	}

	@Override
	@Transactional
	public void delete(final T entity)
	{
		myDAO.delete(entity);
	}

	@Override
	@Transactional
	public void deleteById(final long id)
	{
		myDAO.deleteById(id);
	}

	@Override
	public List<T> findAll()
	{
		return myDAO.findAll();
	}

	@Override
	public List<T> findAll(final int first, final int maxResults)
	{
		// Paging arguments pass through as given; the DAO decides the ordering and how limits are
		// read.
		return myDAO.findAll(first, maxResults);

	}

	@Override
	public List<T> findByCriteria(final Criterion... criterions)
	{
		return myDAO.findByCriteria(criterions);
	}

	@Override
	public List<T> findByCriteria(final int firstResult, final int maxResult, final Criterion... criterions)
	{
		return myDAO.findByCriteria(firstResult, maxResult, criterions);
	}

	@Override
	public List<T> findByExample(final T exampleInstance, final String[] excludeProperty)
	{
		return myDAO.findByExample(exampleInstance, excludeProperty);
	}

	@Override
	public T findById(final Long id, final boolean lock)
	{
		return myDAO.findById(id, lock);
	}

	@Override
	public T findById(final Long id)
	{
		return myDAO.findById(id);
	}

	@Override
	public int getCount()
	{
		return myDAO.getCount();
	}

	@Override
	@Transactional
	public T merge(final T entity)
	{
		return myDAO.merge(entity);
	}

	@Override
	@Transactional
	public T save(final T entity)
	{
		return myDAO.save(entity);
	}

	@Override
	@Transactional
	public T evit(final T entity)
	{
		return myDAO.evit(entity);
	}

	@Override
	@Transactional
	public void clear()
	{
		myDAO.clear();
	}
}
