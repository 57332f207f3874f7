/*
 * Wraps each Favorite in a SwingX ImageSource by building one FavoriteImageSource per entry, in
 * list order, each given the ImageResourceService this service holds when create runs.
 */
package org.dalsatra.artgle.image.impl;

import java.util.ArrayList;
import java.util.List;

import org.dalsatra.artgle.entities.Favorite;
import org.dalsatra.artgle.image.FavoriteImageSource;
import org.dalsatra.artgle.image.FavoriteImageSourceService;
import org.dalsatra.artgle.image.ImageResourceService;
import org.jdesktop.swingx.ImageSource;

public class FavoriteImageSourceServiceImpl implements FavoriteImageSourceService {

  private ImageResourceService imageResourceService;

  public FavoriteImageSourceServiceImpl(ImageResourceService imageResourceService) {
    this.imageResourceService = imageResourceService;
  }

  @Override
  public List<ImageSource> create(List<Favorite> favorites) {
    List<ImageSource> imageSources = new ArrayList<>();

    // Null and empty input both give a fresh empty list, never null, so callers can loop over the
    // result without checking.
    if (favorites == null || favorites.isEmpty()) {
      return imageSources;
    }

    for (Favorite f : favorites) {
      imageSources.add(new FavoriteImageSource(f, imageResourceService));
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
