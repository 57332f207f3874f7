package org.dalsatra.artgle.manage.ui;

import org.dalsatra.artgle.entities.Scene;
import org.dalsatra.artgle.services.SceneService;
import org.dalsatra.artgle.services.ServiceLocator;

/** The scenes (room pictures) of the database: a paged table with add, edit and delete. */
public class ListSceneDialog extends ListRecordDialog<Scene> {

    public ListSceneDialog() {
        super(ServiceLocator.findService(SceneService.class), "number", "name", "type.name", "width", "height");
    }

    @Override
    protected void openEditor(Scene record) {
        // A null record means adding: a blank scene is edited, and the last argument is true only
        // in that case.
        new EditSceneDialog(this, record == null ? new Scene() : record, record == null).setVisible(true);
    }
}
