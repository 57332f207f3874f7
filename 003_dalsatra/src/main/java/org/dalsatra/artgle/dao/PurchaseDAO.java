/*
 * Data-access contract for Purchase entities; adds nothing beyond GenericDAO's operations.
 */
package org.dalsatra.artgle.dao;

import org.dalsatra.artgle.base.GenericDAO;
import org.dalsatra.artgle.entities.Purchase;

public interface PurchaseDAO extends GenericDAO<Purchase>
{
}
