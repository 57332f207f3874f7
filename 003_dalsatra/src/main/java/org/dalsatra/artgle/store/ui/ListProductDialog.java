/*
 * Shows every product in a read-only table and lets the user create, edit and delete products. The
 * dialog owns the products list and shares it by reference with ProductTableModel. refreshTable
 * refills that list from the service and fires a data change, and both deleting and editing end
 * with this refresh. Editing goes through editSelected, which evicts the product from the
 * service's session before and after the editor dialog.
 */
package org.dalsatra.artgle.store.ui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

import org.dalsatra.artgle.entities.Product;
import org.dalsatra.artgle.services.ProductService;
import org.dalsatra.artgle.services.ServiceLocator;
import org.dalsatra.ui.ConfirmDialog;
import org.dalsatra.ui.JCellUnEditableTable;
import org.dalsatra.ui.JCenterDialog;
import org.openide.util.NbBundle;

/** The products of the store in a table, with add, edit and delete. */
public class ListProductDialog extends JCenterDialog {

    private ProductService service = ServiceLocator.findService(ProductService.class);
    private List<Product> products = new ArrayList<Product>();
    /**
     * The table blocks cell editing, so changes go through the editor dialog only.
     */
    private JTable table = new JCellUnEditableTable();
    private JButton newBtn = new JButton(NbBundle.getMessage(ListProductDialog.class, "ListProductDialog.newBtn.text"));
    private JButton editBtn = new JButton(NbBundle.getMessage(ListProductDialog.class, "ListProductDialog.editBtn.text"));
    private JButton deleteBtn = new JButton(NbBundle.getMessage(ListProductDialog.class, "ListProductDialog.deleteBtn.text"));
    private JButton closeBtn = new JButton(NbBundle.getMessage(ListProductDialog.class, "ListProductDialog.closeBtn.text"));

    public ListProductDialog() {
        super(true);
        setTitle(NbBundle.getMessage(ListProductDialog.class, "ListProductDialog.title"));
        // The model wraps the same list object that refreshTable clears and refills, so the model
        // never needs to be replaced.
        table.setModel(new ProductTableModel(products));
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttonPanel.add(newBtn);
        buttonPanel.add(editBtn);
        buttonPanel.add(deleteBtn);
        buttonPanel.add(closeBtn);
        getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);
        newBtn.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                // The editor gets this dialog as its parent. No refresh follows here, and
                // refreshTable is package-visible so it can be called from outside this class.
                new EditProductDialog(ListProductDialog.this).setVisible(true);
            }
        });
        editBtn.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                editSelected();
            }
        });
        table.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // A double click edits the selected row, because editSelected reads the table
                // selection, not the clicked point.
                if (e.getClickCount() == 2) {
                    editSelected();
                }
            }
        });
        deleteBtn.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                // Nothing is deleted until the user confirms the number of selected rows. The list
                // is not changed inside the loop, so every mapped index still points at its
                // product until refreshTable rebuilds the list.
                int[] rows = table.getSelectedRows();
                if (rows.length > 0 && ConfirmDialog.confirmMultiDelete(ListProductDialog.this, rows.length)) {
                    for (int row : rows) {
                        service.delete(products.get(table.convertRowIndexToModel(row)));
                    }
                    refreshTable();
                }
            }
        });
        closeBtn.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                dispose();
            }
        });
        // The first load fills the table when the dialog is built.
        refreshTable();
        pack();
        center();
    }

    /**
     * The editor saves in a thread of its own, so the product leaves this thread's session, which would
     * write it too; once edited, it is read anew.
     */
    private void editSelected() {
        int row = table.getSelectedRow();
        if (row >= 0) {
            Product product = products.get(table.convertRowIndexToModel(row));
            service.evit(product);
            // The steps below run once setVisible returns.
            new EditProductDialog(this, product).setVisible(true);
            // The product is loaded again by id, and that copy is evicted too before the table is
            // refilled.
            service.evit(service.findById(product.getId()));
            refreshTable();
        }
    }

    void refreshTable() {
        products.clear();
        products.addAll(service.findAll());
        ((AbstractTableModel) table.getModel()).fireTableDataChanged();
    }

    /** Products in a table: name, number, type, price and amount in stock. */
    static class ProductTableModel extends AbstractTableModel {

        /**
         * The keys are the suffixes of the header bundle keys, and their order matches the cases
         * in getValueAt.
         */
        private static final String[] COLUMNS = {"name", "number", "productType", "price", "amount"};
        private final List<Product> products;

        ProductTableModel(List<Product> products) {
            this.products = products;
        }

        @Override
        public int getRowCount() {
            return products.size();
        }

        @Override
        public int getColumnCount() {
            return COLUMNS.length;
        }

        @Override
        public String getColumnName(int column) {
            return NbBundle.getMessage(ListProductDialog.class, "ListProductDialog.column." + COLUMNS[column]);
        }

        @Override
        public Object getValueAt(int rowIndex, int columnIndex) {
            Product product = products.get(rowIndex);
            switch (columnIndex) {
                case 0:
                    return product.getName();
                case 1:
                    return product.getNumber();
                case 2:
                    return product.getProductType();
                case 3:
                    return product.getPrice();
                default:
                    // Column 4, and any higher index, shows the product's stock amount.
                    return product.getAmount();
            }
        }
    }
}
