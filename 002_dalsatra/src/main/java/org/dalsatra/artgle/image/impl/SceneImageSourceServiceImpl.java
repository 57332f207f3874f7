/*
 * Wraps each Scene of a list in its own SceneImageSource, handing every one the same resource and
 * load services held here, so callers get one image source per scene in list order. Null or empty
 * input gives a fresh empty list rather than null.
 */
package org.dalsatra.artgle.image.impl;

import java.util.ArrayList;
import java.util.List;

import org.dalsatra.artgle.entities.Scene;
import org.dalsatra.artgle.image.ImageLoadService;
import org.dalsatra.artgle.image.ImageResourceService;
import org.dalsatra.artgle.image.SceneImageSource;
import org.dalsatra.artgle.image.SceneImageSourceService;
import org.jdesktop.swingx.ImageSource;

public class SceneImageSourceServiceImpl implements SceneImageSourceService {
	private ImageResourceService imageResourceService;
	private ImageLoadService imageLoadService;

	public SceneImageSourceServiceImpl(
			ImageResourceService imageResourceService,
			ImageLoadService imageLoadService) {
		this.imageResourceService = imageResourceService;
		this.imageLoadService = imageLoadService;
	}

	@Override
	public List<ImageSource> create(List<Scene> list) {
		if (list != null && !list.isEmpty()) {
			// Sized to the input up front, because the result always holds exactly one source per
			// scene, duplicates included.
			List<ImageSource> result = new ArrayList<ImageSource>(list.size());
			for (Scene scene : list) {
				result.add(new SceneImageSource(scene, imageResourceService,
						imageLoadService));
			}
			return result;
		}
		return new ArrayList<ImageSource>();
	}

	public ImageResourceService getImageResourceService() {
		return imageResourceService;
	}

	/**
	 * Only sources created after this call get the new resource service; sources already handed
	 * out keep the one they were built with.
	 */
	public void setImageResourceService(
			ImageResourceService imageResourceService) {
		this.imageResourceService = imageResourceService;
	}

}
