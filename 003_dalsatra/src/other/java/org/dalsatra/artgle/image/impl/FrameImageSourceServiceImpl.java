/*
 * Wraps each Frame in a SwingX ImageSource by building one FrameImageSource per entry, in list
 * order, each given the ImageResourceService held when create runs.
 */
package org.dalsatra.artgle.image.impl;

import java.util.ArrayList;
import java.util.List;

import org.dalsatra.artgle.entities.Frame;
import org.dalsatra.artgle.image.FrameImageSource;
import org.dalsatra.artgle.image.FrameImageSourceService;
import org.dalsatra.artgle.image.ImageResourceService;
import org.jdesktop.swingx.ImageSource;

public class FrameImageSourceServiceImpl implements FrameImageSourceService {

  private ImageResourceService imageResourceService;

  public FrameImageSourceServiceImpl(ImageResourceService imageResourceService) {
    this.imageResourceService = imageResourceService;
  }

  public List<ImageSource> create(List<Frame> frames) {
    List<ImageSource> imageSources = new ArrayList<>();

    // Null and empty input both return a new empty list instead of null, so callers can iterate
    // without a check.
    if (frames == null || frames.isEmpty()) {
      return imageSources;
    }

    for (Frame f : frames) {
      imageSources.add(new FrameImageSource(f, imageResourceService));
    }

    return imageSources;
  }

  public ImageResourceService getImageResourceService() {
    return imageResourceService;
  }

  public void setImageResourceService(ImageResourceService imageResourceService) {
    this.imageResourceService = imageResourceService;
  }

}
