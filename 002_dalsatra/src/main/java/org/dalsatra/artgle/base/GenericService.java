/*
 * Contract for entity services over type T: lookups by id, plain, paged and criteria queries, a
 * count, and write operations. Each write method carries Tapestry's @CommitAfter, so the Hibernate
 * transaction commits after the call returns when the service is advised for it. The read methods
 * carry no such marker.
 */
package org.dalsatra.artgle.base;

import java.util.List;

import org.apache.tapestry5.hibernate.annotations.CommitAfter;
import org.hibernate.criterion.Criterion;

public interface GenericService<T> {
	public T findById(Long id);

	public T findById(Long id, boolean lock);

	public List<T> findAll();

	public List<T> findAll(int firstRow, int numberOfRows);

	public List<T> findByExample(T object, String[] excludeProperty);

	public List<T> findByCriteria(Criterion... criterion);

	public List<T> findByCriteria(int firstRow, int numberOfRows,
			Criterion... criterion);

	public int getCount();

	@CommitAfter
	public T merge(T object);

	@CommitAfter
	public T save(T object);

	@CommitAfter
	public T evit(T object);
	@CommitAfter
	public void delete(T object);
	@CommitAfter
	public void deleteById(long id);
	
	@CommitAfter
	public void clear();
}
