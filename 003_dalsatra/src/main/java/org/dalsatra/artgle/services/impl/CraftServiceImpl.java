/*
 * Hibernate-backed Craft service that runs HQL on the DAO's session to list a craft's top-level
 * categories and its pictures, with the highest ids first.
 */
package org.dalsatra.artgle.services.impl;

import java.util.ArrayList;
import java.util.List;

import org.dalsatra.artgle.base.AbstractGenericService;
import org.dalsatra.artgle.dao.CraftDAO;
import org.dalsatra.artgle.entities.Category;
import org.dalsatra.artgle.entities.Craft;
import org.dalsatra.artgle.entities.Picture;
import org.dalsatra.artgle.services.CraftService;
import org.hibernate.Query;
import org.hibernate.Session;

public class CraftServiceImpl extends AbstractGenericService<Craft, CraftDAO>
        implements CraftService {

    public CraftServiceImpl(CraftDAO dao) {
        super(dao);
    }

    @Override
    public List<Category> findCategorysByCraft(Long craftId) {
        Session session = myDAO.getSession();
        // The parentCategory=null condition limits the result to root categories, which have no
        // parent.
        String hql = "from Category category where category.craft.id=? and category.parentCategory=null";
        Query query = session.createQuery(hql);

        // A null craft id returns an empty list without running the query, so no null is ever
        // bound to the placeholder.
        if (craftId != null) {
            query.setLong(0, craftId);
        } else {
            return new ArrayList<>();
        }
        return query.list();
    }

    @Override
    public List<Picture> findPicturesByCraft(Long craftId) {
        Session session = myDAO.getSession();
        String hql = "from Picture picture "
                + " where picture.craft.id=:craftId order by picture.id desc";
        Query query = session.createQuery(hql);
        query.setLong("craftId", craftId);
        return query.list();
    }

}
