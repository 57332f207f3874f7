/*
 * ItemImageSource presents an Item in a filmstrip. The pixels come from the item's picture file,
 * located by ImageResourceService and decoded with ImageIO. The location and name come straight
 * from the item's own path and name. Equality and hashing depend only on the wrapped item.
 */
package org.dalsatra.artgle.image;

import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;

import org.dalsatra.artgle.entities.Item;
import org.jdesktop.swingx.filmstrip.ASyncImageSource;
import org.openide.util.Exceptions;

public class ItemImageSource extends ASyncImageSource {

    private final Item item;
    private ImageResourceService imageResourceService;

    public ItemImageSource(Item anItem, ImageResourceService imageResourceService) {
        super(false);
        this.item = anItem;
        this.imageResourceService = imageResourceService;
    }

    @Override
    public BufferedImage loadImage() {
        try {
            // On an IOException the error is logged through the NetBeans Exceptions utility and
            // null is returned. Null is also the result when ImageIO cannot decode the file.
            return ImageIO.read(imageResourceService.getItemPictureFile(item));
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
            return null;
        }
    }

    @Override
    public String getImageLocation() {
        // The location is the item's stored path, which comes from a different source than the
        // file loadImage reads through the resource service.
        return item.getPath();
    }

    @Override
    public String getImageName() {
        return item.getName();
    }

    public Item getItem() {
        return item;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final ItemImageSource other = (ItemImageSource) obj;
        if (this.item != other.item && (this.item == null || !this.item.equals(other.item))) {
            return false;
        }
        // Both items null also counts as equal, because the reference check above passes first.
        return true;
    }

    @Override
    public int hashCode() {
        return item.hashCode();
    }
}
