/*
 * Feeds a favorite's picture to a swingx filmstrip as an async image source. The favorite is
 * turned into an item with contructItem, and the resource service finds that item's picture file,
 * both for loading and for reporting the location. The name comes from the favorite's picture.
 */
package org.dalsatra.artgle.image;

import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;

import org.dalsatra.artgle.entities.Favorite;
import org.jdesktop.swingx.filmstrip.ASyncImageSource;
import org.openide.util.Exceptions;

/**
 * ImageSource for a favorite.
 *
 */
public class FavoriteImageSource extends ASyncImageSource {

    private final Favorite favorite;
    private ImageResourceService imageResourceService;

    public FavoriteImageSource(Favorite favorite, ImageResourceService imageResourceService) {
        super(false);
        this.favorite = favorite;
        this.imageResourceService = imageResourceService;
    }

    /**
     * A read failure is logged and gives null; ImageIO.read also returns null when no installed
     * reader handles the file.
     */
    public BufferedImage loadImage() {
        try {
            return ImageIO.read(imageResourceService.getItemPictureFile(favorite.contructItem()));
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
            return null;
        }
    }

    /**
     * Rebuilds the item and looks up its file again on each call.
     */
    public String getImageLocation() {
        return imageResourceService.getItemPictureFile(favorite.contructItem()).getAbsolutePath();
    }

    public String getImageName() {
        return favorite.getPicture().getName();
    }

    public Favorite getFavorite() {
        return favorite;
    }
}
