package org.dalsatra.artgle.manage.ui;

import java.util.List;

import org.dalsatra.artgle.entities.Picture;
import org.dalsatra.artgle.services.PictureService;
import org.dalsatra.artgle.services.ServiceLocator;
import org.dalsatra.ui.FooterProvider;
import org.openide.util.NbBundle;

/** The pictures of the database: a paged table with add, edit and delete. */
public class ListPictureDialog extends ListRecordDialog<Picture> {

    public ListPictureDialog() {
        super(ServiceLocator.findService(PictureService.class), "number", "name", "category.allName", "artist.name", "printWidth", "printHeight", "marketPrice");
    }

    /**
     * The editor saves in a thread of its own, so the record leaves this thread's session, which would
     * write it too; once edited, the picture is read anew.
     */
    @Override
    protected void openEditor(Picture record) {
        if (record != null) {
            service.evit(record);
        }
        new EditPictureDialog(this, record == null ? new Picture() : record, record == null).setVisible(true);
        if (record != null) {
            service.evit(service.findById(record.getId()));
            refreshTable();
        }
    }

    /** Deletes the pictures, then shows the new count in the status line as the adds do. */
    @Override
    void delete(List<Picture> list) {
        super.delete(list);
        FooterProvider.setMessage(NbBundle.getMessage(EditPictureDialog.class, "EditPictureDialog.imageCount") + service.getCount());
    }
}
