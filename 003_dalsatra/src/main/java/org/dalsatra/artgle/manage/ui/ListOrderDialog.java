/*
 * Lists every order in a table backed by the inner OrderTableModel, which reads the shared orders
 * list on each call. refreshTable reloads that list from the order service and tells the table to
 * redraw. It runs when the dialog is built, after deletes, and from EditOrderDialog after an order
 * is saved. Editing opens EditOrderDialog with this dialog as its list. Deleting removes the
 * selected orders after a confirmation.
 */
package org.dalsatra.artgle.manage.ui;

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

import org.dalsatra.artgle.entities.Order;
import org.dalsatra.artgle.image.ImagePriceService;
import org.dalsatra.artgle.services.OrderService;
import org.dalsatra.artgle.services.ServiceLocator;
import org.dalsatra.artgle.utils.FormatUtil;
import org.dalsatra.artgle.utils.OrderUtil;
import org.dalsatra.ui.ConfirmDialog;
import org.dalsatra.ui.JCellUnEditableTable;
import org.dalsatra.ui.JCenterDialog;
import org.openide.util.NbBundle;

/** The orders of all users in a table; an order is opened for editing or deleted. */
public class ListOrderDialog extends JCenterDialog {

    private OrderService service = ServiceLocator.findService(OrderService.class);
    /**
     * Shared with the table model. It is cleared and refilled in place, so the model always reads
     * the current contents.
     */
    private List<Order> orders = new ArrayList<Order>();
    private JTable table = new JCellUnEditableTable();
    private JButton editBtn = new JButton(NbBundle.getMessage(ListOrderDialog.class, "ListOrderDialog.editBtn.text"));
    private JButton deleteBtn = new JButton(NbBundle.getMessage(ListOrderDialog.class, "ListOrderDialog.deleteBtn.text"));
    private JButton closeBtn = new JButton(NbBundle.getMessage(ListOrderDialog.class, "ListOrderDialog.closeBtn.text"));

    public ListOrderDialog() {
        super(true);
        setTitle(NbBundle.getMessage(ListOrderDialog.class, "ListOrderDialog.title"));
        // The model is set once. Later reloads only fire a data-changed event on it.
        table.setModel(new OrderTableModel());
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttonPanel.add(editBtn);
        buttonPanel.add(deleteBtn);
        buttonPanel.add(closeBtn);
        getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);
        editBtn.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                editSelected();
            }
        });
        table.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() == 2) {
                    editSelected();
                }
            }
        });
        deleteBtn.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                // Several rows can be selected, and the confirmation is told how many.
                int[] rows = table.getSelectedRows();
                if (rows.length > 0 && ConfirmDialog.confirmMultiDelete(ListOrderDialog.this, rows.length)) {
                    // Each view row is mapped to its model row before indexing orders. The list is
                    // not reloaded until the loop ends, so the indexes stay valid across the
                    // deletes.
                    for (int row : rows) {
                        Order order = orders.get(table.convertRowIndexToModel(row));
                        // The order is also removed from its user's order collection in memory
                        // before the service deletes it.
                        if (order.getUser() != null) {
                            order.getUser().getOrders().remove(order);
                        }
                        service.delete(order);
                    }
                    // One reload after all deletes.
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
        refreshTable();
        pack();
        center();
    }

    /**
     * Reached from the edit button and from a double click. With no selection nothing opens.
     */
    private void editSelected() {
        int row = table.getSelectedRow();
        if (row >= 0) {
            new EditOrderDialog(this, orders.get(table.convertRowIndexToModel(row))).setVisible(true);
        }
    }

    /**
     * Called here after deletes and from EditOrderDialog after a save.
     */
    void refreshTable() {
        orders.clear();
        // The cast holds because the constructor installs an OrderTableModel, which extends
        // AbstractTableModel.
        orders.addAll(service.findAll());
        ((AbstractTableModel) table.getModel()).fireTableDataChanged();
    }

    /** Orders in a table: serial number, user, status, pieces, price and creation date. */
    private class OrderTableModel extends AbstractTableModel {

        /**
         * Bundle key suffixes, not captions. Each is appended to a fixed prefix to get the column
         * header.
         */
        private final String[] columns = {"number", "user", "status", "count", "price", "createDate"};

        @Override
        public int getRowCount() {
            return orders.size();
        }

        @Override
        public int getColumnCount() {
            return columns.length;
        }

        @Override
        public String getColumnName(int column) {
            // For example, column 3 looks up ListOrderDialog.column.count.
            return NbBundle.getMessage(ListOrderDialog.class, "ListOrderDialog.column." + columns[column]);
        }

        @Override
        public Object getValueAt(int rowIndex, int columnIndex) {
            Order order = orders.get(rowIndex);
            switch (columnIndex) {
                case 0:
                    return OrderUtil.generateOrderSerialNo(order.getId(), order.getCreateDate());
                case 1:
                    return order.getUser() == null ? "" : order.getUser().getName();
                case 2:
                    return order.getStatus();
                case 3:
                    return order.calQuantity();
                case 4:
                    // The price is computed through the price service each time the cell is read,
                    // not stored.
                    return FormatUtil.formatNumberToString(ServiceLocator.findService(ImagePriceService.class).caculateOrderPrice(order));
                default:
                    // Column 5, and any higher index, shows the creation date, or an empty string
                    // when it is unset.
                    return order.getCreateDate() == null ? "" : FormatUtil.formatDate(order.getCreateDate());
            }
        }
    }
}
