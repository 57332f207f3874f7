package org.dalsatra.artgle.manage.ui;

import org.dalsatra.artgle.entities.Frame;
import org.dalsatra.artgle.services.FrameService;
import org.dalsatra.artgle.services.ServiceLocator;

/** The frames of the database: a paged table with add, edit and delete. */
public class ListFrameDialog extends ListRecordDialog<Frame> {

    public ListFrameDialog() {
        super(ServiceLocator.findService(FrameService.class), "number", "name", "width", "material.name", "style.name", "provider.name", "marketPrice");
    }

    @Override
    protected void openEditor(Frame record) {
        // Goes through showEditor, so an existing frame is evicted before editing and read anew
        // afterwards.
        showEditor(record, new EditFrameDialog(this, record == null ? new Frame() : record, record == null));
    }
}
