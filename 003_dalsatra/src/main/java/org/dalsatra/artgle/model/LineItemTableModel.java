/*
 * Presents a list of line items as a three-column Swing table showing the picture name, the
 * formatted line price and the count. Cells are read live from the held list, and addSaleItem
 * appends a row and then notifies listeners of it.
 */
package org.dalsatra.artgle.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.swing.table.AbstractTableModel;

import org.dalsatra.artgle.entities.Item;
import org.dalsatra.artgle.entities.LineItem;
import org.dalsatra.artgle.utils.FormatUtil;
import org.openide.util.NbBundle;

public class LineItemTableModel extends AbstractTableModel {

    private List<LineItem> lineItems = new ArrayList<LineItem>();
    /**
     * Headers are resolved from the resource bundle once, when the class is initialized.
     */
    final public static String[] columnNames = {getMessage("lineItem.item.picture.name"), getMessage("lineItem.price"), getMessage("lineItem.count")};

    public LineItemTableModel(Set<LineItem> lineItems) {
        // The set's iteration order becomes the row order.
        this(new ArrayList<LineItem>(lineItems));
    }

    public LineItemTableModel(List<LineItem> lineItems) {
        // The caller's list is kept as is, so changes made through either reference are shared.
        this.lineItems = lineItems;
    }

    public void addSaleItem(LineItem lineItem) {
        lineItems.add(lineItem);
        // The new row is the last index, e.g. size 3 notifies row 2.
        fireTableRowsInserted(lineItems.size() - 1, lineItems.size() - 1);
    }

    public List<LineItem> getLineItems() {
        return lineItems;
    }

    @Override
    public int getRowCount() {
        return lineItems.size();
    }

    @Override
    public int getColumnCount() {
        return columnNames.length;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        LineItem lineItem = lineItems.get(rowIndex);
        Item item = lineItem.getItem();
        switch (columnIndex) {
            case 0:
                return item.getPicture().getName();
            case 1:
                // Line price is the item total times the count, e.g. 12.5 × 3 = 37.5 before
                // formatting.
                return FormatUtil.formatNumberToString(item.getTotalPrice() * lineItem.getCount());
            case 2:
                return lineItem.getCount() ;
        }
        // Columns outside 0–2 show an empty string.
        return "";
    }

    @Override
    public String getColumnName(int column) {
        return columnNames[column];
    }

    public static String getMessage(String key) {
        return NbBundle.getMessage(LineItemTableModel.class, key);
    }
}
