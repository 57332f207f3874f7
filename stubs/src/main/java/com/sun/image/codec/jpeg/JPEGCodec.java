/*
 * Stand-in for com.sun.image.codec.jpeg.JPEGCodec (the old Sun JPEG codec, gone from the JDK
 * since Java 7). Written from Artgle's only caller, image/impl/ImageFileSaver.
 */
package com.sun.image.codec.jpeg;

import java.io.OutputStream;

/**
 * Gives JPEG encoders.
 */
public class JPEGCodec {

    private JPEGCodec() {
    }

    public static JPEGImageEncoder createJPEGEncoder(OutputStream output) {
        return new JPEGImageEncoder(output);
    }
}
