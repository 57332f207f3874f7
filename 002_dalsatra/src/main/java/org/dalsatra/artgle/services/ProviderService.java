/*
 * Declares provider operations: the generic service ones plus a lookup of one provider by its
 * name.
 */
package org.dalsatra.artgle.services;

import org.dalsatra.artgle.base.GenericService;
import org.dalsatra.artgle.entities.Provider;

public interface ProviderService extends GenericService<Provider>
{
	/**
	 * @param name
	 * @return 按名字查询
	 */
	public Provider findByName(String name);
}
