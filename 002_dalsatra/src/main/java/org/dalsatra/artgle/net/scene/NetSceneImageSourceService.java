/*
 * Wraps each scene in its own NetSceneImageSource, keeping the input order, to give a film strip
 * its image list; an empty scene list yields an empty list.
 */
package org.dalsatra.artgle.net.scene;

import java.util.ArrayList;
import java.util.List;

import org.jdesktop.swingx.ImageSource;

/**
 * convert NetScene to ImageSource for FilmStrip.
 *
 */
public class NetSceneImageSourceService {

    public static List<ImageSource> create(List<NetScene> scenes) {

        List<ImageSource> imageSources = new ArrayList<ImageSource>();

        for (NetScene scene : scenes) {
            NetSceneImageSource imageSource = new NetSceneImageSource(scene);
            imageSources.add(imageSource);
        }

        return imageSources;
    }
}
