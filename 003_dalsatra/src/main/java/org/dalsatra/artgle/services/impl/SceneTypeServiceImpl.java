/*
 * Offers the generic SceneType service over SceneTypeDAO and adds one HQL query that lists the
 * scenes belonging to a given scene type.
 */
package org.dalsatra.artgle.services.impl;

import java.util.List;

import org.dalsatra.artgle.base.AbstractGenericService;
import org.dalsatra.artgle.dao.SceneTypeDAO;
import org.dalsatra.artgle.entities.Scene;
import org.dalsatra.artgle.entities.SceneType;
import org.dalsatra.artgle.services.SceneTypeService;
import org.hibernate.Query;

public class SceneTypeServiceImpl extends AbstractGenericService<SceneType, SceneTypeDAO>
        implements SceneTypeService {

    public SceneTypeServiceImpl(SceneTypeDAO dao) {
        super(dao);
    }

    @SuppressWarnings("unchecked")
    @Override
    public List<Scene> findScenes(Long sceneTypeId) {
        // Scenes match on the id of their type and come back with the highest ids first. The id is
        // bound with setLong, so a null sceneTypeId fails when it is unboxed.
        Query query = myDAO.getSession().createQuery(
                "from Scene scene where scene.type.id=? order by scene.id desc");
        query.setLong(0, sceneTypeId);
        return query.list();
    }
}
