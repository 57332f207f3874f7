/*
 * Lists every product with the pieces bought, the pieces sold and the difference between them, in
 * a read-only table. The product list is loaded once, when the dialog is built. The counts are
 * never stored: purchased and sold ask their item service for all items of the product and sum the
 * amounts. Each count cell therefore queries the services every time the table renders it, and the
 * stock column runs both queries. The stock shown comes from the item records, not from the
 * product's own amount field.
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

import org.dalsatra.artgle.entities.Product;
import org.dalsatra.artgle.entities.PurchaseItem;
import org.dalsatra.artgle.entities.SaleItem;
import org.dalsatra.artgle.services.ProductService;
import org.dalsatra.artgle.services.PurchaseItemService;
import org.dalsatra.artgle.services.SaleItemService;
import org.dalsatra.artgle.services.ServiceLocator;
import org.dalsatra.ui.JCellUnEditableTable;
import org.dalsatra.ui.JCenterDialog;
import org.hibernate.criterion.Restrictions;
import org.openide.util.NbBundle;

/** The stock of each product: what its purchases brought in less what its sales took out. */
public class ListStockDialog extends JCenterDialog {

    /**
     * Loaded once as a field initializer, so products added later do not appear while the dialog
     * is open.
     */
    private List<Product> products = ServiceLocator.findService(ProductService.class).findAll();
    private PurchaseItemService purchaseItemService = ServiceLocator.findService(PurchaseItemService.class);
    private SaleItemService saleItemService = ServiceLocator.findService(SaleItemService.class);
    private JTable table = new JCellUnEditableTable();
    private JButton closeBtn = new JButton(NbBundle.getMessage(ListStockDialog.class, "ListStockDialog.closeBtn.text"));

    public ListStockDialog() {
        super(true);
        setTitle(NbBundle.getMessage(ListStockDialog.class, "ListStockDialog.title"));
        table.setModel(new StockTableModel());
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

    /** How many pieces of the product all purchases brought in. */
    int purchased(Product product) {
        int amount = 0;
        // The criteria match items whose product property equals this product. A product with no
        // purchase items gives 0.
        for (PurchaseItem item : purchaseItemService.findByCriteria(Restrictions.eq("product", product))) {
            amount += item.getAmount();
        }
        return amount;
    }

    /** How many pieces of the product all sales took out. */
    int sold(Product product) {
        int amount = 0;
        // The same criteria are applied to sale items. A product that was never sold gives 0.
        for (SaleItem item : saleItemService.findByCriteria(Restrictions.eq("product", product))) {
            amount += item.getAmount();
        }
        return amount;
    }

    private class StockTableModel extends AbstractTableModel {

        /**
         * The keys are the suffixes of the header bundle keys, and their order matches the cases
         * in getValueAt.
         */
        private final String[] columns = {"name", "number", "purchased", "sold", "stock"};

        @Override
        public int getRowCount() {
            return products.size();
        }

        @Override
        public int getColumnCount() {
            return columns.length;
        }

        @Override
        public String getColumnName(int column) {
            return NbBundle.getMessage(ListStockDialog.class, "ListStockDialog.column." + columns[column]);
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
                    // Called each time the cell is rendered, so each display of this cell runs a
                    // fresh query.
                    return purchased(product);
                case 3:
                    return sold(product);
                default:
                    // Computed from both sums. For example, 10 purchased and 4 sold show 6. The
                    // result is negative when recorded sales exceed recorded purchases.
                    return purchased(product) - sold(product);
            }
        }
    }
}
