/*
 * SceneImageSource wraps a Scene for a filmstrip. The image comes from
 * ImageLoadService.loadSceneThumbImage. The reported location is the absolute path of
 * ImageResourceService.getSceneThumbFile for the same scene. The scene's name is the display name,
 * and equality and hashing depend on the scene alone.
 */
package org.dalsatra.artgle.image;

import java.awt.image.BufferedImage;

import org.dalsatra.artgle.entities.Scene;
import org.jdesktop.swingx.filmstrip.ASyncImageSource;

/**
 * ImageSource implementation in order to associate a scene and the image services.
 *
 *
 */
public class SceneImageSource extends ASyncImageSource {

    private final Scene scene;
    private ImageLoadService imageLoadService;
    private ImageResourceService imageResourceService;

    public SceneImageSource(Scene aScene, ImageResourceService aImageResourceService, ImageLoadService aImageLoadService) {
        super(false);
        this.scene = aScene;
        this.imageLoadService = aImageLoadService;
        this.imageResourceService = aImageResourceService;
    }

    @Override
    public BufferedImage loadImage() {
        // This is paired with getImageLocation, which reports the thumbnail file from the resource
        // service. The two services are expected to describe the same scene thumbnail.
        return imageLoadService.loadSceneThumbImage(this.scene);
    }

    @Override
    public String getImageLocation() {
        return imageResourceService.getSceneThumbFile(scene).getAbsolutePath();
    }

    @Override
    public String getImageName() {
        return scene.getName();
    }

    public Scene getScene() {
        return scene;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final SceneImageSource other = (SceneImageSource) obj;
        // Sources match when their scenes are the same object, both null, or equal by
        // Scene.equals. Scene.equals comes from BaseEntity or Object, since Scene declares none.
        if (this.scene != other.getScene() && (this.scene == null || !this.scene.equals(other.getScene()))) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return scene.hashCode();
    }
}
