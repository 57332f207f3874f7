/*
 * Turns a list of NetScene into film strip image sources. It creates one ImportSceneImageSource
 * per scene, in the same order, and all of them share the directory dir. An empty list gives an
 * empty list.
 */
package org.dalsatra.artgle.manage.scene;

import java.util.ArrayList;
import java.util.List;

import org.dalsatra.artgle.net.scene.NetScene;
import org.jdesktop.swingx.ImageSource;

public class ImportSceneImageSourceService {

    public static List<ImageSource> create(List<NetScene> sceneList, String dir) {

        List<ImageSource> sourceList = new ArrayList<ImageSource>();
        for (NetScene netScene : sceneList) {
            sourceList.add(new ImportSceneImageSource(netScene, dir));
        }
        return sourceList;
    }


}
