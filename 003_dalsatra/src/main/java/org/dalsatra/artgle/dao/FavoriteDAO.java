/*
 * Data-access contract for Favorite entities; adds nothing beyond GenericDAO's operations.
 */
package org.dalsatra.artgle.dao;

import org.dalsatra.artgle.base.GenericDAO;
import org.dalsatra.artgle.entities.Favorite;

public interface FavoriteDAO extends GenericDAO<Favorite>
{
}
