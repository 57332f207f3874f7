package org.dalsatra.artgle.filter;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/** File chooser filter of JPEG images (and folders, to move through). */
public class JpgFilter extends FileFilter {

    @Override
    public boolean accept(File file) {
        // Folders are always accepted so the chooser can still open them to reach the images
        // inside.
        if (file.isDirectory()) {
            return true;
        }
        // Lower-casing first makes the match case-insensitive, so "PHOTO.JPG" and "a.Jpeg" both
        // pass.
        String name = file.getName().toLowerCase();
        return name.endsWith(".jpg") || name.endsWith(".jpeg");
    }

    @Override
    public String getDescription() {
        return "JPEG (*.jpg, *.jpeg)";
    }
}
