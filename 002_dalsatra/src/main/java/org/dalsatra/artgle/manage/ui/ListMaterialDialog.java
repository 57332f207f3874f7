package org.dalsatra.artgle.manage.ui;

import org.dalsatra.artgle.entities.Material;
import org.dalsatra.artgle.services.MaterialService;
import org.dalsatra.artgle.services.ServiceLocator;

/** The frame materials of the database: a paged table with add, edit and delete. */
public class ListMaterialDialog extends ListRecordDialog<Material> {

    public ListMaterialDialog() {
        super(ServiceLocator.findService(MaterialService.class), "name");
    }

    @Override
    protected void openEditor(Material record) {
        // Shown directly, without showEditor. A null record becomes a new Material with create
        // set.
        new EditMaterialDialog(this, record == null ? new Material() : record, record == null).setVisible(true);
    }
}
