/*
 * Edits a Material's one field, its required name, through the shared record form.
 */
package org.dalsatra.artgle.manage.ui;

import org.dalsatra.artgle.entities.Material;
import org.dalsatra.artgle.services.MaterialService;
import org.dalsatra.artgle.services.ServiceLocator;

/** Adds or edits a frame material. */
public class EditMaterialDialog extends EditRecordDialog<Material> {

    /**
     * Creates a new material with the create title and no list to refresh.
     */
    public EditMaterialDialog() {
        this(null, new Material(), true);
    }

    public EditMaterialDialog(final ListMaterialDialog listDialog, Material material, boolean create) {
        // A null list dialog means no refresh after saving; otherwise its table is reloaded
        // through refreshTable.
        super(ServiceLocator.findService(MaterialService.class), material, create,
                listDialog == null ? null : new Runnable() {
                    public void run() {
                        listDialog.refreshTable();
                    }
                });
        addTextField("name", true);
        initComponents();
    }
}
