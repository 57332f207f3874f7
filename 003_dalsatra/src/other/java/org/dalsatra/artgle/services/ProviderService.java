/*
 * Service for Provider entities, using only the generic operations.
 */
package org.dalsatra.artgle.services;

import org.dalsatra.artgle.base.GenericService;
import org.dalsatra.artgle.entities.Provider;

public interface ProviderService extends GenericService<Provider> {

}
