/*
 * Supplies one scene's preview image to a film strip through the asynchronous loading base class.
 * loadImage asks ImageResourceService for the local preview file keyed by scene number. It
 * downloads the scene's preview URL into that file when the file is absent or smaller than 100
 * bytes, then decodes it with ImageLoadService. Both services are looked up once for each instance
 * as its fields are initialised.
 */
package org.dalsatra.artgle.net.scene;

import java.awt.image.BufferedImage;
import java.io.File;

import org.dalsatra.artgle.image.ImageLoadService;
import org.dalsatra.artgle.image.ImageResourceService;
import org.dalsatra.artgle.services.ServiceLocator;
import org.dalsatra.artgle.utils.NetworkUtil;
import org.jdesktop.swingx.filmstrip.ASyncImageSource;

public class NetSceneImageSource extends ASyncImageSource {

    private NetScene netScene;
    private ImageResourceService imageResourceService =
            ServiceLocator.findService(ImageResourceService.class);
    private ImageLoadService imageLoadService =
            ServiceLocator.findService(ImageLoadService.class);

    public NetSceneImageSource(NetScene netScene) {
        super(false);
        this.netScene = netScene;
    }

    @Override
    public BufferedImage loadImage() {
        File abbrImageFile = imageResourceService.getDownloadSceneAbbrImageFile(netScene.getNumber());
        boolean needToDownload = false;
        // A file under 100 bytes counts as incomplete, so a 40-byte file is downloaded again
        // before decoding.
        if (abbrImageFile == null || !abbrImageFile.exists()) {
            needToDownload = true;
        } else if (abbrImageFile.exists() && abbrImageFile.length() < 100) {
            needToDownload = true;
        }

        if (needToDownload) {
            NetworkUtil.download(netScene.getAbbrImageUrl(), abbrImageFile.getAbsolutePath());
        }

        BufferedImage img;
        img = imageLoadService.loadImage(abbrImageFile);
        return img;
    }

    @Override
    public String getImageName() {
        return netScene.getName();
    }

    @Override
    public String getImageLocation() {
        // The location reported is the local file path, not the download URL.
        File abbrImageFile = imageResourceService.getDownloadSceneAbbrImageFile(netScene.getNumber());
        return abbrImageFile.getAbsolutePath();
    }

    public NetScene getNetScene() {
        return netScene;
    }
}
