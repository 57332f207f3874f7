/*
 * Service for Picture entities, with lookups by category and by exact or partial number, and a
 * filter on names, width and height ranges and a preferential price range.
 */
package org.dalsatra.artgle.services;

import java.util.List;

import org.dalsatra.artgle.base.GenericService;
import org.dalsatra.artgle.entities.Picture;

public interface PictureService extends GenericService<Picture> {

    List<Picture> findByCategoryId(Long categoryId);

    Picture findByNumber(String number);

    List<Picture> findByNumberLike(String number);

    List<Picture> findBy(String[] names, int minWidth, int maxWidth, int minHeight,
                         int maxHeight, float minPreferentialPrice, float maxPreferentialPrice);

}
