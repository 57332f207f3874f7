/*
 * Encodes a BufferedImage as JPEG onto a stream the caller supplies, using an ImageIO writer.
 * Failures while opening the stream and while writing are both rethrown as RuntimeException, so
 * callers of saveImage handle no checked exceptions.
 */
package org.dalsatra.artgle.image.impl;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Iterator;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

import org.dalsatra.artgle.image.ImageSaver;

public class ImageWriterSaver implements ImageSaver {

	@Override
	public void saveImage(OutputStream divideDest, BufferedImage bufferedImage) {
		ImageWriter writer = null;
		// Walks every writer registered for image/jpeg and keeps the last one returned.
		Iterator iter = ImageIO.getImageWritersByMIMEType("image/jpeg");
		while (iter.hasNext()) {
			writer = (ImageWriter) iter.next();
		}
		ImageOutputStream ios = null;
		try {
			ios = ImageIO.createImageOutputStream(divideDest);
		} catch (IOException e1) {
			throw new RuntimeException("Could not open file for output.", e1);
		}
		writer.setOutput(ios);
		try {
			// Null metadata and null write parameters leave the writer on its defaults.
			writer.write(null, new IIOImage(bufferedImage, null, null), null);
			// Flushing comes before dispose and close. Closing the ImageOutputStream wrapper does
			// not close divideDest, so the caller still owns that stream.
			ios.flush();
			writer.dispose();
			ios.close();
		} catch (IOException e) {
			throw new RuntimeException("Could not write image file.", e);
		}
	}

	
}
