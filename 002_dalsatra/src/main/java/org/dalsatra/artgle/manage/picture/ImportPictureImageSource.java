/*
 * Film-strip image source for one imported picture. It pairs a NetPicture with a directory,
 * resolves the image file as the picture's number plus ".jpg" inside that directory, and loads it
 * through the located ImageLoadService.
 */
package org.dalsatra.artgle.manage.picture;

import java.awt.image.BufferedImage;
import java.io.File;

import org.dalsatra.artgle.image.ImageLoadService;
import org.dalsatra.artgle.net.picture.NetPicture;
import org.dalsatra.artgle.services.ServiceLocator;
import org.jdesktop.swingx.filmstrip.ASyncImageSource;

public class ImportPictureImageSource extends ASyncImageSource {

    private NetPicture netPicture;
    private String dir;
    private ImageLoadService imageLoadService = ServiceLocator.findService(ImageLoadService.class);

    public ImportPictureImageSource(NetPicture netPicture, String dir) {
        super(false);
        this.netPicture = netPicture;
        this.dir = dir;
    }

    public String getImageLocation() {
        // Must build the same path as loadImage. For example, number 42 with dir "import" gives
        // the absolute form of "import/42.jpg".
        return new File(dir, netPicture.getNumber() + ".jpg").getAbsolutePath();
    }

    public String getImageName() {
        return netPicture.getName();
    }

    public BufferedImage loadImage() {
        File f = new File(dir, netPicture.getNumber() + ".jpg");
        return imageLoadService.loadImage(f);

    }

    public String getDir() {
        return dir;
    }

    public NetPicture getNetPicture() {
        return netPicture;
    }
}
