/*
 * Renders each list or combo entry that is a Scene as its name. Any other value, null included,
 * goes to DefaultListCellRenderer unchanged.
 */
package org.dalsatra.artgle.ui;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

import org.dalsatra.artgle.entities.Scene;

/** Shows the names of scenes in lists and combo boxes. */
public class SceneNameRender extends DefaultListCellRenderer {

    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index,
            boolean isSelected, boolean cellHasFocus) {
        // Only the name is swapped in; the default look for selection and focus stays.
        Object text = value instanceof Scene ? ((Scene) value).getName() : value;
        return super.getListCellRendererComponent(list, text, index, isSelected, cellHasFocus);
    }
}
