/*
 * Favorite service that lists a user's favorites with one positional HQL query on the DAO's
 * session.
 */
package org.dalsatra.artgle.services.impl;

import java.util.List;

import org.dalsatra.artgle.base.AbstractGenericService;
import org.dalsatra.artgle.dao.FavoriteDAO;
import org.dalsatra.artgle.entities.Favorite;
import org.dalsatra.artgle.services.FavoriteService;
import org.hibernate.Query;
import org.hibernate.Session;

public class FavoriteServiceImpl extends AbstractGenericService<Favorite, FavoriteDAO>
        implements FavoriteService {

    public FavoriteServiceImpl(FavoriteDAO dao) {
        super(dao);
    }

    @Override
    public List<Favorite> findByUserId(Long userId) {
        Session session = myDAO.getSession();
        // The single ? placeholder is bound at index 0 to the user id; an id with no favorites
        // gives an empty list.
        Query query = session.createQuery("from Favorite favorite where favorite.user.id=?");
        query.setLong(0, userId);
        return query.list();
    }

}
