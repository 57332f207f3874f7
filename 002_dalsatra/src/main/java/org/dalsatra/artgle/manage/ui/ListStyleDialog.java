package org.dalsatra.artgle.manage.ui;

import org.dalsatra.artgle.entities.Style;
import org.dalsatra.artgle.services.StyleService;
import org.dalsatra.artgle.services.ServiceLocator;

/** The frame styles of the database: a paged table with add, edit and delete. */
public class ListStyleDialog extends ListRecordDialog<Style> {

    public ListStyleDialog() {
        super(ServiceLocator.findService(StyleService.class), "name");
    }

    @Override
    protected void openEditor(Style record) {
        // A null record means adding: a blank style is edited, and the flag passed is true only
        // then.
        new EditStyleDialog(this, record == null ? new Style() : record, record == null).setVisible(true);
    }
}
