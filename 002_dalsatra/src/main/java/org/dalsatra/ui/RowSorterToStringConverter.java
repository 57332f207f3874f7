package org.dalsatra.ui;

import java.util.regex.Pattern;

import javax.swing.JTable;
import javax.swing.RowFilter;
import javax.swing.RowSorter;
import javax.swing.table.TableModel;
import javax.swing.table.TableRowSorter;

import org.jdesktop.beansbinding.Converter;

/**
 * Converts between the text of a filter field and the row sorter of a table:
 * the table shows only the rows holding the text (case ignored).
 */
public class RowSorterToStringConverter extends Converter<RowSorter, String> {

    private JTable table;
    private String mask = "";

    public JTable getTable() {
        return table;
    }

    public void setTable(JTable table) {
        this.table = table;
    }

    @Override
    public String convertForward(RowSorter value) {
        // The field gets back the last text given, not anything read from the sorter.
        return mask;
    }

    @Override
    public RowSorter convertReverse(String value) {
        mask = value == null ? "" : value;
        // The table must be set first. A new sorter carries over no sort order from the previous
        // one.
        TableRowSorter<TableModel> sorter = new TableRowSorter<TableModel>(table.getModel());
        if (!mask.isEmpty()) {
            // Quoting matches the text literally ("a.b" finds "a.b" but not "axb"), and (?i)
            // ignores case. Empty text shows all rows.
            sorter.setRowFilter(RowFilter.regexFilter("(?i)" + Pattern.quote(mask)));
        }
        return sorter;
    }
}
