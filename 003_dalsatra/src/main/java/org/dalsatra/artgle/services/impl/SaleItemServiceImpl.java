/*
 * Serves SaleItem entities through the inherited AbstractGenericService methods, using the
 * SaleItemDAO given at construction, with no extra queries.
 */
package org.dalsatra.artgle.services.impl;

import org.dalsatra.artgle.base.AbstractGenericService;
import org.dalsatra.artgle.dao.SaleItemDAO;
import org.dalsatra.artgle.entities.SaleItem;
import org.dalsatra.artgle.services.SaleItemService;

public class SaleItemServiceImpl extends AbstractGenericService<SaleItem, SaleItemDAO>
        implements SaleItemService {

    public SaleItemServiceImpl(SaleItemDAO dao) {
        super(dao);
    }
}
