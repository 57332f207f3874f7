/*
 * Lists all purchases in a read-only table with a close button. The purchases are fetched once,
 * when the dialog is created, and are never reloaded, so purchases saved while it is open do not
 * appear. The inner table model reads this list by row. It works out each purchase's piece count
 * and total from its items on every cell request.
 */
package org.dalsatra.artgle.store.ui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

import org.dalsatra.artgle.entities.Purchase;
import org.dalsatra.artgle.entities.PurchaseItem;
import org.dalsatra.artgle.services.PurchaseService;
import org.dalsatra.artgle.services.ServiceLocator;
import org.dalsatra.artgle.utils.FormatUtil;
import org.dalsatra.ui.JCellUnEditableTable;
import org.dalsatra.ui.JCenterDialog;
import org.openide.util.NbBundle;

/** The purchases of the store in a table: number, date, operator, pieces and sum. */
public class ListPurchaseDialog extends JCenterDialog {

    /**
     * As a field initializer, this runs before the constructor body, so the list is ready when the
     * model is set.
     */
    private List<Purchase> purchases = ServiceLocator.findService(PurchaseService.class).findAll();
    private JTable table = new JCellUnEditableTable();
    private JButton closeBtn = new JButton(NbBundle.getMessage(ListPurchaseDialog.class, "ListPurchaseDialog.closeBtn.text"));

    public ListPurchaseDialog() {
        super(true);
        setTitle(NbBundle.getMessage(ListPurchaseDialog.class, "ListPurchaseDialog.title"));
        table.setModel(new PurchaseTableModel());
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttonPanel.add(closeBtn);
        getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);
        closeBtn.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                dispose();
            }
        });
        pack();
        center();
    }

    private class PurchaseTableModel extends AbstractTableModel {

        /**
         * The keys are the suffixes of the header bundle keys, and their order matches the cases
         * in getValueAt.
         */
        private final String[] columns = {"number", "date", "operator", "amount", "sum"};

        @Override
        public int getRowCount() {
            return purchases.size();
        }

        @Override
        public int getColumnCount() {
            return columns.length;
        }

        @Override
        public String getColumnName(int column) {
            return NbBundle.getMessage(ListPurchaseDialog.class, "ListPurchaseDialog.column." + columns[column]);
        }

        @Override
        public Object getValueAt(int rowIndex, int columnIndex) {
            Purchase purchase = purchases.get(rowIndex);
            switch (columnIndex) {
                case 0:
                    return purchase.getNumber();
                case 1:
                    // A purchase without a date shows an empty cell.
                    return purchase.getDate() == null ? "" : FormatUtil.formatDate(purchase.getDate());
                case 2:
                    return purchase.getOperator();
                default:
                    // Columns 3 and 4 share one loop over the items. Column 3 returns the piece
                    // count; column 4, and any higher index, returns the formatted sum. For
                    // example, lines of 2 at 10.0 and 3 at 1.5 give 5 and 14.5.
                    int amount = 0;
                    float sum = 0f;
                    for (PurchaseItem item : purchase.getItems()) {
                        amount += item.getAmount();
                        sum += item.getAmount() * item.getPrice();
                    }
                    return columnIndex == 3 ? (Object) amount : FormatUtil.formatNumberToString(sum);
            }
        }
    }
}
