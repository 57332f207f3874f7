/*
 * Data-access contract for Artist entities; adds nothing beyond GenericDAO's operations.
 */
package org.dalsatra.artgle.dao;

import org.dalsatra.artgle.base.GenericDAO;
import org.dalsatra.artgle.entities.Artist;

public interface ArtistDAO extends GenericDAO<Artist>
{
}
