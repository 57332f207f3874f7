/*
 * Data-access contract for Category entities; adds nothing beyond GenericDAO's operations.
 */
package org.dalsatra.artgle.dao;

import org.dalsatra.artgle.base.GenericDAO;
import org.dalsatra.artgle.entities.Category;

public interface CategoryDAO extends GenericDAO<Category>
{
}
