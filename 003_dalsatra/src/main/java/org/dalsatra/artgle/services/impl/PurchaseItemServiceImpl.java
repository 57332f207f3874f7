/*
 * Gives PurchaseItem the generic service behaviour of AbstractGenericService, working through the
 * PurchaseItemDAO passed to the constructor, and adds no methods of its own.
 */
package org.dalsatra.artgle.services.impl;

import org.dalsatra.artgle.base.AbstractGenericService;
import org.dalsatra.artgle.dao.PurchaseItemDAO;
import org.dalsatra.artgle.entities.PurchaseItem;
import org.dalsatra.artgle.services.PurchaseItemService;

public class PurchaseItemServiceImpl extends AbstractGenericService<PurchaseItem, PurchaseItemDAO>
        implements PurchaseItemService {

    public PurchaseItemServiceImpl(PurchaseItemDAO dao) {
        super(dao);
    }
}
