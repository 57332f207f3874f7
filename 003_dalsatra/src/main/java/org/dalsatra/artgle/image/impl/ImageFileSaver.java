/*
 * Encodes a BufferedImage as JPEG onto a stream supplied by the caller, at the highest quality
 * setting, and then closes the stream. I/O and image-format errors are printed through the
 * platform's exception handler instead of being thrown, so the caller gets no failure signal.
 */
package org.dalsatra.artgle.image.impl;

import com.sun.image.codec.jpeg.ImageFormatException;
import com.sun.image.codec.jpeg.JPEGCodec;
import com.sun.image.codec.jpeg.JPEGEncodeParam;
import com.sun.image.codec.jpeg.JPEGImageEncoder;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

import org.dalsatra.artgle.image.ImageSaver;
import org.openide.util.Exceptions;

public class ImageFileSaver implements ImageSaver {

	@Override
    public void saveImage(OutputStream output, BufferedImage image) {

		try {
			JPEGImageEncoder encoder = JPEGCodec.createJPEGEncoder(output);
			JPEGEncodeParam param = encoder.getDefaultJPEGEncodeParam(image);
			// 1.0 is the top of the encoder's quality range; false means baseline quantization
			// tables are not forced.
			param.setQuality((float) 1.0, false);
			encoder.setJPEGEncodeParam(param);
			encoder.encode(image);
			// The close happens inside the try, so after a successful save the caller's stream can
			// no longer be written.
			output.close();
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
        } catch (ImageFormatException ex) {
            Exceptions.printStackTrace(ex);
        }

    }
}
