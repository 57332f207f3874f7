/*
 * Image source for one mat. It loads the picture from a local download file and fetches it from
 * the mat's image URL first when that file is missing or empty. Both services are looked up in an
 * instance initializer, which runs before the constructor body, so they are set before any load
 * call. getImageLocation reports the same file path that loadImage reads.
 */
package org.dalsatra.artgle.net.mat;

import java.awt.image.BufferedImage;
import java.io.File;

import org.dalsatra.artgle.image.ImageLoadService;
import org.dalsatra.artgle.image.ImageResourceService;
import org.dalsatra.artgle.services.ServiceLocator;
import org.dalsatra.artgle.utils.NetworkUtil;
import org.jdesktop.swingx.filmstrip.ASyncImageSource;

public class NetMatImageSource extends ASyncImageSource {

    private NetMat netMat;

    {
        // The instance initializer runs right after the super constructor. The field declarations
        // below have no initializers, so they do not reset the values set here.
        initServices();
    }

    public NetMatImageSource(NetMat mat) {
        super(false);
        this.netMat = mat;
    }
    private ImageResourceService imageResourceService;
    private ImageLoadService imageLoadService;

    private void initServices() {
        imageResourceService = ServiceLocator.findService(ImageResourceService.class);
        imageLoadService = ServiceLocator.findService(ImageLoadService.class);
    }

    // downloads the image first when the local file is missing or empty
    @Override
    public BufferedImage loadImage() {
        File file = imageResourceService.getDownloadMatImageFile(netMat.getNumber());
        // A zero-byte file, for example one left by an earlier failed download, is downloaded
        // again rather than loaded.
        if (file == null || !file.exists() || (file.exists() && file.length() == 0)) {
            NetworkUtil.download(netMat.getImageUrl(), file.getAbsolutePath());
        }
        // The image is read from the file after the optional download, without checking whether
        // that download succeeded.
        return imageLoadService.loadImage(file);
    }

    @Override
    public String getImageName() {
        return netMat.getName();
    }

    @Override
    public String getImageLocation() {
        // Uses the same file lookup by mat number as loadImage.
        File file = imageResourceService.getDownloadMatImageFile(netMat.getNumber());
        return file.getAbsolutePath();
    }

    public NetMat getNetMat() {
        return netMat;
    }
}
