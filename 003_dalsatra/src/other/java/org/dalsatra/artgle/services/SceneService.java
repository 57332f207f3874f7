/*
 * Service for Scene entities that adds a lookup by exact number.
 */
package org.dalsatra.artgle.services;

import org.dalsatra.artgle.base.GenericService;
import org.dalsatra.artgle.entities.Scene;

public interface SceneService extends GenericService<Scene> {
    Scene findByNumber(String number);
}
