/*
 * Service for Size entities, using only the generic operations.
 */
package org.dalsatra.artgle.services;

import org.dalsatra.artgle.base.GenericService;
import org.dalsatra.artgle.entities.Size;

public interface SizeService extends GenericService<Size> {

}
