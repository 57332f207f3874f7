/*
 * MatImageSource wraps a Mat for a filmstrip. Thumbnails load through
 * ImageLoadService.loadMatThumbImage. The reported location is the absolute path of
 * ImageResourceService.getMatThumbFile for the same mat. The mat's name is the display name, and
 * equality and hashing follow the mat only.
 */
package org.dalsatra.artgle.image;

import java.awt.image.BufferedImage;

import org.dalsatra.artgle.entities.Mat;
import org.jdesktop.swingx.filmstrip.ASyncImageSource;

/**
 * ImageSource implementation in order to associate a mat and the image services.
 *
 *
 */
public class MatImageSource extends ASyncImageSource {

    private final Mat mat;
    private ImageLoadService imageLoadService;
    private ImageResourceService imageResourceService;

    /**
     * The constructor takes the resource service before the load service, while the fields are
     * declared in the opposite order.
     */
    public MatImageSource(Mat aMat, ImageResourceService aImageResourceService, ImageLoadService aImageLoadService) {
        super(false);
        this.mat = aMat;
        this.imageLoadService = aImageLoadService;
        this.imageResourceService = aImageResourceService;
    }

    @Override
    public BufferedImage loadImage() {
        // There is no exception handling here, so any result or failure of the load service passes
        // straight to the caller.
        return imageLoadService.loadMatThumbImage(this.mat);
    }

    @Override
    public String getImageLocation() {
        return imageResourceService.getMatThumbFile(mat).getAbsolutePath();
    }

    @Override
    public String getImageName() {
        return mat.getName();
    }

    public Mat getMat() {
        return mat;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final MatImageSource other = (MatImageSource) obj;
        // Reads the other mat through getMat. Mats that are both null count as equal, through the
        // reference check.
        if (this.mat != other.getMat() && (this.mat == null || !this.mat.equals(other.getMat()))) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return mat.hashCode();
    }
}
