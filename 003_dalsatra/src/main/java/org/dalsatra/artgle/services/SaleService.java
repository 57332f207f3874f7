/*
 * Service for Sale entities, using only the generic operations.
 */
package org.dalsatra.artgle.services;

import org.dalsatra.artgle.base.GenericService;
import org.dalsatra.artgle.entities.Sale;

public interface SaleService extends GenericService<Sale> {
}
