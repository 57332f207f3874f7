/*
 * Builds a modal dialog for entering one purchase, with header fields at the top, an editable
 * table of purchase lines in the middle and buttons below. The lines live in the items list, which
 * the inner table model reads and writes directly. Every change to that list is followed by a
 * table event and a call to updateSummary, which recomputes the total shown. Saving copies the
 * header fields into the new Purchase and links each line to it. It then raises each product's
 * stock by the line amount, saving the products first and the purchase last, and closes the
 * dialog.
 */
package org.dalsatra.artgle.store.ui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.AbstractTableModel;

import org.dalsatra.artgle.entities.Product;
import org.dalsatra.artgle.entities.Purchase;
import org.dalsatra.artgle.entities.PurchaseItem;
import org.dalsatra.artgle.services.ProductService;
import org.dalsatra.artgle.services.PurchaseService;
import org.dalsatra.artgle.services.ServiceLocator;
import org.dalsatra.artgle.utils.FormatUtil;
import org.dalsatra.ui.JCenterDialog;
import org.jdesktop.swingx.JXDatePicker;
import org.openide.util.NbBundle;

/**
 * A new purchase: the products bought, how many and at which price; saving it adds them to the stock.
 */
public class EditPurchaseDialog extends JCenterDialog {

    /**
     * Both services are looked up once, when the dialog is created.
     */
    private PurchaseService purchaseService = ServiceLocator.findService(PurchaseService.class);
    private ProductService productService = ServiceLocator.findService(ProductService.class);
    /**
     * A new Purchase is made for each dialog, and nothing here loads an existing purchase into it.
     */
    private Purchase purchase = new Purchase();
    /**
     * This list is the single store of the lines. PurchaseItemTableModel reads its rows from it by
     * index.
     */
    private List<PurchaseItem> items = new ArrayList<PurchaseItem>();
    private PurchaseItemTableModel tableModel = new PurchaseItemTableModel();
    private JTable table = new JTable(tableModel);
    private JTextField numberField = new JTextField(15);
    private JTextField operatorField = new JTextField(15);
    private JXDatePicker datePicker = new JXDatePicker();
    /**
     * Shows 0.0 at the start and is rewritten by updateSummary after each change to the lines.
     */
    private JLabel sumLabel = new JLabel("0.0");
    private JButton addItemBtn = new JButton(NbBundle.getMessage(EditPurchaseDialog.class, "EditPurchaseDialog.addItemBtn.text"));
    private JButton deleteItemBtn = new JButton(NbBundle.getMessage(EditPurchaseDialog.class, "EditPurchaseDialog.deleteItemBtn.text"));
    private JButton saveBtn = new JButton(NbBundle.getMessage(EditPurchaseDialog.class, "EditPurchaseDialog.saveBtn.text"));
    private JButton closeBtn = new JButton(NbBundle.getMessage(EditPurchaseDialog.class, "EditPurchaseDialog.closeBtn.text"));

