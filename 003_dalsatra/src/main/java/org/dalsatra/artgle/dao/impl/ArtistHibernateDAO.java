/*
 * Deletes artists through the inherited generic Hibernate DAO, keeping their pictures but clearing
 * each picture's artist link first.
 */
package org.dalsatra.artgle.dao.impl;

import java.util.List;

import org.dalsatra.artgle.base.GenericHibernateDAO;
import org.dalsatra.artgle.dao.ArtistDAO;
import org.dalsatra.artgle.entities.Artist;
import org.dalsatra.artgle.entities.Picture;
import org.hibernate.Session;

public class ArtistHibernateDAO extends GenericHibernateDAO<Artist> implements ArtistDAO
{
	public ArtistHibernateDAO(Session session)
	{
		super(session);
	}

	public void delete(Artist artist)
	{
		// Positional parameter 0 binds the artist id; an artist with no pictures gives an empty
		// list and skips the loop.
		List<Picture> pictures = getSession().createQuery("from Picture p where p.artist.id=?").setLong(0, artist.getId()).list();
		for (Picture picture: pictures)
		{
			picture.setArtist(null);
			getSession().merge(picture);
		}
		
		super.delete(artist);
	}
}
