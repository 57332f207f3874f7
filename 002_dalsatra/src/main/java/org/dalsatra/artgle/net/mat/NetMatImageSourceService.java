/*
 * Wraps each mat in a NetMatImageSource in list order and returns a new list; an empty input gives
 * an empty list.
 */
package org.dalsatra.artgle.net.mat;

import java.util.ArrayList;
import java.util.List;

import org.jdesktop.swingx.ImageSource;

public class NetMatImageSourceService {

    public static List<ImageSource> create(List<NetMat> mats) {
        List<ImageSource> matSource = new ArrayList<ImageSource>();
        for (NetMat mat : mats) {
            matSource.add(new NetMatImageSource(mat));
        }
        return matSource;
    }
}
