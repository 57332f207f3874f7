package org.dalsatra.artgle.installer;

import org.dalsatra.artgle.image.ImageLoadService;
import org.dalsatra.artgle.image.ImageResourceService;
import org.dalsatra.artgle.image.PictureImageSourceService;
import org.dalsatra.artgle.services.PictureService;
import org.dalsatra.artgle.services.ServiceLocator;

/**
 * Warms up, in the background, the services that picture browsing uses, so that the
 * first page of thumbnails does not wait for the registry and the database to start.
 */
public class WarmTask implements Runnable {

    @Override
    public void run() {
        // The looked-up services are discarded; only starting them matters.
        ServiceLocator.findService(ImageResourceService.class);
        ServiceLocator.findService(ImageLoadService.class);
        ServiceLocator.findService(PictureImageSourceService.class);
        // getCount forces a first database query; its result is unused.
        ServiceLocator.findService(PictureService.class).getCount();
    }
}
