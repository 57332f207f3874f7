/*
 * Wraps one NetFrame as an image source whose picture is cached in a file chosen by the frame
 * number. loadImage downloads the frame's image URL into that file when the file is missing or
 * empty, then decodes it through the image load service. getImageLocation reports the same path.
 */
package org.dalsatra.artgle.net.frame;

import java.awt.image.BufferedImage;
import java.io.File;

import org.dalsatra.artgle.image.ImageLoadService;
import org.dalsatra.artgle.image.ImageResourceService;
import org.dalsatra.artgle.services.ServiceLocator;
import org.dalsatra.artgle.utils.NetworkUtil;
import org.jdesktop.swingx.filmstrip.ASyncImageSource;

public class NetFrameImageSource extends ASyncImageSource {

    private NetFrame frame;
    /**
     * Both services are looked up from the ServiceLocator once per instance, when the instance is
     * created.
     */
    private ImageResourceService imageResourceService = ServiceLocator.findService(ImageResourceService.class);
    private ImageLoadService imageLoadService = ServiceLocator.findService(ImageLoadService.class);

    public NetFrameImageSource(NetFrame frame) {
        super(false);
        this.frame = frame;
    }

    public BufferedImage loadImage() {
        File downloadFrameImageFile = imageResourceService.getDownloadFrameImageFile(frame.getNumber());
        // A zero-length file counts as missing, so an empty file left by an earlier attempt is
        // fetched again.
        if (downloadFrameImageFile == null || !downloadFrameImageFile.exists() || (downloadFrameImageFile.exists() && downloadFrameImageFile.length() == 0)) {
            NetworkUtil.download(frame.getImageUrl(), downloadFrameImageFile.getAbsolutePath());
        }
        return imageLoadService.loadImage(downloadFrameImageFile);
    }

    public String getImageName() {
        return frame.getName();
    }

    public String getImageLocation() {
        // Asks the resource service again for the file, using the same frame number that loadImage
        // uses.
        return imageResourceService.getDownloadFrameImageFile(frame.getNumber()).getAbsolutePath();
    }

    public NetFrame getNetFrame() {
        return frame;
    }
}
