package org.dalsatra.artgle.utils;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;
import org.openide.util.Exceptions;

/** Copying files; a failure is reported to the user (the NetBeans way) instead of thrown. */
public class FileOperationUtil {

    private FileOperationUtil() {
    }

    /** Copies the file to dest (a file path), making dest's folder when needed and replacing an old dest. */
    public static void copy(File source, File dest) {
        try {
            // A failure is shown, not thrown, so callers cannot tell whether the copy happened.
            FileUtils.copyFile(source, dest);
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
        }
    }

    /** Copies the file into the folder, under its own name. */
    public static void copyFileToDirectory(File file, File directory) {
        try {
            // A file of the same name in the folder is replaced.
            FileUtils.copyFileToDirectory(file, directory);
        } catch (IOException ex) {
            Exceptions.printStackTrace(ex);
        }
    }
}
