/*
 * Contract for turning a list of favorites into swingx ImageSource objects.
 */
package org.dalsatra.artgle.image;

import java.util.List;

import org.dalsatra.artgle.entities.Favorite;
import org.jdesktop.swingx.ImageSource;

public interface FavoriteImageSourceService {

    public List<ImageSource> create(List<Favorite> favorites);
}
