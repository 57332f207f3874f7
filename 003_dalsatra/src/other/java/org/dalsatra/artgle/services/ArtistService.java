/*
 * Service for Artist entities, using only the generic operations.
 */
package org.dalsatra.artgle.services;

import org.dalsatra.artgle.base.GenericService;
import org.dalsatra.artgle.entities.Artist;

public interface ArtistService extends GenericService<Artist> {
}
