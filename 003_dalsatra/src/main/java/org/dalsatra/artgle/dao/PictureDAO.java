/*
 * Data-access contract for Picture entities; adds nothing beyond GenericDAO's operations.
 */
package org.dalsatra.artgle.dao;

import org.dalsatra.artgle.base.GenericDAO;
import org.dalsatra.artgle.entities.Picture;

public interface PictureDAO extends GenericDAO<Picture>
{
}
