/*
 * Service for Texture entities, using only the generic operations.
 */
package org.dalsatra.artgle.services;

import org.dalsatra.artgle.base.GenericService;
import org.dalsatra.artgle.entities.Texture;

public interface TextureService extends GenericService<Texture> {

}
