/*
 * Presents one NetScene as an asynchronously loaded film strip image. Its file is named after the
 * scene number with a .jpg extension, inside the given directory. Loading goes through an
 * ImageLoadService looked up from ServiceLocator when the object is created.
 */
package org.dalsatra.artgle.manage.scene;

import java.awt.image.BufferedImage;
import java.io.File;

import org.dalsatra.artgle.image.ImageLoadService;
import org.dalsatra.artgle.net.scene.NetScene;
import org.dalsatra.artgle.services.ServiceLocator;
import org.jdesktop.swingx.filmstrip.ASyncImageSource;

public class ImportSceneImageSource extends ASyncImageSource {

    private NetScene netScene;

    private String dir;

    public String getDir() {
        return dir;
    }

    private ImageLoadService imageLoader = ServiceLocator.findService(ImageLoadService.class);

    public ImportSceneImageSource(NetScene netScene, String dir) {
        super(false);
        this.netScene = netScene;
        this.dir = dir;
    }


    public BufferedImage loadImage() {
        // For example, dir "import" and scene number 12 give the file import/12.jpg.
        File sceneImage = new File(dir, netScene.getNumber() + ".jpg");
        return imageLoader.loadImage(sceneImage);
    }

    public String getImageName() {
        return netScene.getName();
    }

    /**
     * This is the same path that loadImage reads. A relative dir is resolved against the working
     * directory.
     */
    public String getImageLocation() {
        File sceneImage = new File(dir, netScene.getNumber() + ".jpg");
        return sceneImage.getAbsolutePath();
    }

    public NetScene getNetScene() {
        return netScene;
    }

}
