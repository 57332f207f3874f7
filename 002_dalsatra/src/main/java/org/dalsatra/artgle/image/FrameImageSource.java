/*
 * FrameImageSource ties a Frame to the image services for a filmstrip. The image itself comes from
 * ImageLoadService.loadFrameThumbImage. The reported location is the absolute path of
 * ImageResourceService.getFrameThumbFile for the same frame, so both services must agree on the
 * frame's thumbnail. The frame's name is the display name, and equality and hashing follow the
 * frame alone.
 */
package org.dalsatra.artgle.image;

import java.awt.image.BufferedImage;

import org.dalsatra.artgle.entities.Frame;
import org.jdesktop.swingx.filmstrip.ASyncImageSource;

/**
 * ImageSource implementation in order to associate a frame and the image services.
 *
 *
 */
public class FrameImageSource extends ASyncImageSource {

    private final Frame frame;
    private ImageResourceService imageResourceService;
    private ImageLoadService imageLoadService;

    public FrameImageSource(Frame aFrame, ImageResourceService aImageResourceService, ImageLoadService aImageLoadService) {
        super(false);
        this.frame = aFrame;
        this.imageResourceService = aImageResourceService;
        this.imageLoadService = aImageLoadService;
    }

    @Override
    public BufferedImage loadImage() {
        // This method has no exception handling, so whatever the load service returns or throws
        // reaches the caller unchanged.
        return imageLoadService.loadFrameThumbImage(this.frame);
    }

    @Override
    public String getImageLocation() {
        return imageResourceService.getFrameThumbFile(frame).getAbsolutePath();
    }

    @Override
    public String getImageName() {
        return frame.getName();
    }

    public Frame getFrame() {
        return this.frame;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        final FrameImageSource other = (FrameImageSource) obj;
        // Sources match when their frames are the same reference, both null, or equal by
        // Frame.equals.
        if (this.frame != other.frame && (this.frame == null || !this.frame.equals(other.frame))) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return frame.hashCode();
    }
}
