package org.dalsatra.artgle.utils;

import java.io.File;

/** Checks before work that needs a file. */
public class Defense {

    private Defense() {
    }

    /** True when there is no file yet: none given, none on disk, or an empty one (e.g. a download that failed). */
    public static boolean fileIsNull(File file) {
        // The null check comes first, so exists() and length() never see null.
        return file == null || !file.exists() || file.length() == 0;
    }
}
