/*
 * Feeds a frame image to a swingx filmstrip as an async image source, loading it from the file the
 * resource service finds for the frame.
 */
package org.dalsatra.artgle.image;

import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.ImageIO;

import org.dalsatra.artgle.entities.Frame;
import org.jdesktop.swingx.filmstrip.ASyncImageSource;
import org.openide.util.Exceptions;

/**
 * ImageSource for a frame.
 *
 */
public class FrameImageSource extends ASyncImageSource {

    private final Frame frame;
    private ImageResourceService imageResourceService;

    /**
     * Simple basic ImageSource
     */
    public FrameImageSource(Frame frame, ImageResourceService imageResourceService) {
        super(false);
        this.frame = frame;
        this.imageResourceService = imageResourceService;
    }

    /**
     * An IOException is logged and gives null; ImageIO.read also returns null when no installed
     * reader handles the file.
     */
    public BufferedImage loadImage() {
        try {
            return ImageIO.read(imageResourceService.getFrameFile(frame));
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
            return null;
        }
    }

    /**
     * Reports frame.getPath() as stored, not the file that loadImage gets from getFrameFile.
     */
    @Override
    public String getImageLocation() {
        return frame.getPath();
    }

    @Override
    public String getImageName() {
        return frame.getName();
    }

    public Frame getFrame() {
        return frame;
    }
}
