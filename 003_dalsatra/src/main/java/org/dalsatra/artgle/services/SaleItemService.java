/*
 * Service for SaleItem entities, using only the generic operations.
 */
package org.dalsatra.artgle.services;

import org.dalsatra.artgle.base.GenericService;
import org.dalsatra.artgle.entities.SaleItem;

public interface SaleItemService extends GenericService<SaleItem> {
}
