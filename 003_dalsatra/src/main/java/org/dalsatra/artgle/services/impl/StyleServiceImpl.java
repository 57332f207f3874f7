/*
 * Provides the inherited generic service operations for Style, delegating to the StyleDAO supplied
 * to the constructor, with no methods of its own.
 */
package org.dalsatra.artgle.services.impl;

import org.dalsatra.artgle.base.AbstractGenericService;
import org.dalsatra.artgle.dao.StyleDAO;
import org.dalsatra.artgle.entities.Style;
import org.dalsatra.artgle.services.StyleService;

public class StyleServiceImpl extends AbstractGenericService<Style, StyleDAO>
        implements StyleService {

    public StyleServiceImpl(StyleDAO dao) {
        super(dao);
    }
}
