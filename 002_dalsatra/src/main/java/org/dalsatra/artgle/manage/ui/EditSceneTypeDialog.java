/*
 * Edits a SceneType's required name; a non-null list dialog has its table refreshed after each
 * successful save, and create picks the create or edit title.
 */
package org.dalsatra.artgle.manage.ui;

import org.dalsatra.artgle.entities.SceneType;
import org.dalsatra.artgle.services.SceneTypeService;
import org.dalsatra.artgle.services.ServiceLocator;

/** Adds or edits a scene type. */
public class EditSceneTypeDialog extends EditRecordDialog<SceneType> {

    public EditSceneTypeDialog(final ListSceneTypeDialog listDialog, SceneType sceneType, boolean create) {
        super(ServiceLocator.findService(SceneTypeService.class), sceneType, create,
                listDialog == null ? null : new Runnable() {
                    public void run() {
                        listDialog.refreshTable();
                    }
                });
        addTextField("name", true);
        initComponents();
    }
}
