/*
 * Renders every cell with this one label, filled with the item's name found by reflection and
 * coloured like the list's selection.
 */
package org.dalsatra.ui.render;

import java.awt.Component;
import java.lang.reflect.Method;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * Shows a list or combo box item by its name: what the item's getName()
 * returns, else its text; nothing for no item.
 */
public class NameRender extends JLabel implements ListCellRenderer {

    public NameRender() {
        // A JLabel is not opaque by default; without this, the selection background set below
        // would not be painted.
        setOpaque(true);
    }

    @Override
    public Component getListCellRendererComponent(JList list, Object value,
            int index, boolean isSelected, boolean cellHasFocus) {
        String name = nameOf(value);
        // A single space keeps an empty row at normal height.
        setText(name.isEmpty() ? " " : name);
        setFont(list.getFont());
        setBackground(isSelected ? list.getSelectionBackground() : list.getBackground());
        setForeground(isSelected ? list.getSelectionForeground() : list.getForeground());
        return this;
    }

    private static String nameOf(Object value) {
        if (value == null) {
            return "";
        }
        try {
            // Only a public no-argument getName matches; when there is none or the call fails, the
            // item's toString is used.
            Method getName = value.getClass().getMethod("getName");
            Object name = getName.invoke(value);
            return name == null ? "" : name.toString();
        } catch (ReflectiveOperationException ex) {
            return value.toString();
        }
    }
}
