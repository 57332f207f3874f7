/*
 * Gives Texture the standard operations of AbstractGenericService through the TextureDAO given at
 * construction, and declares nothing further.
 */
package org.dalsatra.artgle.services.impl;

import org.dalsatra.artgle.base.AbstractGenericService;
import org.dalsatra.artgle.dao.TextureDAO;
import org.dalsatra.artgle.entities.Texture;
import org.dalsatra.artgle.services.TextureService;

public class TextureServiceImpl extends AbstractGenericService<Texture, TextureDAO>
        implements TextureService {

    public TextureServiceImpl(TextureDAO dao) {
        super(dao);
    }
}
