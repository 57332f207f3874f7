/*
 * Wraps each NetPicture in a NetPictureImageSource and keeps the input order; an empty input gives
 * a new, empty list.
 */
package org.dalsatra.artgle.net.picture;

import java.util.ArrayList;
import java.util.List;

import org.jdesktop.swingx.ImageSource;

public class NetPictureImageSourceService {

    public static List<ImageSource> create(List<NetPicture> pictures) {
        List<ImageSource> sources = new ArrayList<ImageSource>();
        for (NetPicture p : pictures) {
            sources.add(new NetPictureImageSource(p));
        }

        return sources;
    }
}
