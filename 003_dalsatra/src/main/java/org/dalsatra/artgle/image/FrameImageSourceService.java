/*
 * Contract for turning a list of frames into swingx ImageSource objects, the kind FrameImageSource
 * provides.
 */
package org.dalsatra.artgle.image;

import java.util.List;

import org.dalsatra.artgle.entities.Frame;
import org.jdesktop.swingx.ImageSource;

public interface FrameImageSourceService {

    public List<ImageSource> create(List<Frame> Frames);
}
