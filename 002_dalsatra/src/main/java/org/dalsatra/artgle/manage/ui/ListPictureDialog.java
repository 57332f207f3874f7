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

    @Override
    protected void openEditor(Picture record) {
        // Through showEditor, so an existing picture is evicted while edited and reloaded after.
        showEditor(record, new EditPictureDialog(this, record == null ? new Picture() : record, record == null));
    }

    /** Deletes the pictures, then shows the new count in the status line as the adds do. */
    @Override
    void delete(List<Picture> list) {
        super.delete(list);
        // The count is read after super.delete, so it is the remaining total. The message key
        // lives in EditPictureDialog's bundle.
        FooterProvider.setMessage(NbBundle.getMessage(EditPictureDialog.class, "EditPictureDialog.imageCount") + service.getCount());
    }
}
