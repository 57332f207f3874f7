/*
 * Renders each list or combo entry that is a User as its name. Any other value, null included,
 * passes to DefaultListCellRenderer unchanged.
 */
package org.dalsatra.artgle.ui;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

import org.dalsatra.artgle.entities.User;

/** Shows the names of users in lists and combo boxes. */
public class UserNameRender extends DefaultListCellRenderer {

    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index,
            boolean isSelected, boolean cellHasFocus) {
        // Only the displayed value changes; colours, selection and focus are still drawn by the
        // default renderer.
        Object text = value instanceof User ? ((User) value).getName() : value;
        return super.getListCellRendererComponent(list, text, index, isSelected, cellHasFocus);
    }
}
