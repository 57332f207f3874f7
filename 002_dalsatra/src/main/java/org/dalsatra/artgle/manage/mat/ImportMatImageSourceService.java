/*
 * Wraps each NetMat in an ImportMatImageSource that shares one directory, keeping list order; an
 * empty input gives a new, empty list.
 */
package org.dalsatra.artgle.manage.mat;

import java.util.ArrayList;
import java.util.List;

import org.dalsatra.artgle.net.mat.NetMat;
import org.jdesktop.swingx.ImageSource;

public class ImportMatImageSourceService {

    public static List<ImageSource> create(List<NetMat> mats, String dir) {
        List<ImageSource> imageSources = new ArrayList<ImageSource>();

        for (NetMat mat : mats) {
            imageSources.add(new ImportMatImageSource(mat, dir));
        }
        return imageSources;
    }
}
