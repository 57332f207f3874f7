/*
 * Contract for turning a list of items into swingx ImageSource objects, the kind ItemImageSource
 * provides.
 */
package org.dalsatra.artgle.image;

import java.util.List;

import org.dalsatra.artgle.entities.Item;
import org.jdesktop.swingx.ImageSource;

public interface ItemImageSourceService {

    public List<ImageSource> create(List<Item> items);
}
