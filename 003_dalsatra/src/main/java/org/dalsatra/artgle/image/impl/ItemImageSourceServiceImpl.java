/*
 * Wraps each Item in an ItemImageSource that shares the one ImageResourceService held here, and
 * returns them as a list of ImageSource.
 */
package org.dalsatra.artgle.image.impl;

import java.util.ArrayList;
import java.util.List;

import org.dalsatra.artgle.entities.Item;
import org.dalsatra.artgle.image.ImageResourceService;
import org.dalsatra.artgle.image.ItemImageSource;
import org.dalsatra.artgle.image.ItemImageSourceService;
import org.jdesktop.swingx.ImageSource;

public class ItemImageSourceServiceImpl implements ItemImageSourceService {

	private ImageResourceService imageResourceService;
	
	public ItemImageSourceServiceImpl(ImageResourceService imageResourceService) {
		this.imageResourceService = imageResourceService;
	}
	
	/**
	 * A null or empty input returns a new empty list, never null. Otherwise the list holds one
	 * source per item, in the input order. Sources built earlier were given whatever service was
	 * set at that time.
	 */
	@Override
	public List<ImageSource> create(List<Item> items) {
		List<ImageSource> itemSource = new ArrayList<ImageSource>();
		if(items == null || items.isEmpty()){
			return itemSource;
		}
		
		for(Item item : items){
			ItemImageSource ItemImageSource = new ItemImageSource(item, imageResourceService);
			itemSource.add(ItemImageSource);
		}
		return itemSource;
	}

	public ImageResourceService getImageResourceService() {
		return imageResourceService;
	}

	public void setImageResourceService(ImageResourceService imageResourceService) {
		this.imageResourceService = imageResourceService;
	}
	
	
	
}
