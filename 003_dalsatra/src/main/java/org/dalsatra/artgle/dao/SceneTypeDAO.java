/*
 * Data-access contract for SceneType entities; adds nothing beyond GenericDAO's operations.
 */
package org.dalsatra.artgle.dao;

import org.dalsatra.artgle.base.GenericDAO;
import org.dalsatra.artgle.entities.SceneType;

public interface SceneTypeDAO extends GenericDAO<SceneType>
{
}
