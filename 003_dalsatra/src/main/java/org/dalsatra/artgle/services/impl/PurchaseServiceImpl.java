/*
 * Provides Purchase persistence through AbstractGenericService, backed by the PurchaseDAO passed
 * to the constructor, with nothing added on top.
 */
package org.dalsatra.artgle.services.impl;

import org.dalsatra.artgle.base.AbstractGenericService;
import org.dalsatra.artgle.dao.PurchaseDAO;
import org.dalsatra.artgle.entities.Purchase;
import org.dalsatra.artgle.services.PurchaseService;

public class PurchaseServiceImpl extends AbstractGenericService<Purchase, PurchaseDAO>
        implements PurchaseService {

    public PurchaseServiceImpl(PurchaseDAO dao) {
        super(dao);
    }
}
