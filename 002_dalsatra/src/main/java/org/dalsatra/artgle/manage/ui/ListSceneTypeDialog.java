package org.dalsatra.artgle.manage.ui;

import org.dalsatra.artgle.entities.SceneType;
import org.dalsatra.artgle.services.SceneTypeService;
import org.dalsatra.artgle.services.ServiceLocator;

/** The scene types of the database: a paged table with add, edit and delete. */
public class ListSceneTypeDialog extends ListRecordDialog<SceneType> {

    public ListSceneTypeDialog() {
        // The one column shown is the type's name.
        super(ServiceLocator.findService(SceneTypeService.class), "name");
    }

    @Override
    protected void openEditor(SceneType record) {
        // A null record means adding: a blank scene type is edited, and the flag passed is true
        // only then.
        new EditSceneTypeDialog(this, record == null ? new SceneType() : record, record == null).setVisible(true);
    }
}
