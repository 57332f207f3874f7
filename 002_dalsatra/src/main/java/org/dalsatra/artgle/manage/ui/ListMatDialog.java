package org.dalsatra.artgle.manage.ui;

import org.dalsatra.artgle.entities.Mat;
import org.dalsatra.artgle.services.MatService;
import org.dalsatra.artgle.services.ServiceLocator;

/** The mats of the database: a paged table with add, edit and delete. */
public class ListMatDialog extends ListRecordDialog<Mat> {

    public ListMatDialog() {
        super(ServiceLocator.findService(MatService.class), "number", "name", "texture.name", "provider.name", "marketPrice");
    }

    @Override
    protected void openEditor(Mat record) {
        // Goes through showEditor: an existing mat is detached while edited and reloaded once the
        // editor closes.
        showEditor(record, new EditMatDialog(this, record == null ? new Mat() : record, record == null));
    }
}
