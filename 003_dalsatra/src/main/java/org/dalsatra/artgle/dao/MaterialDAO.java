/*
 * Data-access contract for Material entities; adds nothing beyond GenericDAO's operations.
 */
package org.dalsatra.artgle.dao;

import org.dalsatra.artgle.base.GenericDAO;
import org.dalsatra.artgle.entities.Material;

public interface MaterialDAO extends GenericDAO<Material>
{
}
