/*
 * Wraps each NetFrame as a NetFrameImageSource, in list order; an empty list yields an empty list.
 */
package org.dalsatra.artgle.net.frame;

import java.util.ArrayList;
import java.util.List;

import org.jdesktop.swingx.ImageSource;

public class NetFrameImageSourceService {

    public static List<ImageSource> create(List<NetFrame> frames) {
        List<ImageSource> is = new ArrayList();
        for (NetFrame frame : frames) {
            is.add(new NetFrameImageSource(frame));
        }
        return is;
    }
}
