/*
 * Edits a Craft's required name and its description; the public constructors choose create mode
 * for a new Craft or edit mode for a given one.
 */
package org.dalsatra.artgle.manage.ui;

import org.dalsatra.artgle.entities.Craft;
import org.dalsatra.artgle.services.CraftService;
import org.dalsatra.artgle.services.ServiceLocator;

/** Adds or edits a craft. */
public class EditCraftDialog extends EditRecordDialog<Craft> {

    public EditCraftDialog() {
        this(null, new Craft(), true);
    }

    public EditCraftDialog(ListCraftDialog listDialog) {
        this(listDialog, new Craft(), true);
    }

    /**
     * Edits an existing craft: create is false, so the title comes from the edit key.
     */
    public EditCraftDialog(ListCraftDialog listDialog, Craft craft) {
        this(listDialog, craft, false);
    }

    private EditCraftDialog(final ListCraftDialog listDialog, Craft craft, boolean create) {
        // When a list dialog is given, its table is refreshed after each successful save.
        super(ServiceLocator.findService(CraftService.class), craft, create,
                listDialog == null ? null : new Runnable() {
                    public void run() {
                        listDialog.refreshTable();
                    }
                });
        addTextField("name", true);
        addTextArea("description");
        initComponents();
    }
}
