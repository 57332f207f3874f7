/*
 * Edits a Category through the shared record form: a required name, pickers for parent category
 * and craft filled from each service's findAll when the dialog is built, and a description.
 */
package org.dalsatra.artgle.manage.ui;

import org.dalsatra.artgle.entities.Category;
import org.dalsatra.artgle.render.CategoryNameRender;
import org.dalsatra.artgle.render.CraftNameRender;
import org.dalsatra.artgle.services.CategoryService;
import org.dalsatra.artgle.services.CraftService;
import org.dalsatra.artgle.services.ServiceLocator;

/** Adds or edits a picture category: its name, parent category and craft. */
public class EditCategoryDialog extends EditRecordDialog<Category> {

    /**
     * Creates a new category with no list dialog, so nothing is refreshed after saving.
     */
    public EditCategoryDialog() {
        this(null, new Category(), true);
    }

    public EditCategoryDialog(final ListCategoryDialog listDialog, Category category, boolean create) {
        // With a list dialog, each successful save refreshes that dialog's table; with null, save
        // runs no callback.
        super(ServiceLocator.findService(CategoryService.class), category, create,
                listDialog == null ? null : new Runnable() {
                    public void run() {
                        listDialog.refreshTable();
                    }
                });
        addTextField("name", true);
        addComboBox("parentCategory", ServiceLocator.findService(CategoryService.class).findAll(), new CategoryNameRender());
        addComboBox("craft", ServiceLocator.findService(CraftService.class).findAll(), new CraftNameRender());
        addTextArea("description");
        initComponents();
    }
}
