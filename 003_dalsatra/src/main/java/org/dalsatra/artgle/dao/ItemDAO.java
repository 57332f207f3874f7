/*
 * Data-access contract for Item entities; adds nothing beyond GenericDAO's operations.
 */
package org.dalsatra.artgle.dao;

import org.dalsatra.artgle.base.GenericDAO;
import org.dalsatra.artgle.entities.Item;

public interface ItemDAO extends GenericDAO<Item>
{
}
