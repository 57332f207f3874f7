/*
 * Image source for one imported mat, loaded asynchronously through the located ImageLoadService.
 * It reads a file in the given directory named after the mat number with a .jpg suffix. The mat
 * and directory are set at construction and exposed for the detail dialog and the cell renderer.
 */
package org.dalsatra.artgle.manage.mat;

import java.awt.image.BufferedImage;
import java.io.File;

import org.dalsatra.artgle.image.ImageLoadService;
import org.dalsatra.artgle.net.mat.NetMat;
import org.dalsatra.artgle.services.ServiceLocator;
import org.jdesktop.swingx.filmstrip.ASyncImageSource;

public class ImportMatImageSource extends ASyncImageSource {

    private NetMat netMat;
    private String dir;
    private ImageLoadService imageLoadService =
            ServiceLocator.findService(ImageLoadService.class);

    public String getDir() {
        return dir;
    }

    public ImportMatImageSource(NetMat mat, String dir) {
        super(false);
        this.netMat = mat;
        this.dir = dir;
    }

    @Override
    public BufferedImage loadImage() {
        // Mat number 12 in directory d resolves to d/12.jpg, and getImageLocation builds that same
        // path in absolute form.
        File f = new File(dir, netMat.getNumber() + ".jpg");
        return imageLoadService.loadImage(f);
    }

    @Override
    public String getImageName() {
        return netMat.getName();
    }

    @Override
    public String getImageLocation() {
        return new File(dir, netMat.getNumber() + ".jpg").getAbsolutePath();
    }

    public NetMat getNetMat() {
        return netMat;
    }
}
