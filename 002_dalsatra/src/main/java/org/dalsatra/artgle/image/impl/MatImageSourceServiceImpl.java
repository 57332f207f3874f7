/*
 * Builds one MatImageSource per Mat, each given this service's resource and load services. Null or
 * empty input yields a new empty list, so callers never receive null.
 */
package org.dalsatra.artgle.image.impl;

import java.util.ArrayList;
import java.util.List;

import org.dalsatra.artgle.entities.Mat;
import org.dalsatra.artgle.image.ImageLoadService;
import org.dalsatra.artgle.image.ImageResourceService;
import org.dalsatra.artgle.image.MatImageSource;
import org.dalsatra.artgle.image.MatImageSourceService;
import org.jdesktop.swingx.ImageSource;

public class MatImageSourceServiceImpl implements MatImageSourceService {
    
    private ImageResourceService imageResourceService;
    private ImageLoadService imageLoadService;
    
    public MatImageSourceServiceImpl(
            ImageResourceService imageResourceService,
            ImageLoadService imageLoadService) {
        this.imageResourceService = imageResourceService;
        this.imageLoadService = imageLoadService;
    }

    @Override
    public List<ImageSource> create(List<Mat> mats) {
        if(mats==null||mats.isEmpty()) return new ArrayList<ImageSource>();
        // The list is presized to the input, and it follows the input order with one source per
        // element, duplicate mats included.
        List<ImageSource> list = new ArrayList<ImageSource>(mats.size());
        for(Mat mat : mats){
            list.add(new MatImageSource(mat, imageResourceService, imageLoadService));
        }
        return list;
    }

    public ImageResourceService getImageResourceService() {
        return imageResourceService;
    }

    /**
     * create reads this field at call time, so a replacement only affects sources built by later
     * calls.
     */
    public void setImageResourceService(
            ImageResourceService imageResourceService) {
        this.imageResourceService = imageResourceService;
    }

}
