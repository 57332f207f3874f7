/*
 * Implements the provider lookup by name as an HQL query on the DAO's session. The generic
 * operations come from AbstractGenericService.
 */
package org.dalsatra.artgle.services.impl;

import org.dalsatra.artgle.base.AbstractGenericService;
import org.dalsatra.artgle.dao.ProviderDAO;
import org.dalsatra.artgle.entities.Provider;
import org.dalsatra.artgle.services.ProviderService;
import org.hibernate.Query;

public class ProviderServiceImpl extends AbstractGenericService<Provider, ProviderDAO> implements ProviderService
{
	public ProviderServiceImpl(ProviderDAO myDAO)
	{
		super(myDAO);
	}

	@Override
	public Provider findByName(String name) {
		// Returns null when no provider has exactly this name. Hibernate's uniqueResult throws if
		// several share it.
		Query query = myDAO.getSession().createQuery("from Provider provider  where provider.name=?");
		query.setString(0, name);
		return (Provider) query.uniqueResult();
	}
	
	
}
