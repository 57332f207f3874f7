package org.dalsatra.artgle.render;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

import org.dalsatra.artgle.entities.Category;

/** Shows the names of categories, after the parent's name (parent-child), in lists and combo boxes. */
public class CategoryNameRender extends DefaultListCellRenderer {

    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index,
            boolean isSelected, boolean cellHasFocus) {
        // Categories show the name from getAllName. Other values, null included, reach the default
        // renderer unchanged.
        Object text = value instanceof Category ? ((Category) value).getAllName() : value;
        return super.getListCellRendererComponent(list, text, index, isSelected, cellHasFocus);
    }
}
