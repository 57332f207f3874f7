/*
 * Declares a conversion from a list of line items into a list of image sources.
 */
package org.dalsatra.artgle.image;

import java.util.List;

import org.dalsatra.artgle.entities.LineItem;
import org.jdesktop.swingx.ImageSource;

public interface LineItemImageSourceService {

    List<ImageSource> create(List<LineItem> lineItem);
}
