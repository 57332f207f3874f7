package org.dalsatra.artgle.utils;

import javax.swing.Action;

import org.openide.filesystems.FileUtil;

/** Actions registered in the layer (system file system). */
public class ActionUtil {

    private ActionUtil() {
    }

    /** The action of the layer file at the path (e.g. "Actions/Window/...instance"), or null when there is none. */
    public static Action getAction(String path) {
        // Looked up in the system file system on each call; nothing is cached here.
        return FileUtil.getConfigObject(path, Action.class);
    }
}
