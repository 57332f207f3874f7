package org.dalsatra.artgle.base;

import java.util.List;

import org.hibernate.criterion.Criterion;

/**
 * The service-side counterpart of GenericDAO, without session access; each method has the same
 * contract as the DAO method of the same name.
 */
public interface GenericService<T>
{
	/**
	 * Retrieve an entity by id.
	 */
	public T findById(final Long id);

	/**
	 * Retrieve an entity by id. Use the lock if you may write the entity
	 */
	public T findById(final Long id, final boolean lock);

	/**
	 * Retrieve all.
	 */
	public List<T> findAll();

	/**
	 * Retrieve all, paged
	 */
	public List<T> findAll(final int first, final int maxResults);

	/**
	 * Retrieve entities matching example.
	 */
	public List<T> findByExample(final T exampleInstance, final String[] excludeProperty);

	/**
	 * Retrieve entities matching criteria.
	 */
	public List<T> findByCriteria(final Criterion... criterion);

	/**
	 * Retrieve entities matching criteria, paged
	 */
	public List<T> findByCriteria(final int firstResult, final int maxResult, final Criterion... criterion);

	/**
	 * Get entity count
	 */
	public int getCount();

	/**
	 * Merge operation.
	 */
	public T merge(final T entity);

	/**
	 * Save operation.
	 */
	public T save(final T entity);

	/**
	 * Evict operation.
	 */
	public T evit(final T entity);

	/**
	 * Delete operation.
	 */
	public void delete(final T entity);

	/**
	 * Delete by id
	 * 
	 * @param id
	 */
	public void deleteById(long id);

	/**
	 * Removes every stored entity of type T.
	 */
	public void clear();

}
