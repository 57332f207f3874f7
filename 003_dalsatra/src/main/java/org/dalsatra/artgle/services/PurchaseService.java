/*
 * Service for Purchase entities, using only the generic operations.
 */
package org.dalsatra.artgle.services;

import org.dalsatra.artgle.base.GenericService;
import org.dalsatra.artgle.entities.Purchase;

public interface PurchaseService extends GenericService<Purchase> {
}
