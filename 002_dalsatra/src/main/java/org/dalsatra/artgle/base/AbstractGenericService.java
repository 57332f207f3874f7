/*
 * Base service that forwards each GenericService call unchanged to the DAO given to the
 * constructor, adding no logic of its own. Subclasses fix the entity type T and the DAO type V.
 * The commit-after markers that govern transactions are declared on the GenericService interface,
 * not in this class.
 */
package org.dalsatra.artgle.base;

import java.util.List;

import org.hibernate.criterion.Criterion;

public abstract class AbstractGenericService<T, V extends GenericDAO<T>>  implements GenericService<T>  {

	/**
	 * Typed as V rather than GenericDAO, so subclasses can call their own DAO's extra methods
	 * without casting.
	 */
	protected V myDAO;

	public AbstractGenericService(V myDAO) {
		super();
		this.myDAO = myDAO;
	}

	
	
	@Override
	public void delete(T object) {
		myDAO.delete(object);
	}

	@Override
	public void deleteById(long id) {
		myDAO.deleteById(id);
	}

	public List<T> findAll() {
		return myDAO.findAll();
	}

	/**
	 * Paging arguments pass straight through; how firstRow and numberOfRows are applied is decided
	 * by the DAO.
	 */
	public List<T> findAll(int firstRow, int numberOfRows) {
		return myDAO.findAll(firstRow, numberOfRows);

	}

	public List<T> findByCriteria(Criterion... criterion) {
		return myDAO.findByCriteria(criterion);
	}

	public List<T> findByCriteria(int firstRow, int numberOfRows,
			Criterion... criterion) {
		return myDAO.findByCriteria(firstRow, numberOfRows, criterion);

	}

	public List<T> findByExample(T object, String[] excludeProperty) {
			return myDAO.findByExample(object,excludeProperty) ;
	}

	public T findById(Long id, boolean lock) {

		return myDAO.findById( id,  lock);
	}

	public T findById(Long id) {
		return myDAO.findById(id);
	}

	public int getCount() {
		return myDAO.getCount();
	}

	@Override
	public T merge(T object) {
		return myDAO.merge(object);
	}

	@Override
	public T save(T object) {
		return myDAO.save(object);
	}

	@Override
	public T evit(T object) {
		return myDAO.evit(object);
	}
	@Override
	public void clear() {
		myDAO.clear();
	}
	
	

}
