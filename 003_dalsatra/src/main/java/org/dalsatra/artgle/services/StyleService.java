/*
 * Service for Style entities, using only the generic operations.
 */
package org.dalsatra.artgle.services;

import org.dalsatra.artgle.base.GenericService;
import org.dalsatra.artgle.entities.Style;

public interface StyleService extends GenericService<Style> {
}
