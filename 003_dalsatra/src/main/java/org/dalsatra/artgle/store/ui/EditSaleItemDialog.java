/*
 * A modal dialog that adds a new sale item to, or edits one already in, the list behind a given
 * sale-item table. The constructor builds the form, wires the buttons, registers validators for
 * the price and amount fields, then fills the fields with defaults or with the incoming item's
 * values. Product choice goes through a nested modal selection dialog, which fills the name and
 * price and enables saving. On save, the checked field values are written into the very SaleItem
 * object that was passed in, the table's list is updated, the table gets a fresh model, and the
 * dialog closes.
 */
package org.dalsatra.artgle.store.ui;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

import org.edyansty.artgle.validation.FloatValidator;
import org.edyansty.artgle.validation.IntegerValidator;
import org.edyansty.artgle.validation.Validators;
import org.dalsatra.artgle.entities.Product;
import org.dalsatra.artgle.entities.SaleItem;
import org.dalsatra.artgle.store.model.SaleItemTableModel;
import org.dalsatra.artgle.utils.FormatUtil;
import org.dalsatra.ui.JCenterDialog;
import org.dalsatra.ui.render.NameRender;
import org.openide.util.NbBundle;

public class EditSaleItemDialog extends JCenterDialog {

    private JTextField amountField;
    private JButton closeBtn;
    private JLabel jLabel1;
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JLabel jLabel9;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JScrollPane jScrollPane1;
    private JTextArea jTextArea1;
    private JLabel nameLabel;
    private NameRender nameRender;
    private JTextField priceField;
    private JButton resetBtn;
    private JButton saveBtn;
    private JTable saleItemTable;
    /**
     * Points at the same object as saleItemIn, so saving changes the caller's item in place rather
     * than a copy.
     */
    private SaleItem saleItem;
    private SaleItem saleItemIn;
    /**
     * Holds the product chosen most recently. It starts as the incoming item's product and is
     * replaced each time the selection dialog returns one.
     */
    private Product selectedProduct;
    /**
     * True when adding a new item, false when editing one. It decides the initial field values and
     * whether save removes the item before adding it back.
     */
    private boolean create;
    /**
     * Filled at the end of the constructor. Save goes ahead only when validate() returns true.
     */
    private Validators validators = new Validators();
    private JButton selectProductBtn;

    /**
     * Add mode starts from a fresh SaleItem, so selectedProduct begins as whatever getProduct()
     * returns for a new item.
     */
    public EditSaleItemDialog(JTable saleItemTable) {
        this(saleItemTable, new SaleItem(), true);
    }

    /**
     * Edit mode needs an item with a product, because the constructor reads the product's name for
     * the title and the name label.
     */
    public EditSaleItemDialog(JTable saleItemTable, SaleItem saleItem) {
        this(saleItemTable, saleItem, false);
    }

