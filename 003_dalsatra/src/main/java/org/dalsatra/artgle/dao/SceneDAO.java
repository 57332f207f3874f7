/*
 * Data-access contract for Scene entities; adds nothing beyond GenericDAO's operations.
 */
package org.dalsatra.artgle.dao;

import org.dalsatra.artgle.base.GenericDAO;
import org.dalsatra.artgle.entities.Scene;

public interface SceneDAO extends GenericDAO<Scene>
{
}
