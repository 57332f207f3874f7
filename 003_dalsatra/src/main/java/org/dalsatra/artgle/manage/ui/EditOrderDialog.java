/*
 * Shows one order in a dialog: user, status, order and expected dates, piece count, total price
 * and description, above a table of its line items. The constructor lays out the form, fills it
 * from the order and wires the buttons. refresh rebuilds the table and the totals from the order's
 * current line items and can be called again later. Save copies the form fields into the order,
 * stores it through the order service, has the owning list reload and closes. Closing only
 * disposes the dialog and does not write the form fields back.
 */
package org.dalsatra.artgle.manage.ui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.dalsatra.artgle.entities.LineItem;
import org.dalsatra.artgle.entities.Order;
import org.dalsatra.artgle.enums.OrderStatus;
import org.dalsatra.artgle.image.ImagePriceService;
import org.dalsatra.artgle.model.LineItemTableModel;
import org.dalsatra.artgle.services.OrderService;
import org.dalsatra.artgle.services.ServiceLocator;
import org.dalsatra.artgle.utils.FormatUtil;
import org.dalsatra.artgle.utils.OrderUtil;
import org.dalsatra.ui.JCellUnEditableTable;
import org.dalsatra.ui.JCenterDialog;
import org.jdesktop.swingx.JXDatePicker;
import org.openide.util.NbBundle;

/**
 * An order of a user: its line items and total, its status and dates; its line items are edited
 * and its process voucher is shown from here.
 */
public class EditOrderDialog extends JCenterDialog {

    /**
     * Looked up once, when the dialog is built.
     */
    private OrderService orderService = ServiceLocator.findService(OrderService.class);
    /**
     * May be null. Save then skips reloading a list.
     */
    private ListOrderDialog listOrderDialog;
    private Order order;
    /**
     * A copy of the order's line items in table row order. Model row indexes from the table index
     * into it.
     */
    private List<LineItem> lineItems = new ArrayList<LineItem>();
    private JTable table = new JCellUnEditableTable();
    private JLabel userLabel = new JLabel();
    private JLabel countLabel = new JLabel();
    private JLabel totalLabel = new JLabel();
    /**
     * Offers every order status. The constructor selects the order's current one.
     */
    private JComboBox statusComboBox = new JComboBox(new DefaultComboBoxModel(OrderStatus.values()));
    private JXDatePicker orderDatePicker = new JXDatePicker();
    private JXDatePicker expectDatePicker = new JXDatePicker();
    private JTextField descriptionField = new JTextField(20);
    private JButton editItemBtn = new JButton(NbBundle.getMessage(EditOrderDialog.class, "EditOrderDialog.editItemBtn.text"));
    private JButton voucherBtn = new JButton(NbBundle.getMessage(EditOrderDialog.class, "EditOrderDialog.voucherBtn.text"));
    private JButton saveBtn = new JButton(NbBundle.getMessage(EditOrderDialog.class, "EditOrderDialog.saveBtn.text"));
    private JButton closeBtn = new JButton(NbBundle.getMessage(EditOrderDialog.class, "EditOrderDialog.closeBtn.text"));

    /**
     * The title joins the localized caption and the serial number built from the order's id and
     * creation date.
     */
    public EditOrderDialog(ListOrderDialog listOrderDialog, Order order) {
        super(true);
        this.listOrderDialog = listOrderDialog;
        this.order = order;
        setTitle(NbBundle.getMessage(EditOrderDialog.class, "EditOrderDialog.title") + " - "
                + OrderUtil.generateOrderSerialNo(order.getId(), order.getCreateDate()));
        // Four columns put two label and field pairs on each row: user and status, order and
        // expected dates, count and total, then description alone.
        JPanel infoPanel = new JPanel(new GridLayout(0, 4, 5, 5));
        infoPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        infoPanel.add(new JLabel(NbBundle.getMessage(EditOrderDialog.class, "EditOrderDialog.userLabel.text")));
        infoPanel.add(userLabel);
        infoPanel.add(new JLabel(NbBundle.getMessage(EditOrderDialog.class, "EditOrderDialog.statusLabel.text")));
        infoPanel.add(statusComboBox);
        infoPanel.add(new JLabel(NbBundle.getMessage(EditOrderDialog.class, "EditOrderDialog.orderDateLabel.text")));
        infoPanel.add(orderDatePicker);
        infoPanel.add(new JLabel(NbBundle.getMessage(EditOrderDialog.class, "EditOrderDialog.expectDateLabel.text")));
        infoPanel.add(expectDatePicker);
        infoPanel.add(new JLabel(NbBundle.getMessage(EditOrderDialog.class, "EditOrderDialog.countLabel.text")));
        infoPanel.add(countLabel);
        infoPanel.add(new JLabel(NbBundle.getMessage(EditOrderDialog.class, "EditOrderDialog.totalLabel.text")));
        infoPanel.add(totalLabel);
        infoPanel.add(new JLabel(NbBundle.getMessage(EditOrderDialog.class, "EditOrderDialog.descriptionLabel.text")));
        infoPanel.add(descriptionField);
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttonPanel.add(editItemBtn);
        buttonPanel.add(voucherBtn);
        buttonPanel.add(saveBtn);
        buttonPanel.add(closeBtn);
        getContentPane().add(infoPanel, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);

        // An order without a user shows an empty name.
        userLabel.setText(order.getUser() == null ? "" : order.getUser().getName());
        statusComboBox.setSelectedItem(order.getStatus());
        orderDatePicker.setDate(order.getOrderDate());
        expectDatePicker.setDate(order.getExpectDate());
        descriptionField.setText(order.getDescription());
        editItemBtn.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                editSelectedItem();
            }
        });
        // A double click on a row opens the same line-item editor as the edit button.
        table.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() == 2) {
                    editSelectedItem();
                }
            }
        });
        voucherBtn.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                // The voucher dialog receives the order object itself. Status, dates and
                // description typed into the form reach that object only after save.
                new ProcessVoucherDialog(EditOrderDialog.this.order).setVisible(true);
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
        // refresh fills the table and labels before pack, so the dialog is sized to its content.
        refresh();
        pack();
        center();
    }

    /**
     * Does nothing when no row is selected. The view row is converted to a model row, so a sorted
     * table still picks the right line item.
     */
    private void editSelectedItem() {
        int row = table.getSelectedRow();
        if (row >= 0) {
            new EditLineItemDialog(this, lineItems.get(table.convertRowIndexToModel(row))).setVisible(true);
        }
    }

    /** Shows the order's line items, how many pieces and the total price again. */
    public void refresh() {
        // A new list is made from the order's line items, and the table model is built on that
        // list.
        lineItems = new ArrayList<LineItem>(order.getLineItems());
        table.setModel(new LineItemTableModel(lineItems));
        countLabel.setText(order.calQuantity());
        // The total comes from the price service for the whole order and is formatted for display.
        float total = ServiceLocator.findService(ImagePriceService.class).caculateOrderPrice(order);
        totalLabel.setText(FormatUtil.formatNumberToString(total));
    }

    private void save() {
        // The cast holds because the combo box is built only from OrderStatus values.
        order.setStatus((OrderStatus) statusComboBox.getSelectedItem());
        order.setOrderDate(orderDatePicker.getDate());
        order.setExpectDate(expectDatePicker.getDate());
        order.setDescription(descriptionField.getText());
        // After storing, the list dialog, if there is one, reloads all orders so its row shows the
        // new values.
        orderService.save(order);
        if (listOrderDialog != null) {
            listOrderDialog.refreshTable();
        }
        dispose();
    }
}
