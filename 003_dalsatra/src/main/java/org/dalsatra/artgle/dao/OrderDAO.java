/*
 * Data-access contract for Order entities; adds nothing beyond GenericDAO's operations.
 */
package org.dalsatra.artgle.dao;

import org.dalsatra.artgle.base.GenericDAO;
import org.dalsatra.artgle.entities.Order;

public interface OrderDAO extends GenericDAO<Order>
{
}
