package org.dalsatra.artgle.manage.ui;

import org.dalsatra.artgle.category.CategoryTopComponent;
import org.dalsatra.artgle.entities.Category;
import org.dalsatra.artgle.services.CategoryService;
import org.dalsatra.artgle.services.ServiceLocator;

/** The picture categories of the database: a paged table with add, edit and delete. */
public class ListCategoryDialog extends ListRecordDialog<Category> {

    public ListCategoryDialog() {
        super(ServiceLocator.findService(CategoryService.class), "name", "allName", "craft.name");
    }

    /** The category tree shows the categories too (like ListCraftDialog does for crafts). */
    @Override
    public void refreshTable() {
        super.refreshTable();
        // Runs after every table refresh, including paging and deletes, so the category tree
        // follows the table.
        CategoryTopComponent.findInstance().refresh();
    }

    @Override
    protected void openEditor(Category record) {
        // A null record becomes a new category with create set, shown directly without showEditor.
        new EditCategoryDialog(this, record == null ? new Category() : record, record == null).setVisible(true);
    }
}
