/*
 * Deletes a scene, first erasing its picture and thumbnail files located through the image
 * resource service, then removing the row.
 */
package org.dalsatra.artgle.dao.impl;

import java.io.File;

import org.dalsatra.artgle.base.GenericHibernateDAO;
import org.dalsatra.artgle.dao.SceneDAO;
import org.dalsatra.artgle.entities.Scene;
import org.dalsatra.artgle.image.ImageResourceService;
import org.hibernate.Session;

public class SceneHibernateDAO extends GenericHibernateDAO<Scene> implements SceneDAO
{
	/**
	 * Set once by the constructor and used only by delete.
	 */
	private ImageResourceService imageResourceService;

	public SceneHibernateDAO(Session session, ImageResourceService imageResourceService)
	{
		super(session);
		this.imageResourceService = imageResourceService;
	}

	public void delete(Scene scene)
	{
		// Refresh gives the image lookups the scene's stored state.
		getSession().refresh(scene);

		File scenePictureFile = this.imageResourceService.getScenePictureFile(scene);
		// Null or absent files are skipped, so scenes without images delete normally.
		if ((scenePictureFile != null) && (scenePictureFile.exists()))
		{
			scenePictureFile.delete();
		}

		File sceneThumbFile = this.imageResourceService.getSceneThumbFile(scene);
		if ((sceneThumbFile != null) && (sceneThumbFile.exists()))
		{
			sceneThumbFile.delete();
		}

		super.delete(scene);
	}
}
