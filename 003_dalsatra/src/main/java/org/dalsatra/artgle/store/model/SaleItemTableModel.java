/*
 * Adapts a list of sale items to a Swing table, one row per item. Rows are read straight from the
 * list passed in, so later changes to that list show only after the table is notified through the
 * AbstractTableModel fire methods.
 */
package org.dalsatra.artgle.store.model;

import java.util.List;

import javax.swing.table.AbstractTableModel;

import org.dalsatra.artgle.entities.Product;
import org.dalsatra.artgle.entities.SaleItem;
import org.dalsatra.artgle.utils.FormatUtil;
import org.openide.util.NbBundle;

/** The items of a sale in a table: product name and number, price, amount and their sum. */
public class SaleItemTableModel extends AbstractTableModel {

    /**
     * These column keys also serve as the suffixes of the header bundle keys, so reordering them
     * also means reordering the cases in getValueAt.
     */
    private static final String[] COLUMNS = {"productName", "productNumber", "price", "amount", "sum"};
    private List<SaleItem> saleItems;

    public SaleItemTableModel(List<SaleItem> saleItems) {
        this.saleItems = saleItems;
    }

    public List<SaleItem> getSaleItems() {
        return saleItems;
    }

    @Override
    public int getRowCount() {
        return saleItems.size();
    }

    @Override
    public int getColumnCount() {
        return COLUMNS.length;
    }

    @Override
    public String getColumnName(int column) {
        return NbBundle.getMessage(SaleItemTableModel.class, "SaleItemTableModel." + COLUMNS[column]);
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        SaleItem saleItem = saleItems.get(rowIndex);
        Product product = saleItem.getProduct();
        switch (columnIndex) {
            case 0:
                // A sale item without a product shows an empty name and number instead of failing.
                return product == null ? "" : product.getName();
            case 1:
                return product == null ? "" : product.getNumber();
            case 2:
                return FormatUtil.formatNumberToString(saleItem.getPrice());
            case 3:
                return saleItem.getAmount();
            default:
                // Column 4, and any higher index, shows amount times price formatted by
                // FormatUtil. For example, 3 pieces at 12.5 give 37.5.
                return FormatUtil.formatNumberToString(saleItem.getAmount() * saleItem.getPrice());
        }
    }
}
