/*
 * Data-access contract for Product entities; adds nothing beyond GenericDAO's operations.
 */
package org.dalsatra.artgle.dao;

import org.dalsatra.artgle.base.GenericDAO;
import org.dalsatra.artgle.entities.Product;

public interface ProductDAO extends GenericDAO<Product>
{
}
