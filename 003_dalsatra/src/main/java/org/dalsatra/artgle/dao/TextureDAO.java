/*
 * Data-access contract for Texture entities; adds nothing beyond GenericDAO's operations.
 */
package org.dalsatra.artgle.dao;

import org.dalsatra.artgle.base.GenericDAO;
import org.dalsatra.artgle.entities.Texture;

public interface TextureDAO extends GenericDAO<Texture>
{
}
