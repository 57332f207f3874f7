/*
 * Stand-in for com.sun.image.codec.jpeg.ImageFormatException (the old Sun JPEG codec, gone from the JDK
 * since Java 7). Written from Artgle's only caller, image/impl/ImageFileSaver.
 */
package com.sun.image.codec.jpeg;

/**
 * Thrown when an image cannot be written as JPEG.
 */
public class ImageFormatException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public ImageFormatException(String message) {
        super(message);
    }
}
