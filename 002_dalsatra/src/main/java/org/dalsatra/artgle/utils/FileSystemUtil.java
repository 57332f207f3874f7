package org.dalsatra.artgle.utils;

import org.openide.filesystems.FileStateInvalidException;
import org.openide.filesystems.FileSystem;
import org.openide.filesystems.FileUtil;

public class FileSystemUtil {

    private FileSystemUtil() {
    }

    /** The platform's configuration file system (the layer files and the user's settings). */
    public static FileSystem getDefault() {
        try {
            // The checked exception is wrapped in an unchecked one, so callers need no handling.
            return FileUtil.getConfigRoot().getFileSystem();
        } catch (FileStateInvalidException ex) {
            throw new IllegalStateException(ex);
        }
    }
}
