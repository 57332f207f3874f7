/*
 * Handles drops on the mat film strip. It accepts any transfer that offers a Java file list, and
 * opens one mat edit dialog per dropped file, prefilled from that file.
 */
package org.dalsatra.artgle.mat;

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

public class MatFileTransferHandler extends TransferHandler {

    /**
     * Accepts the drop as soon as any offered flavor is the Java file list flavor. Other flavors
     * such as plain text are refused.
     */
    @Override
    public boolean canImport(JComponent comp, DataFlavor[] dataFlavors) {
        for (int i = 0; i < dataFlavors.length; i++) {
            DataFlavor flavor = dataFlavors[i];
            if (flavor.equals(DataFlavor.javaFileListFlavor)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only the first flavor that yields a file list is used, and the dialogs open one after
     * another. A read failure moves on to the next flavor, and false is returned if none works.
     */
    @Override
    public boolean importData(JComponent comp, Transferable t) {

        DataFlavor[] dataFlavors = t.getTransferDataFlavors();
        for (int i = 0; i < dataFlavors.length; i++) {
            DataFlavor flavor = dataFlavors[i];
            try {
                if (flavor.equals(DataFlavor.javaFileListFlavor)) {
                    List files = (List) t.getTransferData(DataFlavor.javaFileListFlavor);
                    for (Iterator itr = files.iterator(); itr.hasNext();) {
                        File file = (File) itr.next();
                        Dialog editMatDialog = DataManageDialogs.getEditMatDialog(file);
                        editMatDialog.setVisible(true);
                    }
                    return true;
                }
            } catch (IOException | UnsupportedFlavorException ex) {
            }
        }
        return false;
    }
}
