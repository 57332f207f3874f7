/*
 * Implements the artist lookup as a Hibernate query on the DAO's session. The generic operations
 * come from AbstractGenericService.
 */
package org.dalsatra.artgle.services.impl;

import org.dalsatra.artgle.base.AbstractGenericService;
import org.dalsatra.artgle.dao.ArtistDAO;
import org.dalsatra.artgle.entities.Artist;
import org.dalsatra.artgle.services.ArtistService;
import org.hibernate.Query;

public class ArtistServiceImpl extends AbstractGenericService<Artist, ArtistDAO> implements ArtistService
{

	public ArtistServiceImpl(ArtistDAO myDAO)
	{
		super(myDAO);
	}

	/**
	 * Returns null when no artist has exactly this name. Hibernate's uniqueResult throws if more
	 * than one artist does.
	 */
	public Artist findByName(String number)
	{
		Query query = myDAO.getSession().createQuery("from Artist artist  where artist.name=?");
		query.setString(0, number);
		return (Artist) query.uniqueResult();
	}
	
	
}
