/*
 * Backs a Swing combo box with a list of Category objects, reporting size and elements from that
 * list and holding the current selection in a separate field. A null list behaves as empty and
 * yields null elements.
 */
package org.dalsatra.artgle.model;

import java.util.List;

import javax.swing.AbstractListModel;
import javax.swing.ComboBoxModel;

import org.dalsatra.artgle.entities.Category;

public class CategoryListModel extends AbstractListModel implements ComboBoxModel{

    private List<Category> categorys;
    private Category category;

    public CategoryListModel(List<Category> categorys) {
        this.categorys = categorys;
    }

    @Override
    public int getSize() {
        if (categorys == null)
            return 0;
        return categorys.size();
    }

    @Override
    public Object getElementAt(int index) {
        if (categorys == null)
            return null;
        return categorys.get(index);
    }

    @Override
    public void setSelectedItem(Object anItem) {
        // Passing an object that is not a Category throws ClassCastException; null clears the
        // selection.
        category = (Category) anItem;
    }

    @Override
    public Object getSelectedItem() {
        return category;
    }
}
