package org.dalsatra.artgle.image;

import java.util.List;

import org.dalsatra.artgle.entities.Scene;
import org.jdesktop.swingx.ImageSource;

/**
 * Service to convert a Scene list to corresponding list of
 * {@link org.jdesktop.swingx.ImageSource} ( {@link SceneImageSource})
 *
 *
 */
public interface SceneImageSourceService {

    /**
     * Returns one image source per scene in the given list.
     */
    public List<ImageSource> create(List<Scene> scenes);
}
