/*
 * Connects SizeDAO to AbstractGenericService so that Size entities get the inherited operations,
 * with nothing else defined here.
 */
package org.dalsatra.artgle.services.impl;

import org.dalsatra.artgle.base.AbstractGenericService;
import org.dalsatra.artgle.dao.SizeDAO;
import org.dalsatra.artgle.entities.Size;
import org.dalsatra.artgle.services.SizeService;

public class SizeServiceImpl extends AbstractGenericService<Size, SizeDAO>
        implements SizeService {

    public SizeServiceImpl(SizeDAO dao) {
        super(dao);
    }
}
