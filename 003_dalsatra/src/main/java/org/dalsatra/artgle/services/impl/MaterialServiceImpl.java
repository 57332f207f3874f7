/*
 * Material service that answers the frames-by-material query with one HQL query through the DAO's
 * session.
 */
package org.dalsatra.artgle.services.impl;

import java.util.List;

import org.dalsatra.artgle.base.AbstractGenericService;
import org.dalsatra.artgle.dao.MaterialDAO;
import org.dalsatra.artgle.entities.Frame;
import org.dalsatra.artgle.entities.Material;
import org.dalsatra.artgle.services.MaterialService;
import org.hibernate.Query;
import org.hibernate.Session;

public class MaterialServiceImpl extends AbstractGenericService<Material, MaterialDAO>
        implements MaterialService {

    public MaterialServiceImpl(MaterialDAO dao) {
        super(dao);
    }

    @Override
    public List<Frame> findFramesByMaterial(Long materialId) {
        Session session = myDAO.getSession();
        // Frames are filtered on the id of their material association; a material with no frames
        // gives an empty list.
        Query query = session.createQuery("from Frame frame "
                + " where frame.material.id=?");
        query.setLong(0, materialId);
        return query.list();
    }
}
