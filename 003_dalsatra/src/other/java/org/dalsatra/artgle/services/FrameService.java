/*
 * Service for Frame entities, with lookups by exact or partial number and a filter on name
 * keywords, width and height ranges and a preferential price range.
 */
package org.dalsatra.artgle.services;

import java.util.List;

import org.dalsatra.artgle.base.GenericService;
import org.dalsatra.artgle.entities.Frame;

public interface FrameService extends GenericService<Frame> {

    Frame findByNumber(String number);

    List<Frame> findByNumberLike(String number);

    List<Frame> findBy(String[] names, int minWidth, int maxWidth,
                       int minHeight, int maxHeight, float minPreferentialPrice,
                       float maxPreferentialPrice);

}
