/*
 * Declares a conversion from a list of pictures into a list of image sources.
 */
package org.dalsatra.artgle.image;

import java.util.List;

import org.dalsatra.artgle.entities.Picture;
import org.jdesktop.swingx.ImageSource;

public interface PictureImageSourceService {

    List<ImageSource> create(List<Picture> pictures);
}
