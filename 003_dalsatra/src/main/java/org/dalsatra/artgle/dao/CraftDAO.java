/*
 * Data-access contract for Craft entities; adds nothing beyond GenericDAO's operations.
 */
package org.dalsatra.artgle.dao;

import org.dalsatra.artgle.base.GenericDAO;
import org.dalsatra.artgle.entities.Craft;

public interface CraftDAO extends GenericDAO<Craft>
{
}
