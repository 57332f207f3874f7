/*
 * Deletes a material while keeping the frames made of it, each frame's material set to null and
 * merged first.
 */
package org.dalsatra.artgle.dao.impl;

import java.util.List;

import org.dalsatra.artgle.base.GenericHibernateDAO;
import org.dalsatra.artgle.dao.MaterialDAO;
import org.dalsatra.artgle.entities.Frame;
import org.dalsatra.artgle.entities.Material;
import org.hibernate.Session;

public class MaterialHibernateDAO extends GenericHibernateDAO<Material> implements MaterialDAO
{
	public MaterialHibernateDAO(Session session)
	{
		super(session);
	}

	/**
	 * Frames are unlinked before the inherited delete runs, so none still references the removed
	 * material.
	 */
	@Override
	public void delete(Material material)
	{
		getSession().refresh(material);
		List<Frame> frames = getSession().createQuery("from Frame frame where frame.material.id=?").setLong(0, material.getId()).list();
		for (Frame frame: frames)
		{
			frame.setMaterial(null);
			getSession().merge(frame);
		}
		
		super.delete(material);
	}
}
