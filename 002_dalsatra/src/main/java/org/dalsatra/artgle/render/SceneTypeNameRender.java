/*
 * Renders scene types in lists and combo boxes by their name; any other value falls back to the
 * default rendering.
 */
package org.dalsatra.artgle.render;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;

import org.dalsatra.artgle.entities.SceneType;

/** Shows the names of scene types in lists and combo boxes. */
public class SceneTypeNameRender extends DefaultListCellRenderer {

    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index,
            boolean isSelected, boolean cellHasFocus) {
        // Non-SceneType values, null included, pass through unchanged. The superclass then draws
        // the text and the selection colours.
        Object text = value instanceof SceneType ? ((SceneType) value).getName() : value;
        return super.getListCellRendererComponent(list, text, index, isSelected, cellHasFocus);
    }
}
