/*
 * Lets the picture pane accept files dragged in from outside. Each dropped file opens an
 * edit-picture dialog that starts from that file.
 */
package org.dalsatra.artgle.picture;

import java.awt.Dialog;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.TransferHandler;

import org.dalsatra.artgle.ui.DataManageDialogs;

public class PictureFileTransferHandler extends TransferHandler {

    /**
     * Returns true if any offered flavor is the Java file-list flavor, whatever the files inside
     * turn out to be.
     */
    @Override
    public boolean canImport(JComponent comp, DataFlavor[] transferFlavors) {
        // Accept only file lists
        for (int i = 0, len = transferFlavors.length; i < len; i++) {
            DataFlavor flavor = transferFlavors[i];

            if (flavor.equals(DataFlavor.javaFileListFlavor)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean importData(JComponent comp, Transferable t) {
        DataFlavor[] flavors = t.getTransferDataFlavors();
        for (int i = 0, len = flavors.length; i < len; i++) {
            DataFlavor flavor = flavors[i];
            try {
                // Only the first file-list flavor is used. `true` is returned after the dialogs
                // have been shown, even if the list was empty.
                if (flavor.equals(DataFlavor.javaFileListFlavor)) {
                    List<File> files = (List<File>) t.getTransferData(DataFlavor.javaFileListFlavor);
                    for (Iterator<File> iterator = files.iterator(); iterator.hasNext();) {
                        File aFile = iterator.next();
                        // One dialog is created and shown for each file, in the order the files
                        // were dropped.
                        Dialog addPDialog = DataManageDialogs.getEditPictureDialog(aFile);
                        addPDialog.setVisible(true);
                    }
                    return true;
                }
            } catch (IOException ioe) {
                System.err.println("IOError getting data: " + ioe);
            } catch (UnsupportedFlavorException ufe) {
                System.err.println("Unsupported Flavor: " + ufe);
            }
        }
        return false;
    }
}
