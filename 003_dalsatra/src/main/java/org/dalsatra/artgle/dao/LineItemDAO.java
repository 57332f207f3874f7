/*
 * Data-access contract for LineItem entities; adds nothing beyond GenericDAO's operations.
 */
package org.dalsatra.artgle.dao;

import org.dalsatra.artgle.base.GenericDAO;
import org.dalsatra.artgle.entities.LineItem;

public interface LineItemDAO extends GenericDAO<LineItem>
{
}
