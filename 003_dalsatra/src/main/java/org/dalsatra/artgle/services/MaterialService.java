/*
 * Service for Material entities that adds a query for the frames made of a given material.
 */
package org.dalsatra.artgle.services;

import java.util.List;

import org.dalsatra.artgle.base.GenericService;
import org.dalsatra.artgle.entities.Frame;
import org.dalsatra.artgle.entities.Material;

public interface MaterialService extends GenericService<Material> {

    /**
     * 找出装框某种材质的画框
     */

    List<Frame> findFramesByMaterial(Long materialId);
}
