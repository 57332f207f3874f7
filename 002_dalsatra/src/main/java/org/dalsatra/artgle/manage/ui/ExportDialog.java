package org.dalsatra.artgle.manage.ui;

import javax.swing.JButton;
import javax.swing.JFileChooser;

import org.dalsatra.artgle.manage.actions.ExportWorker;

/** Exports all the data (images and database) into one archive file chosen by the user. */
public class ExportDialog extends FileJobDialog {

    public ExportDialog() {
        super("exportBtn.text");
    }

    public JButton getExportBtn() {
        return jobBtn;
    }

    @Override
    String chooseFile(JFileChooser fc) {
        // Cancelling returns null, which leaves the file field and the export button as they were.
        if (fc.showSaveDialog(this) != JFileChooser.APPROVE_OPTION) {
            return null;
        }
        // For example, /tmp/backup becomes /tmp/backup.jar. The check is case-sensitive, so
        // backup.JAR becomes backup.JAR.jar.
        String path = fc.getSelectedFile().getAbsolutePath();
        // the export is always written as a jar archive
        return path.endsWith(".jar") ? path : path + ".jar";
    }

    @Override
    void runJob() {
        new ExportWorker(this).execute();
    }
}
