package org.dalsatra.artgle.utils;

import java.awt.KeyboardFocusManager;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.filechooser.FileNameExtensionFilter;

import org.openide.util.NbBundle;

/** The file chooser of the dialogs that take an image file. */
public class CustomFileChooser {

    /** The folder the user last chose a file in; the next chooser opens there. */
    private static File lastFolder;

    private CustomFileChooser() {
    }

    /** Lets the user choose an image file; its full path, or "" when the user cancels. */
    public static String loadImageFile() {
        // A null folder on first use opens the chooser in the user's default folder.
        JFileChooser chooser = new JFileChooser(lastFolder);
        chooser.setDialogTitle(NbBundle.getMessage(CustomFileChooser.class, "CustomFileChooser.title"));
        // Without the all-files filter, only the listed image extensions can be chosen from the
        // filter list.
        chooser.setAcceptAllFileFilterUsed(false);
        chooser.setFileFilter(new FileNameExtensionFilter(
                NbBundle.getMessage(CustomFileChooser.class, "CustomFileChooser.imageFilter"),
                "jpg", "jpeg", "png", "gif", "bmp"));
        // The active window parents the dialog; with none active it is null and the dialog opens
        // without an owner.
        if (chooser.showOpenDialog(KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow())
                != JFileChooser.APPROVE_OPTION) {
            return "";
        }
        File file = chooser.getSelectedFile();
        // Only an approved choice moves the remembered folder.
        lastFolder = file.getParentFile();
        return file.getAbsolutePath();
    }
}
