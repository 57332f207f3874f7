/*
 * Wraps a FileOutputStream for a given file, first creating the file when it does not exist.
 * Errors while opening are only printed, which leaves the inner stream null.
 */
package org.dalsatra.artgle.image;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class ImageFileOutputStream extends OutputStream {
    
    private FileOutputStream outputStream;
    
    public ImageFileOutputStream(File file) {
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            outputStream = new FileOutputStream(file);
        } catch (FileNotFoundException ex) {
            ex.printStackTrace();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }
    
    /**
     * Only the single-byte write is overridden, so array writes from OutputStream's defaults reach
     * the file one byte at a time.
     */
    @Override
    public void write(int b) throws IOException {
        outputStream.write(b);
    }

    @Override
    public void close() throws IOException {
        // Covers the case where the constructor could not open the file.
        if (outputStream != null) {
            outputStream.close();
        }
    }
}
