/*
 * LineItemImageSource shows the Item held by a LineItem in a filmstrip. loadImage decodes that
 * item's picture file, obtained from ImageResourceService. The location and name are read from the
 * same item. Equality and hashing use the line item itself, so comparisons follow LineItem.equals
 * rather than the item's.
 */
package org.dalsatra.artgle.image;

import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;

import org.dalsatra.artgle.entities.LineItem;
import org.jdesktop.swingx.filmstrip.ASyncImageSource;
import org.openide.util.Exceptions;

public class LineItemImageSource extends ASyncImageSource {

    private final LineItem lineitem;
    private ImageResourceService imageResourceService;

    public LineItemImageSource(LineItem lineitem, ImageResourceService imageResourceService) {
        super(false);
        this.lineitem = lineitem;
        this.imageResourceService = imageResourceService;
    }

    @Override
    public BufferedImage loadImage() {
        try {
            // getItem is called on every load, so the image comes from whichever item the line
            // item holds at that moment. On an IOException the error is logged and null is
            // returned.
            return ImageIO.read(imageResourceService.getItemPictureFile(lineitem.getItem()));
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
            return null;
        }
    }

    @Override
    public String getImageLocation() {
        // The location is the item's stored path rather than the picture file resolved by the
        // resource service in loadImage.
        return lineitem.getItem().getPath();
    }

    @Override
    public String getImageName() {
        return lineitem.getItem().getName();
    }

    public LineItem getLineItem() {
        return lineitem;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final LineItemImageSource other = (LineItemImageSource) obj;
        // The line items match when they are the same reference, both null, or equal by
        // LineItem.equals.
        if (this.lineitem != other.lineitem && (this.lineitem == null || !this.lineitem.equals(other.lineitem))) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return lineitem.hashCode();
    }
}
