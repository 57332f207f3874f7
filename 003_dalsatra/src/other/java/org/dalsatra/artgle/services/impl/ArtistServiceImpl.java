/*
 * Artist service that adds nothing to the generic DAO-backed operations; the constructor only
 * hands the ArtistDAO to the base class.
 */
package org.dalsatra.artgle.services.impl;

import org.dalsatra.artgle.base.AbstractGenericService;
import org.dalsatra.artgle.dao.ArtistDAO;
import org.dalsatra.artgle.entities.Artist;
import org.dalsatra.artgle.services.ArtistService;

public class ArtistServiceImpl extends AbstractGenericService<Artist, ArtistDAO>
        implements ArtistService {

    public ArtistServiceImpl(ArtistDAO dao) {
        super(dao);
    }

}
