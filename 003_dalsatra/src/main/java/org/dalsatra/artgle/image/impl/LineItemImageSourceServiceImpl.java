/*
 * Builds one LineItemImageSource per LineItem, keeping the input order, with every source sharing
 * the injected ImageResourceService.
 */
package org.dalsatra.artgle.image.impl;

import java.util.ArrayList;
import java.util.List;

import org.dalsatra.artgle.entities.LineItem;
import org.dalsatra.artgle.image.ImageResourceService;
import org.dalsatra.artgle.image.LineItemImageSource;
import org.dalsatra.artgle.image.LineItemImageSourceService;
import org.jdesktop.swingx.ImageSource;

public class LineItemImageSourceServiceImpl implements LineItemImageSourceService {
	
	private ImageResourceService imageResourceService;
	
	public LineItemImageSourceServiceImpl(ImageResourceService imageResourceService) {
		this.imageResourceService = imageResourceService;
	}
	
	@Override
	public List<ImageSource> create(List<LineItem> list) {
		List<ImageSource> result = new ArrayList<>();
		// Null and empty input both give a new, modifiable empty list rather than null, so callers
		// can add to the result without a check.
		if(list==null || list.isEmpty()) {
			return result;
		}
		for (LineItem item : list) {
			result.add(new LineItemImageSource(item, imageResourceService));
		}
		return result;
	}

	public ImageResourceService getImageResourceService() {
		return imageResourceService;
	}

	public void setImageResourceService(ImageResourceService imageResourceService) {
		this.imageResourceService = imageResourceService;
	}
	
}
