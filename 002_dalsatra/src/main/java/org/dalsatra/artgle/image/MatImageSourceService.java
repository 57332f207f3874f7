package org.dalsatra.artgle.image;

import java.util.List;

import org.dalsatra.artgle.entities.Mat;
import org.jdesktop.swingx.ImageSource;

/**
 * Service to convert a Mat list to corresponding list of
 * {@link org.jdesktop.swingx.ImageSource} ( {@link MatImageSource})
 *
 *
 */
public interface MatImageSourceService {

    /**
     * Returns one image source per mat in the given list.
     */
    public List<ImageSource> create(List<Mat> mats);
}
