/*
 * Renders materials in lists and combo boxes by their name; any other value falls back to the
 * default rendering.
 */
package org.dalsatra.artgle.render;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

import org.dalsatra.artgle.entities.Material;

/** Shows the names of materials in lists and combo boxes. */
public class MaterialNameRender extends DefaultListCellRenderer {

    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index,
            boolean isSelected, boolean cellHasFocus) {
        // Non-Material values, null included, pass through unchanged. The superclass then draws
        // the text and the selection colours.
        Object text = value instanceof Material ? ((Material) value).getName() : value;
        return super.getListCellRendererComponent(list, text, index, isSelected, cellHasFocus);
    }
}
