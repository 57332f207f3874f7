/*
 * Data-access contract for PurchaseItem entities; adds nothing beyond GenericDAO's operations.
 */
package org.dalsatra.artgle.dao;

import org.dalsatra.artgle.base.GenericDAO;
import org.dalsatra.artgle.entities.PurchaseItem;

public interface PurchaseItemDAO extends GenericDAO<PurchaseItem>
{
}
