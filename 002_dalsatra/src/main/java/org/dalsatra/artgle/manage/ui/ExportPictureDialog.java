/*
 * Adapts the frame export dialog to a list of pictures. It passes their count to
 * ExportFrameDialog, replaces the title and label texts with picture texts, and on the
 * begin-export button starts an ExportPictureWorker. That worker gets this dialog and can read the
 * list through getPictures.
 */
package org.dalsatra.artgle.manage.ui;

import java.awt.event.ActionEvent;
import java.util.List;

import org.dalsatra.artgle.entities.Picture;
import org.dalsatra.artgle.manage.actions.ExportPictureWorker;
import org.openide.util.NbBundle;

/** The frame export's dialog, exporting pictures. */
public class ExportPictureDialog extends ExportFrameDialog {

    private List<Picture> pictures;

    public ExportPictureDialog(List<Picture> pictures) {
        // super must run first, so the count comes straight from the argument; a null list throws
        // here.
        super(pictures.size());

        this.pictures = pictures;

        setTitle(NbBundle.getMessage(ExportPictureDialog.class, "ExportPictureDialog.title"));
        jLabel1.setText(NbBundle.getMessage(ExportPictureDialog.class, "ExportPictureDialog.jLabel1.text"));
        exportPictureTextPane.setText(NbBundle.getMessage(ExportPictureDialog.class, "exportPictureTextPane.text"));
    }

    public List<Picture> getPictures() {
        return pictures;
    }

    @Override
    void beginExportBtnActionPerformed(ActionEvent e) {
        new ExportPictureWorker(this).execute();
    }
}
