/*
 * Service for Mat entities that adds a lookup by number.
 */
package org.dalsatra.artgle.services;

import org.dalsatra.artgle.base.GenericService;
import org.dalsatra.artgle.entities.Mat;

public interface MatService extends GenericService<Mat> {

    Mat findByNumber(String number);
}
