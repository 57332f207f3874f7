/*
 * Wraps SaleDAO in the generic service base class so that Sale gets the inherited operations, with
 * no additional behaviour.
 */
package org.dalsatra.artgle.services.impl;

import org.dalsatra.artgle.base.AbstractGenericService;
import org.dalsatra.artgle.dao.SaleDAO;
import org.dalsatra.artgle.entities.Sale;
import org.dalsatra.artgle.services.SaleService;

public class SaleServiceImpl extends AbstractGenericService<Sale, SaleDAO>
        implements SaleService {

    public SaleServiceImpl(SaleDAO dao) {
        super(dao);
    }
}