    /**
     * Creates the dialog for adding (create) or editing a sale item of the given table.
     */
    public EditSaleItemDialog(JTable saleItemTable, SaleItem saleItemIn, boolean create) {
        super(true);

        this.saleItemIn = saleItemIn;
        this.create = create;

        nameRender = new NameRender();
        // Both references name one object, so the fields written on save land in the caller's
        // item.
        saleItem = this.saleItemIn;
        selectedProduct = this.saleItemIn.getProduct();

        jPanel1 = new JPanel();
        jLabel9 = new JLabel();
        priceField = new JTextField();
        jLabel10 = new JLabel();
        amountField = new JTextField();
        jLabel11 = new JLabel();
        jScrollPane1 = new JScrollPane();
        jTextArea1 = new JTextArea();
        jLabel1 = new JLabel();
        nameLabel = new JLabel();
        selectProductBtn = new JButton();
        jPanel2 = new JPanel();
        saveBtn = new JButton();
        resetBtn = new JButton();
        closeBtn = new JButton();

        nameRender.setText(NbBundle.getMessage(EditSaleItemDialog.class, "EditSaleItemDialog.nameRender.text")); // NOI18N

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        jPanel1.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(EditSaleItemDialog.class, "EditSaleItemDialog.jPanel1.border.title"))); // NOI18N

        jLabel9.setText(NbBundle.getMessage(EditSaleItemDialog.class, "EditSaleItemDialog.jLabel9.text")); // NOI18N

        jLabel10.setText(NbBundle.getMessage(EditSaleItemDialog.class, "EditSaleItemDialog.jLabel10.text")); // NOI18N

        jLabel11.setText(NbBundle.getMessage(EditSaleItemDialog.class, "EditSaleItemDialog.jLabel11.text")); // NOI18N

        jTextArea1.setColumns(20);
        jTextArea1.setRows(5);
        jScrollPane1.setViewportView(jTextArea1);

        jLabel1.setText(NbBundle.getMessage(EditSaleItemDialog.class, "EditSaleItemDialog.jLabel1.text")); // NOI18N

        nameLabel.setBackground(new Color(255, 255, 255));
        nameLabel.setText(NbBundle.getMessage(EditSaleItemDialog.class, "EditSaleItemDialog.nameLabel.text")); // NOI18N
        nameLabel.setOpaque(true);

        selectProductBtn.setText(NbBundle.getMessage(EditSaleItemDialog.class, "EditSaleItemDialog.selectProductBtn.text")); // NOI18N
        // Lets the user pick a product. Setting the dialog modal makes setVisible block until it
        // closes, so getSelected() is read only after the user has finished.
        selectProductBtn.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                SelectProductDialog selectDialog = new SelectProductDialog();
                selectDialog.setModal(true);
                selectDialog.setVisible(true);

                // A null result leaves the name, price, stored product and save button unchanged.
                if (selectDialog.getSelected() != null) {
                    Product product = selectDialog.getSelected();
                    nameLabel.setText(product.getName());
                    selectedProduct = product;
                    // Choosing a product replaces any price typed earlier with that product's own
                    // price.
                    priceField.setText(FormatUtil.formatNumberToString(product.getPrice()));
                    // In add mode this is the only place that enables save, so an item cannot be
                    // saved before a product is chosen.
                    saveBtn.setEnabled(true);
                }
            }
        });
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jLabel11)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 445, Short.MAX_VALUE))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addComponent(jLabel1)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(nameLabel, GroupLayout.PREFERRED_SIZE, 245, GroupLayout.PREFERRED_SIZE)
                                .addGap(18, 18, 18))
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addComponent(jLabel9)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(priceField, GroupLayout.PREFERRED_SIZE, 158, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(jLabel10)
                                .addGap(10, 10, 10)))
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(selectProductBtn)
                            .addComponent(amountField, GroupLayout.PREFERRED_SIZE, 162, GroupLayout.PREFERRED_SIZE))))
                .addContainerGap())
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(nameLabel)
                    .addComponent(selectProductBtn)
                    .addComponent(jLabel1))
                .addGap(16, 16, 16)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(priceField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel9)
                    .addComponent(amountField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel10))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel11)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGap(3, 3, 3)
                        .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        saveBtn.setText(NbBundle.getMessage(EditSaleItemDialog.class, "EditSaleItemDialog.saveBtn.text")); // NOI18N
        saveBtn.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // The validators check that price parses as a float and amount as an integer. That
                // is why the parseInt and parseFloat calls below are reached only with text they
                // can read.
                if (!validators.validate()) {
                    return;
                }
                Product product = selectedProduct;
                int amount = Integer.parseInt(amountField.getText());
                // Is correct amount
                if (product != null && product.getAmount() < amount) {
                    JOptionPane.showMessageDialog(EditSaleItemDialog.this, NbBundle.getMessage(EditSaleItemDialog.this.getClass(), "product.amount.beyond"));
                    amountField.setText(product.getAmount() + "");
                    return;
                }
                // All three setters run only after every check has passed, so a rejected save
                // leaves the item untouched.
                saleItem.setProduct(product);
                // The price is parsed from the field and passed through FormatUtil.formatNumber
                // before it is stored.
                saleItem.setPrice(FormatUtil.formatNumber(Float.parseFloat(priceField.getText())));
                saleItem.setAmount(amount);

                // Casts the table's model, so the table must be backed by a SaleItemTableModel.
                // The saleItemTable used here is the captured constructor parameter, not the
                // field, which is assigned only at the very end of the constructor.
                SaleItemTableModel model = (SaleItemTableModel) saleItemTable.getModel();
                List<SaleItem> saleItems = model.getSaleItems();
                // When editing, the item is already in the list. Removing it first means the add
                // below does not leave a second copy in the list.
                if (!create) {
                    saleItems.remove(saleItem);
                }
                saleItems.add(saleItem);

                // Sets a new model built from the updated list instead of changing the old model,
                // so the table shows the change.
                saleItemTable.setModel(new SaleItemTableModel(saleItems));
                EditSaleItemDialog.this.dispose();
            }
        });

        resetBtn.setText(NbBundle.getMessage(EditSaleItemDialog.class, "EditSaleItemDialog.resetBtn.text")); // NOI18N
        resetBtn.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // Reset clears only the text area and the price. The amount, the product and the
                // save button stay as they are.
                jTextArea1.setText("");
                priceField.setText("");
            }
        });

        closeBtn.setText(NbBundle.getMessage(EditSaleItemDialog.class, "EditSaleItemDialog.closeBtn.text")); // NOI18N
        closeBtn.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
                .addContainerGap(309, Short.MAX_VALUE)
                .addComponent(saveBtn)
                .addGap(18, 18, 18)
                .addComponent(resetBtn)
                .addGap(18, 18, 18)
                .addComponent(closeBtn)
                .addContainerGap())
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(closeBtn)
                .addComponent(resetBtn)
                .addComponent(saveBtn))
        );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                    .addComponent(jPanel2, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel1, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(13, 13, 13))
        );

        pack();

        // The display names come from the bundle and are passed to each validator with the field
        // it checks. The add order gives price first, then amount.
        validators.add(new FloatValidator(this, priceField, NbBundle.getMessage(getClass(), "EditSaleItemDialog.priceField.name"))); // NOI18N
        validators.add(new IntegerValidator(this, amountField, NbBundle.getMessage(getClass(), "EditSaleItemDialog.amountField.name"))); // NOI18N

        center();

        // Add mode starts with price 0.0 and amount 1, and save stays disabled until a product is
        // chosen. Edit mode fills the title, the name label, the price and the amount from the
        // incoming item.
        if (create) {
            setTitle(NbBundle.getMessage(EditSaleItemDialog.class, "EditSaleItemDialog.addSaleProduct"));
            priceField.setText("0.0");
            amountField.setText("1");
            saveBtn.setEnabled(false);
        } else {
            Product product = saleItemIn.getProduct();
            // Calls getName() on the item's product, so in edit mode the item must already have
            // one.
            setTitle(NbBundle.getMessage(EditSaleItemDialog.class, "EditSaleItemDialog.editSaleProduct") + " - " + product.getName());
            nameLabel.setText(product.getName());
            priceField.setText(FormatUtil.formatNumberToString(saleItemIn.getPrice()));
            amountField.setText(saleItemIn.getAmount() + "");
        }

        // Pressing Enter runs the save handler, including its checks. While save is disabled in
        // add mode, Enter does nothing.
        getRootPane().setDefaultButton(saveBtn);
        // Stores the table in the field only after all the handlers have been built. The handlers
        // use the constructor parameter directly and do not depend on this assignment.
        this.saleItemTable = saleItemTable;
    }
}
