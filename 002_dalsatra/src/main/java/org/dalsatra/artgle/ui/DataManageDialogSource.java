/*
 * Provides picture, scene, frame and mat dialogs, each in an editing form, optionally for a
 * directory, and a network form. DataManageDialogs obtains the implementation through the default
 * Lookup.
 */
package org.dalsatra.artgle.ui;

import java.awt.Dialog;
import java.io.File;

/**
 * manage all editing and browsing dialogs
 *
 */
public interface DataManageDialogSource {

    public Dialog getEditPictureDialog();

    public Dialog getEditPictureDialog(File dir);

    public Dialog getEditSceneDialog(File dir);

    public Dialog getEditSceneDialog();

    public Dialog getNetSceneDialog();

    public Dialog getNetPictureDialog();

    public Dialog getEditFrameDialog();

    public Dialog getEditMatDialog();

    public Dialog getNetFrameDialog();

    public Dialog getNetMatDialog();

    public Dialog getEditFrameDialog(File dir);

    public Dialog getEditMatDialog(File dir);
}
