/*
 * Feeds an item's picture to a swingx filmstrip as an async image source, loading it from the file
 * the resource service finds for the item.
 */
package org.dalsatra.artgle.image;

import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;

import org.dalsatra.artgle.entities.Item;
import org.jdesktop.swingx.filmstrip.ASyncImageSource;
import org.openide.util.Exceptions;

/**
 * ImageSource for an item.
 *
 */
public class ItemImageSource extends ASyncImageSource {

    private final Item item;
    private ImageResourceService imageResourceService;

    /**
     * Simple basic ImageSource
     */
    public ItemImageSource(Item item, ImageResourceService imageResourceService) {
        super(false);
        this.item = item;
        this.imageResourceService = imageResourceService;
    }

    /**
     * An IOException is logged and gives null; ImageIO.read also returns null when no installed
     * reader handles the file.
     */
    public BufferedImage loadImage() {
        try {
            return ImageIO.read(imageResourceService.getItemPictureFile(item));
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
            return null;
        }
    }

    /**
     * Reports item.getPath() as stored, not the file that loadImage gets from getItemPictureFile.
     */
    public String getImageLocation() {
        return item.getPath();
    }

    public String getImageName() {
        return item.getName();
    }

    public Item getItem() {
        return item;
    }
}
