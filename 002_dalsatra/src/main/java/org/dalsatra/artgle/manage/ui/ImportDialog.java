package org.dalsatra.artgle.manage.ui;

import javax.swing.JButton;
import javax.swing.JFileChooser;

import org.dalsatra.artgle.manage.actions.ImportWorker;

/** Imports the data (images and database) of an archive file made by the export. */
public class ImportDialog extends FileJobDialog {

    public ImportDialog() {
        super("importBtn.text");
    }

    public JButton getImportBtn() {
        return jobBtn;
    }

    @Override
    String chooseFile(JFileChooser fc) {
        // A cancelled chooser returns null and leaves the previous file and the import button
        // unchanged.
        if (fc.showOpenDialog(this) != JFileChooser.APPROVE_OPTION) {
            return null;
        }
        // No extension is added or checked, unlike the export.
        return fc.getSelectedFile().getAbsolutePath();
    }

    @Override
    void runJob() {
        new ImportWorker(this).execute();
    }
}
