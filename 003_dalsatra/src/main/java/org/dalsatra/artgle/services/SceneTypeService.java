/*
 * Service for SceneType entities that adds a query for the scenes belonging to one scene type.
 */
package org.dalsatra.artgle.services;

import java.util.List;

import org.dalsatra.artgle.base.GenericService;
import org.dalsatra.artgle.entities.Scene;
import org.dalsatra.artgle.entities.SceneType;

public interface SceneTypeService extends GenericService<SceneType> {

    List<Scene> findScenes(Long sceneTypeId);

}
