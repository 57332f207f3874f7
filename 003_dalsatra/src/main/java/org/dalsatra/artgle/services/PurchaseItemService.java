/*
 * Service for PurchaseItem entities, using only the generic operations.
 */
package org.dalsatra.artgle.services;

import org.dalsatra.artgle.base.GenericService;
import org.dalsatra.artgle.entities.PurchaseItem;

public interface PurchaseItemService extends GenericService<PurchaseItem> {

}
