/*
 * Builds one PictureImageSource per Picture, each sharing this service's resource and load
 * services. Null or empty input returns a new empty list instead of null, so callers can iterate
 * the result without checks.
 */
package org.dalsatra.artgle.image.impl;

import java.util.ArrayList;
import java.util.List;

import org.dalsatra.artgle.entities.Picture;
import org.dalsatra.artgle.image.ImageLoadService;
import org.dalsatra.artgle.image.ImageResourceService;
import org.dalsatra.artgle.image.PictureImageSource;
import org.dalsatra.artgle.image.PictureImageSourceService;
import org.jdesktop.swingx.ImageSource;

public class PictureImageSourceServiceImpl implements PictureImageSourceService{
    
    private ImageResourceService imageResourceService;
    private ImageLoadService imageLoadService;
    
    public PictureImageSourceServiceImpl(
            ImageResourceService imageResourceService,
                                ImageLoadService imageLoadService) {
        this.imageResourceService = imageResourceService;
        this.imageLoadService = imageLoadService;
    }

    @Override
    public List<ImageSource> create(List<Picture> pictures) {
        if(pictures==null||pictures.isEmpty()) return new ArrayList<ImageSource>();
        
        // The list is presized, follows the input order, and gives each element its own source,
        // even when the same picture appears twice.
        List<ImageSource> list = new ArrayList<ImageSource>(pictures.size());
        for(Picture picture : pictures){
            list.add(new PictureImageSource(picture, imageResourceService, imageLoadService));
        }
        return list;
    }

    public ImageResourceService getImageResourceService() {
        return imageResourceService;
    }

    /**
     * Only sources created after the swap receive the new service, because create passes the
     * field's current value.
     */
    public void setImageResourceService(
            ImageResourceService imageResourceService) {
        this.imageResourceService = imageResourceService;
    }

}
