/*
 * Gives static entry points that forward each dialog request to the DataManageDialogSource found
 * in the default Lookup, so callers never hold the provider themselves.
 */
package org.dalsatra.artgle.ui;

import java.awt.Dialog;
import java.io.File;

import org.openide.util.Lookup;

public class DataManageDialogs {

    /**
     * Looked up once, when the class initializes, and never refreshed. Lookup.lookup returns null
     * when nothing is registered, and then every method here throws NullPointerException.
     */
    private static final DataManageDialogSource source = Lookup.getDefault().lookup(DataManageDialogSource.class);

    public static Dialog getEditPictureDialog() {
        return source.getEditPictureDialog();
    }

    public static Dialog getEditSceneDialog() {
        return source.getEditSceneDialog();
    }

    /**
     * Each directory overload passes dir to the provider unchanged.
     */
    public static Dialog getEditPictureDialog(File dir) {
        return source.getEditPictureDialog(dir);
    }

    public static Dialog getEditSceneDialog(File dir) {
        return source.getEditSceneDialog(dir);
    }

    public static Dialog getNetSceneDialog() {
        return source.getNetSceneDialog();

    }

    public static Dialog getNetPictureDialog() {
        return source.getNetPictureDialog();
    }

    public static Dialog getEditFrameDialog() {
        return source.getEditFrameDialog();
    }

    public static Dialog getEditMatDialog() {
        return source.getEditMatDialog();
    }

    public static Dialog getNetFrameDialog() {
        return source.getNetFrameDialog();
    }

    public static Dialog getNetMatDialog() {
        return source.getNetMatDialog();
    }

    public static Dialog getEditFrameDialog(File dir) {
        return source.getEditFrameDialog(dir);
    }

    public static Dialog getEditMatDialog(File dir) {
        return source.getEditMatDialog(dir);
    }
}
