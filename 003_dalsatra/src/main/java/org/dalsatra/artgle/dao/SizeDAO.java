/*
 * Data-access contract for Size entities; adds nothing beyond GenericDAO's operations.
 */
package org.dalsatra.artgle.dao;

import org.dalsatra.artgle.base.GenericDAO;
import org.dalsatra.artgle.entities.Size;

public interface SizeDAO extends GenericDAO<Size>
{
}
