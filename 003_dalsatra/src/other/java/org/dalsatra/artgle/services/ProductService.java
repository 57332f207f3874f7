/*
 * Service for Product entities, using only the generic operations.
 */
package org.dalsatra.artgle.services;

import org.dalsatra.artgle.base.GenericService;
import org.dalsatra.artgle.entities.Product;

public interface ProductService extends GenericService<Product> {
}
