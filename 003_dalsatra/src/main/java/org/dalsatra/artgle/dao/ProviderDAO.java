/*
 * Data-access contract for Provider entities; adds nothing beyond GenericDAO's operations.
 */
package org.dalsatra.artgle.dao;

import org.dalsatra.artgle.base.GenericDAO;
import org.dalsatra.artgle.entities.Provider;

public interface ProviderDAO extends GenericDAO<Provider>
{
}
