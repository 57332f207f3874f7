/*
 * FavoriteImageSource adapts a Favorite to the SwingX filmstrip ASyncImageSource. loadImage builds
 * an Item from the favorite, asks ImageResourceService for that item's picture file and decodes it
 * with ImageIO. getImageLocation resolves the same file's absolute path, and getImageName uses the
 * favorite's picture name. equals and hashCode depend only on the favorite, so two sources for
 * equal favorites compare equal.
 */
package org.dalsatra.artgle.image;

import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;

import org.dalsatra.artgle.entities.Favorite;
import org.jdesktop.swingx.filmstrip.ASyncImageSource;
import org.openide.util.Exceptions;

public class FavoriteImageSource extends ASyncImageSource {

    private final Favorite favorite;
    private ImageResourceService imageResourceService;

    public FavoriteImageSource(Favorite aFavorite, ImageResourceService imageResourceService) {
        super(false);
        this.favorite = aFavorite;
        this.imageResourceService = imageResourceService;
    }

    @Override
    public BufferedImage loadImage() {
        // Returns null both when reading throws an IOException, which is logged, and when ImageIO
        // finds no reader for the file.
        try {
            return ImageIO.read(imageResourceService.getItemPictureFile(favorite.contructItem()));
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
            return null;
        }
    }

    @Override
    public String getImageLocation() {
        // A fresh item is built again here rather than kept from loadImage, so the path follows
        // the favorite's state at the time of the call.
        return imageResourceService.getItemPictureFile(favorite.contructItem()).getAbsolutePath();
    }

    @Override
    public String getImageName() {
        return favorite.getPicture().getName();
    }

    public Favorite getFavorite() {
        return favorite;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // Comparing exact classes means an instance of a subclass is never equal to this one.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final FavoriteImageSource other = (FavoriteImageSource) obj;
        if (this.favorite != other.favorite && (this.favorite == null || !this.favorite.equals(other.favorite))) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return favorite.hashCode();
    }
}
