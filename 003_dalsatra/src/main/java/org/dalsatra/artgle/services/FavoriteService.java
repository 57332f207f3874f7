/*
 * Service for Favorite entities that adds a lookup of the favorites belonging to one user id.
 */
package org.dalsatra.artgle.services;

import java.util.List;

import org.dalsatra.artgle.base.GenericService;
import org.dalsatra.artgle.entities.Favorite;

public interface FavoriteService extends GenericService<Favorite> {

    List<Favorite> findByUserId(Long userId);

}
