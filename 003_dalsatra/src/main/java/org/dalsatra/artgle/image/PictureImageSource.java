/*
 * Supplies a picture's thumbnail to a swingx filmstrip as an asynchronous image source. The load
 * service reads the pixels, and the resource service gives the thumbnail file's path. Equality and
 * hashing depend only on the wrapped picture.
 */
package org.dalsatra.artgle.image;

import java.awt.image.BufferedImage;

import org.dalsatra.artgle.entities.Picture;
import org.jdesktop.swingx.filmstrip.ASyncImageSource;

@SuppressWarnings("serial")
public class PictureImageSource extends ASyncImageSource {

    private final Picture picture;
    private ImageLoadService imageLoadService;
    private ImageResourceService imageResourceService;

    public PictureImageSource(Picture picture, ImageResourceService imageResourceService, ImageLoadService imageLoadService) {
        super(false);
        this.picture = picture;
        this.imageLoadService = imageLoadService;
        this.imageResourceService = imageResourceService;
    }

    /**
     * Delegates to the load service for the thumbnail rather than the full picture.
     */
    public BufferedImage loadImage() {
        return imageLoadService.loadPictureThumbImage(picture);
    }

    /**
     * Gives the absolute path of the thumbnail file, not of the picture's original file.
     */
    public String getImageLocation() {
        return imageResourceService.getPictureThumbFile(picture).getAbsolutePath();
    }

    public String getImageName() {
        return picture.getName();
    }

    public Picture getPicture() {
        return picture;
    }

    /**
     * Two sources are equal when their pictures are equal, even if they hold different services.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        if (getClass() != obj.getClass()) {
            return false;
        }

        final PictureImageSource other = (PictureImageSource) obj;

        if (this.picture != other.picture && (this.picture == null || !this.picture.equals(other.picture))) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        return picture.hashCode();
    }
}
