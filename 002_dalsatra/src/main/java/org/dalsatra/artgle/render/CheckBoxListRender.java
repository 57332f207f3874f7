package org.dalsatra.artgle.render;

import java.awt.Component;

import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/** Shows the items of a list as check boxes, ticked when the item is selected. */
public class CheckBoxListRender extends JCheckBox implements ListCellRenderer {

    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index,
            boolean isSelected, boolean cellHasFocus) {
        // A null item shows an empty label. The box is ticked by the list selection, not by
        // anything in the item.
        setText(value == null ? "" : value.toString());
        setSelected(isSelected);
        setEnabled(list.isEnabled());
        setFont(list.getFont());
        setBackground(list.getBackground());
        setForeground(list.getForeground());
        // The same check box is returned for every cell and reset each time.
        return this;
    }
}
