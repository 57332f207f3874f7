/*
 * Wraps each Frame in a FrameImageSource that shares this service's ImageResourceService and
 * ImageLoadService, giving one image source per frame in input order. The constructor sets both
 * services. Replacing the resource service through the setter affects only sources created
 * afterwards, because each source receives the service in use when create runs.
 */
package org.dalsatra.artgle.image.impl;

import java.util.ArrayList;
import java.util.List;

import org.dalsatra.artgle.entities.Frame;
import org.dalsatra.artgle.image.FrameImageSource;
import org.dalsatra.artgle.image.FrameImageSourceService;
import org.dalsatra.artgle.image.ImageLoadService;
import org.dalsatra.artgle.image.ImageResourceService;
import org.jdesktop.swingx.ImageSource;

public class FrameImageSourceServiceImpl implements FrameImageSourceService {

    private ImageResourceService imageResourceService;
    private ImageLoadService imageLoadService;

    /**
     * Constructor for FrameImageSourceServiceImpl.
     * @param imageResourceService ImageResourceService
     * @param imageLoadService ImageLoadService
     */
    public FrameImageSourceServiceImpl(ImageResourceService imageResourceService,
            ImageLoadService imageLoadService) {
        this.imageResourceService = imageResourceService;
        this.imageLoadService = imageLoadService;
    }

    @Override
    public List<ImageSource> create(List<Frame> items) {
        // A null or empty input yields a new empty mutable list rather than null, so callers can
        // iterate it or add to it without a check.
        if (items == null || items.isEmpty()) {
            return new ArrayList<ImageSource>();
        }
        // The list is presized to the frame count because exactly one source is added per frame.
        List<ImageSource> imageSources = new ArrayList<ImageSource>(items.size());
        for (Frame item : items) {
            ImageSource source = new FrameImageSource(item, imageResourceService, imageLoadService);
            imageSources.add(source);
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
