/*
 * Deletes a scene type, first clearing the type on every scene that uses it so those scenes
 * remain, untyped.
 */
package org.dalsatra.artgle.dao.impl;

import java.util.List;

import org.dalsatra.artgle.base.GenericHibernateDAO;
import org.dalsatra.artgle.dao.SceneTypeDAO;
import org.dalsatra.artgle.entities.Scene;
import org.dalsatra.artgle.entities.SceneType;
import org.hibernate.Session;

public class SceneTypeHibernateDAO extends GenericHibernateDAO<SceneType> implements SceneTypeDAO
{
	public SceneTypeHibernateDAO(Session session)
	{
		super(session);
	}

	public void delete(SceneType type)
	{
		getSession().refresh(type);

		// Scenes are matched by the type's id after refresh; when none match the loop is skipped.
		List<Scene> scenes = getSession().createQuery("from Scene scene where scene.type.id=?").setLong(0, type.getId()).list();
		for (Scene scene : scenes)
		{
			scene.setType(null);
			getSession().merge(scene);
		}

		super.delete(type);
	}
}
