/*
 * Answers questions about the category tree, in which each category may point to a parent category
 * and to a craft. Lists and lookups run as Hibernate criteria or HQL through the DAO's session.
 * getTotalName walks the parent chain in memory without querying.
 */
package org.dalsatra.artgle.services.impl;

import java.util.List;

import org.dalsatra.artgle.base.AbstractGenericService;
import org.dalsatra.artgle.dao.CategoryDAO;
import org.dalsatra.artgle.entities.Category;
import org.dalsatra.artgle.entities.Picture;
import org.dalsatra.artgle.services.CategoryService;
import org.hibernate.Query;
import org.hibernate.criterion.Restrictions;

public class CategoryServiceImpl extends AbstractGenericService<Category, CategoryDAO> implements
		CategoryService
{

	public CategoryServiceImpl(CategoryDAO myDAO)
	{
		super(myDAO);
	}

	/**
	 * Roots are the categories whose parentCategory is null.
	 */
	public List<Category> findRootCategorys()
	{
		return myDAO.findByCriteria(Restrictions.isNull("parentCategory"));
	}

	/**
	 * Builds the name recursively from the root down, joining the levels with a hyphen. For
	 * example, a category named Oil under Painting under Art gives Art-Painting-Oil, and a root
	 * gives just its own name.
	 */
	public String getTotalName(Category category)
	{
		Category parentCategory = category.getParentCategory();
		String localName = category.getName();
		if (parentCategory == null)
		{
			return localName;
		}
		else
		{
			return String.format("%s-%s", getTotalName(parentCategory), localName);
		}

	}

	@SuppressWarnings("unchecked")
	public List<Category> findSubCategorys(Long parentCategoryId)
	{
		// Returns only the direct children, not deeper descendants.
		Query query = myDAO.getSession().createQuery(
				" from Category category where category.parentCategory.id=?");
		query.setLong(0, parentCategoryId);
		return query.list();
	}

	@SuppressWarnings("unchecked")
	public List<Category> findRootByCraft(Long craftId)
	{
		Query query = myDAO
				.getSession()
				.createQuery(
						" from Category category where category.parentCategory=null and category.craft.id=?");
		query.setLong(0, craftId);
		return query.list();
	}

	@SuppressWarnings("unchecked")
	public List<Category> findByCraft(Long craftId)
	{
		Query query = myDAO.getSession().createQuery(
				" from Category category where category.craft.id=?");
		query.setLong(0, craftId);
		return query.list();
	}

	@SuppressWarnings("unchecked")
	public List<Picture> findPictures(Long categoryId)
	{
		// Lists the newest pictures first, by descending id.
		Query query = myDAO.getSession().createQuery(
				"from Picture picture where picture.category.id=?  order by picture.id desc");
		query.setLong(0, categoryId);
		return query.list();
	}

	@Override
	public int getPictureCount(Long categoryId)
	{
		// Counts the pictures in the category itself plus those in its direct children, since both
		// conditions use the named parameter id. Grandchildren are not counted. For example, 3
		// pictures in the category and 2 in each of two children give 7.
		Query query = myDAO
				.getSession()
				.createQuery(
						"select count(*) from Picture picture "
								+ "where picture.category.id=:id or picture.category.parentCategory.id=:id");
		query.setLong("id", categoryId);
		List<?> counts = query.list();
		if (!counts.isEmpty())
		{
			// The count arrives as a numeric object, so it is converted through its text form. An
			// empty result yields 0.
			return Integer.parseInt(counts.get(0).toString());
		}
		return 0;
	}

	@Override
	public List<Category> findAll() {
		// Overrides the inherited findAll so that each category appears once, ordered by id.
		Query query = myDAO.getSession().createQuery("select distinct category from Category category order by category.id");
		return query.list();
	}

	@Override
	public Category findByName(String name) {
		Query query = myDAO.getSession().createQuery("select distinct category from Category category where category.name=?");
		query.setString(0, name);
		// Several categories may share a name, so the first one returned is used. Null comes back
		// when none match.
		List<Category> list = query.list();
		if(list==null || list.size()==0)
			return null;
		return list.get(0);
	}
}
