/*
 * Wraps each NetPicture in an ImportPictureImageSource that shares the one given directory,
 * keeping list order. An empty list yields an empty list.
 */
package org.dalsatra.artgle.manage.picture;

import java.util.ArrayList;
import java.util.List;

import org.dalsatra.artgle.net.picture.NetPicture;
import org.jdesktop.swingx.ImageSource;

public class ImportPictureImageSourceService {

    public static List<ImageSource> create(List<NetPicture> pictures, String dir) {
        List<ImageSource> result = new ArrayList<ImageSource>();
        for (NetPicture netPicture : pictures) {
            ImportPictureImageSource importPictureImageSource = new ImportPictureImageSource(netPicture, dir);
            result.add(importPictureImageSource);
        }
        return result;
    }
}
