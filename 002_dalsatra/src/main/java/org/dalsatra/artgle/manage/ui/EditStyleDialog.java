/*
 * Builds a Style editor on the StyleService found through ServiceLocator, with a single name text
 * field; when a ListStyleDialog is given, the Runnable passed to EditRecordDialog refreshes that
 * list's table.
 */
package org.dalsatra.artgle.manage.ui;

import org.dalsatra.artgle.entities.Style;
import org.dalsatra.artgle.services.StyleService;
import org.dalsatra.artgle.services.ServiceLocator;

/** Adds or edits a frame style. */
public class EditStyleDialog extends EditRecordDialog<Style> {

    public EditStyleDialog() {
        // The no-argument form has no list to refresh, so the callback is null, and it always
        // works on a fresh Style in create mode.
        this(null, new Style(), true);
    }

    public EditStyleDialog(final ListStyleDialog listDialog, Style style, boolean create) {
        super(ServiceLocator.findService(StyleService.class), style, create,
                listDialog == null ? null : new Runnable() {
                    public void run() {
                        listDialog.refreshTable();
                    }
                });
        addTextField("name", true);
        initComponents();
    }
}
