/*
 * Service contract for Craft entities that adds, on top of the generic operations, lookups of the
 * categories and the pictures tied to one craft.
 */
package org.dalsatra.artgle.services;

import java.util.List;

import org.dalsatra.artgle.base.GenericService;
import org.dalsatra.artgle.entities.Category;
import org.dalsatra.artgle.entities.Craft;
import org.dalsatra.artgle.entities.Picture;

public interface CraftService extends GenericService<Craft> {

    /**
     * 找出相关工艺类目
     */
    List<Category> findCategorysByCraft(Long craftId);

    List<Picture> findPicturesByCraft(Long craftId);

}
