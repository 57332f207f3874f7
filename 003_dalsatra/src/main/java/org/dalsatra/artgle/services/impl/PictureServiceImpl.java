/*
 * Looks up pictures with HQL queries run on the DAO's Hibernate session, adding to the generic
 * behaviour inherited from AbstractGenericService. Each query binds its values to positional ?
 * parameters. findBy builds its query from only the filters that are set. It collects the
 * conditions and their values in matching order, then binds them by index.
 */
package org.dalsatra.artgle.services.impl;

import java.util.ArrayList;
import java.util.List;

import org.dalsatra.artgle.base.AbstractGenericService;
import org.dalsatra.artgle.dao.PictureDAO;
import org.dalsatra.artgle.entities.Picture;
import org.dalsatra.artgle.services.PictureService;
import org.hibernate.Query;

public class PictureServiceImpl extends AbstractGenericService<Picture, PictureDAO>
        implements PictureService {

    public PictureServiceImpl(PictureDAO dao) {
        super(dao);
    }

    @SuppressWarnings("unchecked")
    @Override
    public List<Picture> findByCategoryId(Long categoryId) {
        // Pictures are ordered by id descending, so the highest ids come first.
        Query query = myDAO.getSession().createQuery(
                "from Picture picture where picture.category.id=? order by picture.id desc");
        query.setLong(0, categoryId);
        return query.list();
    }

    @SuppressWarnings("unchecked")
    @Override
    public Picture findByNumber(String number) {
        Query query = myDAO.getSession().createQuery("from Picture picture where picture.number=?");
        query.setString(0, number);
        List<Picture> list = query.list();
        // Returns the first match, or null when no picture has this number. If several pictures
        // share the number, the query sets no order, so which one is returned is not fixed.
        return list.isEmpty() ? null : list.get(0);
    }

    @SuppressWarnings("unchecked")
    @Override
    public List<Picture> findByNumberLike(String number) {
        Query query = myDAO.getSession().createQuery("from Picture p where p.number like ?");
        // The search text is trimmed and wrapped in %, so it matches anywhere in the number. For
        // example, " A12 " becomes %A12%. The number must not be null, because trim is called on
        // it.
        query.setString(0, "%" + number.trim() + "%");
        return query.list();
    }

    /**
     * Pictures whose name holds one of the names, within the print size (cm)
     * and preferential price bounds; a bound of 0 is not used.
     */
    @SuppressWarnings("unchecked")
    @Override
    public List<Picture> findBy(String[] names, int minWidth, int maxWidth, int minHeight,
            int maxHeight, float minPreferentialPrice, float maxPreferentialPrice) {
        // The where 1=1 condition is always true, so every optional filter can be added with a
        // leading "and", whichever filters come before it.
        StringBuilder queryString = new StringBuilder("select distinct p from Picture p where 1=1");
        List<Object> params = new ArrayList<Object>();

        List<String> nameConditions = new ArrayList<String>();
        for (String aName : names) {
            // Blank names are skipped. The others are joined with "or" inside one pair of
            // brackets, so a picture matches if its name contains any of them. An empty or
            // all-blank array adds no name condition.
            if (!aName.trim().isEmpty()) {
                nameConditions.add("p.name like ?");
                params.add("%" + aName.trim() + "%");
            }
        }
        if (!nameConditions.isEmpty()) {
            queryString.append(" and (").append(String.join(" or ", nameConditions)).append(")");
        }
        if (minWidth != 0) {
            queryString.append(" and p.printWidth >= ?");
            // setParameter takes its type from the value, so the whole-number size bounds are
            // boxed as Float before they are bound.
            params.add((float) minWidth);
        }
        if (maxWidth != 0) {
            queryString.append(" and p.printWidth <= ?");
            params.add((float) maxWidth);
        }
        if (minHeight != 0) {
            queryString.append(" and p.printHeight >= ?");
            params.add((float) minHeight);
        }
        if (maxHeight != 0) {
            queryString.append(" and p.printHeight <= ?");
            params.add((float) maxHeight);
        }
        if (minPreferentialPrice != 0) {
            queryString.append(" and p.preferentialPrice >= ?");
            params.add(minPreferentialPrice);
        }
        if (maxPreferentialPrice != 0) {
            queryString.append(" and p.preferentialPrice <= ?");
            params.add(maxPreferentialPrice);
        }
        queryString.append(" order by p.id desc");

        Query query = myDAO.getSession().createQuery(queryString.toString());
        // params holds the values in the order their ? marks were appended, so index i binds the
        // i-th mark. For example, names {"rose", " "} with minWidth 40 and every other bound 0
        // give "and (p.name like ?) and p.printWidth >= ?" with the values "%rose%" and 40.0.
        for (int i = 0; i < params.size(); i++) {
            query.setParameter(i, params.get(i));
        }
        return query.list();
    }
}
