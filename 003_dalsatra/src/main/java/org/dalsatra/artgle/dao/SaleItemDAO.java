/*
 * Data-access contract for SaleItem entities; adds nothing beyond GenericDAO's operations.
 */
package org.dalsatra.artgle.dao;

import org.dalsatra.artgle.base.GenericDAO;
import org.dalsatra.artgle.entities.SaleItem;

public interface SaleItemDAO extends GenericDAO<SaleItem>
{
}
