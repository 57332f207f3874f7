/*
 * Accepts file drops and opens an edit-frame dialog for each dropped file in turn; only the Java
 * file-list flavor is accepted.
 */
package org.dalsatra.artgle.frame;

import java.awt.Dialog;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.File;
import java.io.IOException;

import javax.swing.JComponent;
import javax.swing.TransferHandler;

import org.dalsatra.artgle.ui.DataManageDialogs;

public class FrameFileTransferHandler extends TransferHandler {

	@Override
	public boolean canImport(JComponent c, DataFlavor[] flavors) {
		// True as soon as any offered flavor is the file-list flavor; all other content is
		// refused.
		for (int i = 0; i < flavors.length; i++) {
			DataFlavor flavor = flavors[i];
			if (flavor.equals(DataFlavor.javaFileListFlavor)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean importData(JComponent c, Transferable t) {
		DataFlavor[] flavors = t.getTransferDataFlavors();
		for (int i = 0; i < flavors.length; i++) {
			DataFlavor flavor = flavors[i];
			try {
				if (flavor.equals(DataFlavor.javaFileListFlavor)) {
					java.util.List<File> files = (java.util.List<File>) t.getTransferData(DataFlavor.javaFileListFlavor);
					// Dialogs are shown one per file in list order, and true is returned once the
					// whole list has been walked.
					for (File file : files) {
						Dialog dialog = null;
						dialog = DataManageDialogs.getEditFrameDialog(file);
						dialog.setVisible(true);
					}
					return true;
				}
			} catch (IOException ex) {

			} catch (UnsupportedFlavorException ex) {

			}
		}
		// Reached when no flavor produced a file list, including when reading it failed with an IO
		// or unsupported-flavor error.
		return false;
	}
}
