/*
 * Declares rendering of a picture framed by the mats in a MatContent into an image, with an
 * optional preview flag.
 */
package org.dalsatra.artgle.image;

import java.awt.image.BufferedImage;

import org.dalsatra.artgle.entities.Picture;

public interface MatDecorateService {

    BufferedImage decorate(Picture picture, MatContent matContent, float paperFactor);

    BufferedImage decorate(Picture picture, MatContent matContent, float paperFactor, boolean preview);
}
