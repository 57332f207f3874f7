/*
 * Stand-in for com.sun.image.codec.jpeg.JPEGImageEncoder (the old Sun JPEG codec, gone from the JDK
 * since Java 7). Written from Artgle's only caller, image/impl/ImageFileSaver; javax.imageio does the writing.
 */
package com.sun.image.codec.jpeg;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Iterator;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

/**
 * Writes a BufferedImage as JPEG to a stream, with the quality of its JPEGEncodeParam.
 */
public class JPEGImageEncoder {

    private final OutputStream output;
    private JPEGEncodeParam param = new JPEGEncodeParam();

    JPEGImageEncoder(OutputStream output) {
        this.output = output;
    }

    /**
     * The image is ignored in this stub: every call gives quality 0.75, whereas the Sun codec set
     * the defaults from the image's colour model.
     */
    public JPEGEncodeParam getDefaultJPEGEncodeParam(BufferedImage image) {
        return new JPEGEncodeParam();
    }

    public void setJPEGEncodeParam(JPEGEncodeParam param) {
        this.param = param;
    }

    /** Writes the image; the stream stays open. */
    public void encode(BufferedImage image) throws IOException, ImageFormatException {
        Iterator<ImageWriter> writers = ImageIO.getImageWritersByFormatName("jpeg");
        if (!writers.hasNext()) {
            throw new ImageFormatException("No JPEG writer");
        }
        ImageWriter writer = writers.next();
        ImageWriteParam writeParam = writer.getDefaultWriteParam();
        writeParam.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
        writeParam.setCompressionQuality(param.getQuality());
        ImageOutputStream ios = ImageIO.createImageOutputStream(output);
        try {
            writer.setOutput(ios);
            writer.write(null, new IIOImage(toRgb(image), null, null), writeParam);
            ios.flush();
        } finally {
            writer.dispose();
            ios.close();
        }
    }

    // javax.imageio writes no JPEG with an alpha channel: lay such an image on an opaque one
    private static BufferedImage toRgb(BufferedImage image) {
        if (!image.getColorModel().hasAlpha()) {
            return image;
        }
        BufferedImage rgb = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = rgb.createGraphics();
        g.drawImage(image, 0, 0, Color.WHITE, null);
        g.dispose();
        return rgb;
    }
}
