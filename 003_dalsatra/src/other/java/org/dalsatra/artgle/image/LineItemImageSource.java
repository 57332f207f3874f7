/*
 * Supplies a line item's picture to a swingx filmstrip as an asynchronous image source. It reads
 * the image file that the resource service gives for the line item's item, while the reported
 * location is the item's own path.
 */
package org.dalsatra.artgle.image;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

import org.dalsatra.artgle.entities.LineItem;
import org.jdesktop.swingx.filmstrip.ASyncImageSource;
import org.openide.util.Exceptions;

@SuppressWarnings("serial")
public class LineItemImageSource extends ASyncImageSource {

    private final LineItem lineItem;
    private ImageResourceService imageResourceService;

    public LineItemImageSource(LineItem lineItem, ImageResourceService imageResourceService) {
        super(false);
        this.lineItem = lineItem;
        this.imageResourceService = imageResourceService;
    }

    /**
     * Returns null when the read fails with an IOException, after the stack trace is reported.
     * ImageIO.read also returns null when no reader accepts the file.
     */
    public BufferedImage loadImage() {
        try {
            File file = imageResourceService.getItemPictureFile(lineItem.getItem());
            return ImageIO.read(file);
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
        }
        return null;
    }

    /**
     * Reports the item's stored path, which may not be the file that loadImage reads.
     */
    public String getImageLocation() {
        return lineItem.getItem().getPath();
    }

    public String getImageName() {
        return lineItem.getItem().getName();
    }

    public LineItem getLineItem() {
        return lineItem;
    }

}
