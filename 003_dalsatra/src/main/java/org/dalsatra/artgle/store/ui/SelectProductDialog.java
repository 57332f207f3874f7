/*
 * Lets the user pick one product from a table filled once, at construction, with a copy of every
 * product the product service finds. The select button, Enter (the default button) and a double
 * click on a row all go through select(), which stores the chosen product and disposes the dialog.
 * The close button disposes without storing anything, so getSelected() then returns null. The
 * caller reads getSelected() once the dialog is gone.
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
import javax.swing.ListSelectionModel;

import org.dalsatra.artgle.entities.Product;
import org.dalsatra.artgle.services.ProductService;
import org.dalsatra.artgle.services.ServiceLocator;
import org.dalsatra.ui.JCellUnEditableTable;
import org.dalsatra.ui.JCenterDialog;
import org.openide.util.NbBundle;

/** Picks one product of the store; getSelected() gives it, null when closed. */
public class SelectProductDialog extends JCenterDialog {

    /**
     * The table model and select() share this list, so a model row index is also an index into it.
     */
    private List<Product> products = new ArrayList<Product>(ServiceLocator.findService(ProductService.class).findAll());
    private JTable table = new JCellUnEditableTable();
    private JButton selectBtn = new JButton(NbBundle.getMessage(SelectProductDialog.class, "SelectProductDialog.selectBtn.text"));
    private JButton closeBtn = new JButton(NbBundle.getMessage(SelectProductDialog.class, "SelectProductDialog.closeBtn.text"));
    private Product selected;

    public SelectProductDialog() {
        setTitle(NbBundle.getMessage(SelectProductDialog.class, "SelectProductDialog.title"));
        table.setModel(new ListProductDialog.ProductTableModel(products));
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttonPanel.add(selectBtn);
        buttonPanel.add(closeBtn);
        getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);
        selectBtn.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                select();
            }
        });
        table.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // Only a double click selects; single clicks just move the table's selection.
                if (e.getClickCount() == 2) {
                    select();
                }
            }
        });
        closeBtn.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                dispose();
            }
        });
        // Pressing Enter anywhere in the dialog runs select() through the select button.
        getRootPane().setDefaultButton(selectBtn);
        // Packing first gives the dialog its final size before it is centred.
        pack();
        center();
    }

    private void select() {
        int row = table.getSelectedRow();
        // With no row selected, getSelectedRow() gives -1, so nothing is stored and the dialog
        // stays open.
        if (row >= 0) {
            // The view row is converted to the model row, so a sorted or filtered table still
            // yields the product shown in that row.
            selected = products.get(table.convertRowIndexToModel(row));
            dispose();
        }
    }

    public Product getSelected() {
        return selected;
    }
}
