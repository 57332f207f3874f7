/*
 * Data-access contract for Style entities; adds nothing beyond GenericDAO's operations.
 */
package org.dalsatra.artgle.dao;

import org.dalsatra.artgle.base.GenericDAO;
import org.dalsatra.artgle.entities.Style;

public interface StyleDAO extends GenericDAO<Style>
{
}
