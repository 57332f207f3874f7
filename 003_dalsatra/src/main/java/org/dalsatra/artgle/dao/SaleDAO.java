/*
 * Data-access contract for Sale entities; adds nothing beyond GenericDAO's operations.
 */
package org.dalsatra.artgle.dao;

import org.dalsatra.artgle.base.GenericDAO;
import org.dalsatra.artgle.entities.Sale;

public interface SaleDAO extends GenericDAO<Sale>
{
}