    public EditPurchaseDialog() {
        super(true);
        setTitle(NbBundle.getMessage(EditPurchaseDialog.class, "EditPurchaseDialog.title"));
        // The date defaults to today and can be changed before saving.
        datePicker.setDate(new Date());
        JPanel infoPanel = new JPanel(new GridLayout(0, 2, 5, 5));
        infoPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        infoPanel.add(new JLabel(NbBundle.getMessage(EditPurchaseDialog.class, "EditPurchaseDialog.numberLabel.text")));
        infoPanel.add(numberField);
        infoPanel.add(new JLabel(NbBundle.getMessage(EditPurchaseDialog.class, "EditPurchaseDialog.operatorLabel.text")));
        infoPanel.add(operatorField);
        infoPanel.add(new JLabel(NbBundle.getMessage(EditPurchaseDialog.class, "EditPurchaseDialog.dateLabel.text")));
        infoPanel.add(datePicker);
        infoPanel.add(new JLabel(NbBundle.getMessage(EditPurchaseDialog.class, "EditPurchaseDialog.sumLabel.text")));
        infoPanel.add(sumLabel);
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttonPanel.add(addItemBtn);
        buttonPanel.add(deleteItemBtn);
        buttonPanel.add(saveBtn);
        buttonPanel.add(closeBtn);
        getContentPane().add(infoPanel, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);
        addItemBtn.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                SelectProductDialog selectDialog = new SelectProductDialog();
                // The dialog is made modal so that setVisible blocks until it closes and
                // getSelected can then be read. When getSelected returns null, no line is added.
                selectDialog.setModal(true);
                selectDialog.setVisible(true);
                if (selectDialog.getSelected() != null) {
                    addItem(selectDialog.getSelected());
                }
            }
        });
        deleteItemBtn.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                int row = table.getSelectedRow();
                if (row >= 0) {
                    // The view row is mapped to a model index, which equals the view row unless a
                    // row sorter is set. remove(int) removes the line by position.
                    items.remove(table.convertRowIndexToModel(row));
                    // A full data change is fired because every row after the removed one shifts
                    // up.
                    tableModel.fireTableDataChanged();
                    updateSummary();
                }
            }
        });
        saveBtn.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                save();
            }
        });
        closeBtn.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                dispose();
            }
        });
        pack();
        center();
    }

    /** Adds a line for the product: one piece at the product's price (both can be changed in the table). */
    void addItem(Product product) {
        PurchaseItem item = new PurchaseItem();
        item.setProduct(product);
        // Each new line starts at one piece and the product's current price. Both values feed the
        // sum and can be changed in the table.
        item.setAmount(1);
        item.setPrice(product.getPrice());
        items.add(item);
        tableModel.fireTableDataChanged();
        updateSummary();
    }

    private void updateSummary() {
        float sum = 0f;
        for (PurchaseItem item : items) {
            // The total is amount times price, summed over all lines. For example, 2 pieces at
            // 10.0 and 1 at 5.5 give 25.5.
            sum += item.getAmount() * item.getPrice();
        }
        sumLabel.setText(FormatUtil.formatNumberToString(sum));
    }

    private void save() {
        // A value still being edited in a cell has not reached its item yet. Stopping the editor
        // commits it through setValueAt, so the saved values match what is shown.
        if (table.isEditing()) {
            table.getCellEditor().stopCellEditing();
        }
        // A purchase needs at least one line. With none, the user gets a message and nothing is
        // saved.
        if (items.isEmpty()) {
            JOptionPane.showMessageDialog(this, NbBundle.getMessage(EditPurchaseDialog.class, "EditPurchaseDialog.oneMoreProduct"));
            return;
        }
        purchase.setNumber(numberField.getText());
        purchase.setOperator(operatorField.getText());
        purchase.setDate(datePicker.getDate());
        for (PurchaseItem item : items) {
            // Both sides are linked: the item points to the purchase, and the purchase's item
            // collection holds the item.
            item.setPurchase(purchase);
            purchase.getItems().add(item);
            Product product = item.getProduct();
            // Stock rises by the line amount. For example, a product with 4 in stock and a line of
            // 3 is saved with 7, each product through its own save call.
            product.setAmount(product.getAmount() + item.getAmount());
            productService.save(product);
        }
        // The purchase is saved only after every product's stock has been updated, and the dialog
        // then closes.
        purchaseService.save(purchase);
        dispose();
    }

    /** The purchase lines: product name and number, price and amount (both editable), their sum. */
    private class PurchaseItemTableModel extends AbstractTableModel {

        /**
         * The keys are the suffixes of the header bundle keys, and their order matches the cases
         * in getValueAt.
         */
        private final String[] columns = {"productName", "productNumber", "price", "amount", "sum"};

        @Override
        public int getRowCount() {
            return items.size();
        }

        @Override
        public int getColumnCount() {
            return columns.length;
        }

        @Override
        public String getColumnName(int column) {
            return NbBundle.getMessage(EditPurchaseDialog.class, "EditPurchaseDialog.column." + columns[column]);
        }

        @Override
        public Class<?> getColumnClass(int columnIndex) {
            // Declaring Float for price and Integer for amount makes JTable use its number
            // editors. That is what lets setValueAt cast the edited values to these types.
            return columnIndex == 2 ? Float.class : columnIndex == 3 ? Integer.class : String.class;
        }

        @Override
        public boolean isCellEditable(int rowIndex, int columnIndex) {
            // Only price and amount can be edited; the sum follows from them.
            return columnIndex == 2 || columnIndex == 3;
        }

        @Override
        public Object getValueAt(int rowIndex, int columnIndex) {
            PurchaseItem item = items.get(rowIndex);
            switch (columnIndex) {
                case 0:
                    return item.getProduct().getName();
                case 1:
                    return item.getProduct().getNumber();
                case 2:
                    return item.getPrice();
                case 3:
                    return item.getAmount();
                default:
                    // Column 4, and any higher index, shows amount times price formatted for
                    // display.
                    return FormatUtil.formatNumberToString(item.getAmount() * item.getPrice());
            }
        }

        @Override
        public void setValueAt(Object value, int rowIndex, int columnIndex) {
            PurchaseItem item = items.get(rowIndex);
            // A null price is ignored. An amount is kept only when it is above zero, so entering 0
            // or -2 leaves the previous amount in place.
            if (columnIndex == 2 && value != null) {
                item.setPrice((Float) value);
            } else if (columnIndex == 3 && value != null && (Integer) value > 0) {
                item.setAmount((Integer) value);
            }
            // The row and the total are refreshed even when a value was rejected, so the cell
            // shows the kept value again.
            fireTableRowsUpdated(rowIndex, rowIndex);
            updateSummary();
        }
    }
}
