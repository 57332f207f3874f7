package org.dalsatra.ui;

import javax.swing.JTable;

/**
 * A table that shows its rows only: no cell can be edited in place.
 */
public class JCellUnEditableTable extends JTable {

    @Override
    public boolean isCellEditable(int row, int column) {
        // Every cell, whatever the model says. Rows can still be selected.
        return false;
    }
}
