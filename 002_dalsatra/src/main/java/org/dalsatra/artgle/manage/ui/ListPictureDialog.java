package org.dalsatra.artgle.manage.ui;

import org.dalsatra.artgle.entities.Picture;
import org.dalsatra.artgle.services.PictureService;
import org.dalsatra.artgle.services.ServiceLocator;

/** The pictures of the database: a paged table with add, edit and delete. */
public class ListPictureDialog extends ListRecordDialog<Picture> {

    public ListPictureDialog() {
        super(ServiceLocator.findService(PictureService.class), "number", "name", "category.allName", "artist.name", "width", "height", "marketPrice");
    }

    @Override
    protected void openEditor(Picture record) {
        new EditPictureDialog(this, record == null ? new Picture() : record, record == null).setVisible(true);
    }
}
