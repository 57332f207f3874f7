/*
 * Declares rendering of a picture framed by prepared mat images from a MatImageContent, with an
 * optional preview flag.
 */
package org.dalsatra.artgle.image;

import java.awt.image.BufferedImage;

import org.dalsatra.artgle.entities.Picture;

public interface MatDecorater {

    BufferedImage decorate(Picture picture, MatImageContent matContent, float paperFactor);

    BufferedImage decorate(Picture picture, MatImageContent matContent, float paperFactor, boolean preview);
}
