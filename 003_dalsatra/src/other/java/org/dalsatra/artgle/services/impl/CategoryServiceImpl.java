/*
 * Category service that implements the tree queries with HQL and Criteria on the DAO's session. It
 * also builds a category's full name recursively and counts pictures across a category and its
 * direct children.
 */
package org.dalsatra.artgle.services.impl;

import java.util.List;

import org.dalsatra.artgle.base.AbstractGenericService;
import org.dalsatra.artgle.dao.CategoryDAO;
import org.dalsatra.artgle.entities.Category;
import org.dalsatra.artgle.entities.Picture;
import org.dalsatra.artgle.hibernate.Transactional;
import org.dalsatra.artgle.services.CategoryService;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.criterion.Expression;

public class CategoryServiceImpl extends AbstractGenericService<Category, CategoryDAO>
        implements CategoryService {

    public CategoryServiceImpl(CategoryDAO dao) {
        super(dao);
    }

    @Transactional
    @Override
    public void delete(Category entity) {
        super.delete(entity);
    }

    @Override
    public List<Category> findRootCategorys() {
        // Root categories are those whose parentCategory is null.
        return myDAO.findByCriteria(Expression.isNull("parentCategory"));
    }

    /**
     * Walks up the parent chain recursively and joins names with hyphens from the root down; for
     * example, Oil under Painting under Art gives Art-Painting-Oil, and a root gives just its own
     * name.
     */
    @Override
    public String getTotalName(Category category) {
        Category parentCategroy = category.getParentCategory();
        String name = category.getName();
        if (parentCategroy == null) {
            return name;
        } else {
            return String.format("%s-%s", getTotalName(parentCategroy), name);
        }

    }

    @Override
    public List<Category> findSubCategorys(Long categoryId) {
        Session session = myDAO.getSession();
        // Returns only direct children, because the filter is on the parent's id and does not
        // reach deeper descendants.
        Query query = session.createQuery(" from Category category where category.parentCategory.id=?");
        query.setLong(0, categoryId);
        return query.list();
    }

    @Override
    public List<Category> findRootByCraft(Long craftId) {
        Session session = myDAO.getSession();
        // Roots of one craft: categories with no parent whose craft id equals the argument.
        String hql = " from Category category where category.parentCategory=null and category.craft.id=?";
        Query query = session.createQuery(hql);
        query.setLong(0, craftId);
        return query.list();
    }

    @Override
    public List<Category> findByCraft(Long craftId) {
        Session session = myDAO.getSession();
        String hql = " from Category category where category.craft.id=?";
        Query query = session.createQuery(hql);
        query.setLong(0, craftId);
        return query.list();
    }

    @Override
    public List<Picture> findPictures(Long categoryId) {
        Session session = myDAO.getSession();
        // Lists pictures linked directly to the category, highest id first; pictures of
        // subcategories are not included.
        Query query = session.createQuery("from Picture picture where picture.category.id=?  order by picture.id desc");
        query.setLong(0, categoryId);
        return query.list();
    }

    @Override
    public int getPictureCount(Long categoryId) {
        Session session = myDAO.getSession();
        // Counts pictures of the category itself plus those of its direct subcategories, not
        // grandchildren; for example, 3 on the category and 5 on one child give 8.
        Query query = session.createQuery(
                "select count(*) from Picture picture where picture.category.id=:id or picture.category.parentCategory.id=:id");
        query.setLong("id", categoryId);
        List list = query.list();
        if (!list.isEmpty()) {
            // The count comes back as a numeric object, so it is parsed from its string form
            // rather than cast to a specific type.
            String countString = list.get(0).toString();
            return Integer.parseInt(countString);
        }
        return 0;
    }

    @Override
    public List<Category> findAll() {
        Session session = myDAO.getSession();
        Query query = session.createQuery("select distinct category from Category category order by category.id");
        return query.list();
    }

}
