/*
 * Swing dialog that creates a new sale or edits an existing one with its line items, and on save
 * writes the sale, its items and the resulting product stock changes through the service layer.
 * Header values such as number, user, contract, handler, balance type, acceptance type and
 * operator are kept in step with the Sale bean by Beans Binding. The date is copied from the date
 * picker only at save time. Line items live in a list that backs a SaleItemTableModel; add, edit,
 * delete and double-click all work on that table and then call updateSummary to recount item
 * types, total quantity and total money. The constructor must run initComponents before
 * configuring any widget, because every component and the sale field are created there.
 */
package org.dalsatra.artgle.store.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.ListSelectionModel;
import javax.swing.WindowConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.dalsatra.artgle.entities.Product;
import org.dalsatra.artgle.entities.Sale;
import org.dalsatra.artgle.entities.SaleItem;
import org.dalsatra.artgle.enums.AcceptanceType;
import org.dalsatra.artgle.enums.BalanceType;
import org.dalsatra.artgle.services.ProductService;
import org.dalsatra.artgle.services.SaleItemService;
import org.dalsatra.artgle.services.SaleService;
import org.dalsatra.artgle.services.ServiceLocator;
import org.dalsatra.artgle.services.UserService;
import org.dalsatra.artgle.store.model.SaleItemTableModel;
import org.dalsatra.artgle.utils.FormatUtil;
import org.dalsatra.ui.JCellUnEditableTable;
import org.dalsatra.ui.JCenterDialog;
import org.dalsatra.ui.render.NameRender;
import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.ELProperty;
import org.jdesktop.swingx.JXDatePicker;
import org.openide.util.NbBundle;

/**
 * Диалог работы с продажей
 *
 */
public class EditSaleDialog extends JCenterDialog {

    /**
     * Looked up once through ServiceLocator when the dialog is built; supplies the users offered
     * in the user combo box.
     */
    private UserService userService = ServiceLocator.findService(UserService.class);
    /**
     * Persists the sale header; saveBtnActionPerformed calls it twice, once before the item work
     * and once after the item list is rebuilt.
     */
    private SaleService saleService = ServiceLocator.findService(SaleService.class);
    /**
     * Rows shown in the table. It starts empty for a new sale and becomes a copy of the sale's
     * item list in edit mode, so adding or removing rows does not change the sale's own list until
     * save. Delete, edit and double-click look rows up here by model index.
     */
    private ArrayList<SaleItem> saleItems = new ArrayList<SaleItem>();
    /**
     * Sale handed to the constructor; initComponents copies this reference into the sale field
     * before any binding is created.
     */
    private Sale saleIn;
    /**
     * Set from the first constructor argument; the no-argument constructor passes null.
     */
    private ListSaleDialog listSaleDialog;

    /**
     * <code>true</code> если диалог для добавления
     */
    private boolean create;

    /**
     * Add mode: a fresh Sale with create set to true.
     */
    public EditSaleDialog(ListSaleDialog dlg) {
        this(dlg, new Sale(), true);
    }

    /**
     * Edit mode for an existing sale; the main constructor copies its items into saleItems.
     */
    public EditSaleDialog(ListSaleDialog dlg, Sale saleIn) {
        this(dlg, saleIn, false);
    }

    /**
     * Order matters: saleIn, create and saleItems are set before initComponents, because
     * initComponents builds the table model over saleItems and binds to the sale. Only after it
     * returns do the widgets used below exist.
     */
    public EditSaleDialog(ListSaleDialog dlg, Sale saleIn, boolean create) {
        super(true);
        this.saleIn = saleIn;
        this.listSaleDialog = dlg;
        this.create = create;

        // In add mode saleItems stays the empty list from the field initializer.
        if (!create) {
            this.saleItems = new ArrayList<>(saleIn.getItems());
        }

        initComponents();

        // Edit and delete stay disabled until the selection listener below sees a selected row.
        editItemBtn.setEnabled(false);
        deleteItemBtn.setEnabled(false);
        // A new sale defaults to the current time; an existing one shows its stored date. The date
        // has no binding, so this is the only place the picker gets a value.
        jXDatePicker.setDate(create ? new Date() : saleIn.getDate());
        // These overwrite the bundle texts that initComponents put into the summary fields, giving
        // zero totals for an empty list.
        typeCountTextField.setText("0");
        sumCountTextField.setText("0");
        sumPriceTextField.setText("0.0");

        // A new sale cannot be saved until updateSummary sees at least one item and enables
        // saveBtn.
        if (create) {
            setTitle(NbBundle.getMessage(EditSaleDialog.class, "EditSaleDialog.addSale"));
            saveBtn.setEnabled(false);
        } else {
            // sale was assigned from saleIn inside initComponents, so its number is readable here;
            // updateSummary then replaces the zeros with totals of the copied items.
            setTitle(NbBundle.getMessage(EditSaleDialog.class, "EditSaleDialog.editSale") + " - " + sale.getNumber());
            updateSummary();
        }

        // Pressing Enter in the dialog triggers saveBtn.
        getRootPane().setDefaultButton(saveBtn);

        // Enables edit and delete as soon as the table's selection is non-empty; an empty
        // selection leaves the buttons as they are.
        table.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
                    @Override
                    public void valueChanged(ListSelectionEvent event) {
                        ListSelectionModel model = (ListSelectionModel) event.getSource();

                        if (!model.isSelectionEmpty()) {
                            editItemBtn.setEnabled(true);
                            deleteItemBtn.setEnabled(true);
                        }
                    }
                });
    }

    /**
     * No-argument form opens add mode with no owner list dialog.
     */
    public EditSaleDialog() {
        this(null, new Sale(), true);
    }

    /**
     * Recomputes the three read-only summary fields from saleItems: the row count, the sum of
     * amounts and the sum of amount times price. It also enables saveBtn when there is at least
     * one row; it has no branch that disables it.
     */
    private void updateSummary() {
        int typeCount = saleItems.size();
        typeCountTextField.setText("" + typeCount);
        if (typeCount > 0) {
            saveBtn.setEnabled(true);
        }
        int sumCount = 0;
        int sumMoney = 0;
        for (SaleItem saleItem : saleItems) {
            sumCount += saleItem.getAmount();
            // Example: items with amount 2 at price 10 and amount 3 at price 5 give 2 types, a
            // count of 5 and a money total of 35, which FormatUtil turns into the shown text.
            sumMoney += saleItem.getAmount() * saleItem.getPrice();
        }
        sumCountTextField.setText("" + sumCount);

        sumPriceTextField.setText(FormatUtil.formatNumberToString(sumMoney));
    }
    /**
     * Collects every AutoBinding created in initComponents; none of them is active until bind() is
     * called at the end of that method.
     */
    private BindingGroup bindingGroup;

    /**
     * Builds all widgets, binds the header fields to sale, wires the button and table listeners,
     * lays out the nested panels, then activates the bindings, packs and centers the dialog.
     */
    private void initComponents() {
        bindingGroup = new BindingGroup();

        // Must come before the first createAutoBinding call, since each binding is given this sale
        // object as its source.
        sale = saleIn;

        jPanel3 = new JPanel();
        jPanel1 = new JPanel();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();
        jLabel5 = new JLabel();
        jLabel6 = new JLabel();
        jTextField1 = new JTextField();
        jComboBox1 = new JComboBox<>();
        jTextField2 = new JTextField();
        jTextField3 = new JTextField();
        jComboBox3 = new JComboBox<>();
        jXDatePicker = new JXDatePicker();
        jPanel2 = new JPanel();
        jLabel7 = new JLabel();
        jLabel8 = new JLabel();
        jLabel9 = new JLabel();
        jLabel10 = new JLabel();
        jLabel11 = new JLabel();
        saveBtn = new JButton();
        jComboBox2 = new JComboBox<>();
        typeCountTextField = new JTextField();
        sumCountTextField = new JTextField();
        jTextField7 = new JTextField();
        sumPriceTextField = new JTextField();
        closeBtn = new JButton();
        jPanel4 = new JPanel();
        jScrollPane1 = new JScrollPane();
        table = new JCellUnEditableTable();
        jPanel5 = new JPanel();
        addItemBtn = new JButton();
        editItemBtn = new JButton();
        deleteItemBtn = new JButton();

        // Closing the window disposes it, the same as the close button; nothing is saved.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

        jPanel3.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(EditSaleDialog.class, "EditSaleDialog.jPanel3.border.title"))); 

        jLabel1.setText(NbBundle.getMessage(EditSaleDialog.class, "EditSaleDialog.jLabel1.text")); 

        jLabel2.setText(NbBundle.getMessage(EditSaleDialog.class, "EditSaleDialog.jLabel2.text")); 

        jLabel3.setText(NbBundle.getMessage(EditSaleDialog.class, "EditSaleDialog.jLabel3.text")); 

        jLabel4.setText(NbBundle.getMessage(EditSaleDialog.class, "EditSaleDialog.jLabel4.text")); 

        jLabel5.setText(NbBundle.getMessage(EditSaleDialog.class, "EditSaleDialog.jLabel5.text")); 

        jLabel6.setText(NbBundle.getMessage(EditSaleDialog.class, "EditSaleDialog.jLabel6.text")); 

        // Read-only, so the number binding below only ever carries the bean value into the field.
        jTextField1.setEditable(false);

        // READ_WRITE keeps the text field and the sale's number property in step in both
        // directions once the group is bound.
        AutoBinding binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, sale, ELProperty.create("${number}"), jTextField1, BeanProperty.create("text"));
        bindingGroup.addBinding(binding);

        // The user list is fetched once, when the dialog is built.
        jComboBox1.setModel(new DefaultComboBoxModel<>(userService.findAll().toArray()));
        jComboBox1.setRenderer(new NameRender());

        // The combo's selected item and the sale's user property follow each other in both
        // directions.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, sale, ELProperty.create("${user}"), jComboBox1, BeanProperty.create("selectedItem"));
        bindingGroup.addBinding(binding);

        // Contract and handler text fields get no setup beyond these bindings; their text comes
        // from the sale.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, sale, ELProperty.create("${contract}"), jTextField2, BeanProperty.create("text"));
        bindingGroup.addBinding(binding);

        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, sale, ELProperty.create("${handler}"), jTextField3, BeanProperty.create("text"));
        bindingGroup.addBinding(binding);

        // Offers every BalanceType constant; the binding below selects the sale's current value.
        jComboBox3.setModel(new DefaultComboBoxModel<>(BalanceType.values()));

        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, sale, ELProperty.create("${balanceType}"), jComboBox3, BeanProperty.create("selectedItem"));
        bindingGroup.addBinding(binding);

        // Header panel: labels 1 and 4 beside the number field and balance type combo, labels 2
        // and 5 beside the user combo and date picker, labels 3 and 6 beside the contract and
        // handler fields.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(29, 29, 29)
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jLabel1)
                    .addComponent(jLabel4))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING, false)
                    .addComponent(jComboBox3, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jTextField1, GroupLayout.PREFERRED_SIZE, 118, GroupLayout.PREFERRED_SIZE))
                .addGap(35, 35, 35)
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.TRAILING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jLabel5)
                        .addPreferredGap(ComponentPlacement.RELATED))
                    .addGroup(Alignment.LEADING, jPanel1Layout.createSequentialGroup()
                        .addComponent(jLabel2, GroupLayout.PREFERRED_SIZE, 57, GroupLayout.PREFERRED_SIZE)
                        .addGap(8, 8, 8)))
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jXDatePicker, GroupLayout.DEFAULT_SIZE, 174, Short.MAX_VALUE)
                    .addComponent(jComboBox1, 0, 174, Short.MAX_VALUE))
                .addGap(18, 18, 18)
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING, false)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jLabel6)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(jTextField3))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jLabel3)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(jTextField2, GroupLayout.PREFERRED_SIZE, 122, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        // Vertically each of the three label and field columns holds two rows aligned on their
        // text baselines, with a flexible gap below.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                            .addComponent(jLabel2)
                            .addComponent(jComboBox1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addGap(18, 18, 18)
                        .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                            .addComponent(jLabel5)
                            .addComponent(jXDatePicker, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                            .addComponent(jLabel3)
                            .addComponent(jTextField2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addGap(18, 18, 18)
                        .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                            .addComponent(jLabel6)
                            .addComponent(jTextField3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                            .addComponent(jLabel1)
                            .addComponent(jTextField1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addGap(18, 18, 18)
                        .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                            .addComponent(jLabel4)
                            .addComponent(jComboBox3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
                .addContainerGap(14, Short.MAX_VALUE))
        );

        jLabel7.setText(NbBundle.getMessage(EditSaleDialog.class, "EditSaleDialog.jLabel7.text")); 

        jLabel8.setText(NbBundle.getMessage(EditSaleDialog.class, "EditSaleDialog.jLabel8.text")); 

        jLabel9.setText(NbBundle.getMessage(EditSaleDialog.class, "EditSaleDialog.jLabel9.text")); 

        jLabel10.setText(NbBundle.getMessage(EditSaleDialog.class, "EditSaleDialog.jLabel10.text")); 

        jLabel11.setText(NbBundle.getMessage(EditSaleDialog.class, "EditSaleDialog.jLabel11.text")); 

        saveBtn.setText(NbBundle.getMessage(EditSaleDialog.class, "EditSaleDialog.saveBtn.text")); 
        // Each button forwards to a private handler method further down.
        saveBtn.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                saveBtnActionPerformed(evt);
            }
        });

        // Offers every AcceptanceType constant; the binding below selects the sale's current
        // value.
        jComboBox2.setModel(new DefaultComboBoxModel<>(AcceptanceType.values()));

        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, sale, ELProperty.create("${acceptanceType}"), jComboBox2, BeanProperty.create("selectedItem"));
        bindingGroup.addBinding(binding);

        // Summary fields are display-only; the constructor and updateSummary fill them.
        typeCountTextField.setEditable(false);
        typeCountTextField.setText(NbBundle.getMessage(EditSaleDialog.class, "EditSaleDialog.typeCountTextField.text")); 

        sumCountTextField.setEditable(false);
        sumCountTextField.setText(NbBundle.getMessage(EditSaleDialog.class, "EditSaleDialog.sumCountTextField.text")); 

        // The operator field stays editable and writes straight into the sale's operator property.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, sale, ELProperty.create("${operator}"), jTextField7, BeanProperty.create("text"));
        bindingGroup.addBinding(binding);

        sumPriceTextField.setEditable(false);
        sumPriceTextField.setText(NbBundle.getMessage(EditSaleDialog.class, "EditSaleDialog.sumPriceTextField.text")); 

        closeBtn.setText(NbBundle.getMessage(EditSaleDialog.class, "EditSaleDialog.closeBtn.text")); 
        closeBtn.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                closeBtnActionPerformed(evt);
            }
        });

        // Bottom panel: acceptance type and operator, the three summary fields with their labels,
        // and the save and close buttons on the right.
        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jLabel7)
                    .addComponent(jLabel10))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING, false)
                    .addComponent(jComboBox2, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(typeCountTextField, GroupLayout.DEFAULT_SIZE, 139, Short.MAX_VALUE))
                .addGap(35, 35, 35)
                .addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jLabel8)
                    .addComponent(jLabel11))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING, false)
                    .addComponent(jTextField7)
                    .addComponent(sumCountTextField, GroupLayout.DEFAULT_SIZE, 164, Short.MAX_VALUE))
                .addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addGap(18, 18, 18)
                        .addComponent(jLabel9)
                        .addPreferredGap(ComponentPlacement.UNRELATED)
                        .addComponent(sumPriceTextField, GroupLayout.PREFERRED_SIZE, 86, GroupLayout.PREFERRED_SIZE))
                    .addGroup(Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(saveBtn)
                        .addGap(18, 18, 18)
                        .addComponent(closeBtn)))
                .addContainerGap(28, Short.MAX_VALUE))
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel2Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabel7)
                    .addComponent(jLabel8)
                    .addComponent(typeCountTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(sumCountTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel9)
                    .addComponent(sumPriceTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addGroup(jPanel2Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabel10)
                    .addComponent(jLabel11)
                    .addComponent(jComboBox2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jTextField7, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(saveBtn)
                    .addComponent(closeBtn))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        jPanel4.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(EditSaleDialog.class, "EditSaleDialog.jPanel4.border.title"))); 

        // The model is built on the saleItems list; delete later replaces it with a new model over
        // the same list.
        table.setModel(new SaleItemTableModel(saleItems));
        // With single selection, the handlers' use of the first selected row covers the whole
        // selection.
        table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Mouse clicks go to tableMouseClicked, which acts only on double-clicks.
        table.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                tableMouseClicked(evt);
            }
        });
        jScrollPane1.setViewportView(table);

        addItemBtn.setText(NbBundle.getMessage(EditSaleDialog.class, "EditSaleDialog.addItemBtn.text")); 
        addItemBtn.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                addItemBtnActionPerformed(evt);
            }
        });

        editItemBtn.setText(NbBundle.getMessage(EditSaleDialog.class, "EditSaleDialog.editItemBtn.text")); 
        editItemBtn.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                editItemBtnActionPerformed(evt);
            }
        });

        deleteItemBtn.setText(NbBundle.getMessage(EditSaleDialog.class, "EditSaleDialog.deleteItemBtn.text")); 
        deleteItemBtn.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                deleteItemBtnActionPerformed(evt);
            }
        });

        // Button strip for the item table, pushed to the right by a flexible leading gap.
        GroupLayout jPanel5Layout = new GroupLayout(jPanel5);
        jPanel5.setLayout(jPanel5Layout);
        jPanel5Layout.setHorizontalGroup(
            jPanel5Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(Alignment.TRAILING, jPanel5Layout.createSequentialGroup()
                .addContainerGap(466, Short.MAX_VALUE)
                .addComponent(addItemBtn)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(editItemBtn)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(deleteItemBtn)
                .addContainerGap())
        );
        jPanel5Layout.setVerticalGroup(
            jPanel5Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel5Layout.createParallelGroup(Alignment.BASELINE)
                .addComponent(deleteItemBtn)
                .addComponent(editItemBtn)
                .addComponent(addItemBtn))
        );

        // Item panel: the scrollable table above the button strip.
        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel4Layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jScrollPane1, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 685, Short.MAX_VALUE)
                    .addComponent(jPanel5, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(Alignment.TRAILING, jPanel4Layout.createSequentialGroup()
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 226, Short.MAX_VALUE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jPanel5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        // Outer titled panel stacks header, item panel and bottom panel top to bottom; the
        // flexible gap above the bottom panel takes up extra height.
        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addGroup(jPanel3Layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addGroup(jPanel3Layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(jPanel4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        // The content pane holds only the outer panel.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addComponent(jPanel3, GroupLayout.DEFAULT_SIZE, 532, Short.MAX_VALUE)
        );

        // Activates all bindings at once, after every bound component exists; this is when the
        // sale's values first appear in the fields.
        bindingGroup.bind();

        // Sizing comes first so that centering runs on the packed size.
        pack();
        center();
    }

    /**
     * Asks for confirmation, then removes the selected item from saleItems only; stock and storage
     * are touched later, at save time. The table gets a fresh model over the updated list and the
     * totals are recomputed.
     */
    private void deleteItemBtnActionPerformed(ActionEvent evt) {
        int[] selectedRows = table.getSelectedRows();
        if (selectedRows.length > 0) {
            // showConfirmDialog offers yes, no and cancel; OK_OPTION has the same value as
            // YES_OPTION, so only yes proceeds.
            int res = JOptionPane.showConfirmDialog(this, NbBundle.getMessage(EditSaleDialog.class, "saleItem.confirm.delete"));
            if (res == JOptionPane.OK_OPTION) {
                // convertRowIndexToModel maps the view row to the list index, which differs from
                // the view row when the table is sorted.
                SaleItem saleItem = this.saleItems.get(table.convertRowIndexToModel(selectedRows[0]));
                saleItems.remove(saleItem);
                table.setModel(new SaleItemTableModel(saleItems));
                updateSummary();
            }
        }
    }

    /**
     * Opens EditSaleItemDialog on the selected item; updateSummary runs once setVisible returns,
     * and also when no row was selected.
     */
    private void editItemBtnActionPerformed(ActionEvent evt) {
        int[] selectedRows = table.getSelectedRows();
        if (selectedRows.length > 0) {
            SaleItem saleItem = this.saleItems.get(table.convertRowIndexToModel(selectedRows[0]));
            new EditSaleItemDialog(table, saleItem).setVisible(true);
        }
        updateSummary();
    }

    /**
     * The item editor is given the table rather than the list; totals are then recounted from
     * saleItems.
     */
    private void addItemBtnActionPerformed(ActionEvent evt) {

        new EditSaleItemDialog(table).setVisible(true);
        updateSummary();
    }

    /**
     * Discards the dialog without saving; values already written into the sale by the bindings
     * remain on that object.
     */
    private void closeBtnActionPerformed(ActionEvent evt) {
        dispose();
    }

    /**
     * Persists the sale and reconciles its stored items with the table. Sale items missing from
     * the table are removed from the sale, their amount is returned to product stock, the product
     * is saved and the item deleted. Table items not yet in the sale are linked to it, their
     * amount is taken from stock and the product saved; then they are appended and the sale saved
     * again.
     */
    private void saveBtnActionPerformed(ActionEvent evt) {
        // A sale needs at least one row; otherwise the user gets a message and the dialog stays
        // open.
        if (table.getModel().getRowCount() < 1) {
            JOptionPane.showMessageDialog(this, NbBundle.getMessage(EditSaleDialog.class, "EditSaleDialog.oneMoreProduct"));
            return;
        }
        // The picker is not bound, so its date is copied into the sale here, just before the first
        // save.
        sale.setDate(jXDatePicker.getDate());
        saleService.save(sale);

        SaleItemTableModel model = (SaleItemTableModel) table.getModel();
        // This local list, read from the table model, shadows the saleItems field for the rest of
        // the method.
        List<SaleItem> saleItems = model.getSaleItems();

        ProductService productService = ServiceLocator.findService(ProductService.class);
        SaleItemService saleItemService = ServiceLocator.findService(SaleItemService.class);
        // Both differences use List.removeAll, so they rely on SaleItem equality. If the sale held
        // A and B and the table holds B and C, removedItems is [A] and newItems below is [C]; B is
        // in both lists and enters neither loop.
        List<SaleItem> removedItems = new ArrayList<SaleItem>(this.sale.getItems());
        removedItems.removeAll(saleItems);
        this.sale.getItems().removeAll(removedItems);
        for (SaleItem saleItem : removedItems) {
            Product product = saleItem.getProduct();
            // Stock is given back: a product at 7 with a removed item of amount 3 goes to 10.
            product.setAmount(product.getAmount() + saleItem.getAmount());

            productService.save(product);
            saleItemService.delete(saleItem);
        }

        List<SaleItem> newItems = new ArrayList<SaleItem>(saleItems);
        // Computed after the removals above, against the sale's trimmed item list.
        newItems.removeAll(this.sale.getItems());
        for (SaleItem saleItem : newItems) {
            saleItem.setSale(sale);

            Product product = saleItem.getProduct();
            // Stock is taken: a product at 10 with a new item of amount 4 goes to 6.
            product.setAmount(product.getAmount() - saleItem.getAmount());

            productService.save(product);
        }

        // Appends the new items and saves the sale a second time so the item list is stored with
        // it.
        this.sale.getItems().addAll(newItems);
        saleService.save(this.sale);

        dispose();
    }

    /**
     * A double-click on a selected row opens the same item editor as the edit button and
     * recomputes totals afterwards; single clicks are left to the selection listener set up in the
     * constructor.
     */
    private void tableMouseClicked(MouseEvent evt) {

        if (evt.getClickCount() == 2 && table.getSelectedRow() >= 0) {
            SaleItem saleItem = this.saleItems.get(table.convertRowIndexToModel(table.getSelectedRow()));
            new EditSaleItemDialog(table, saleItem).setVisible(true);
            updateSummary();
        }
    }
// Variables declaration - do not modify
    private JButton addItemBtn;
    private JButton closeBtn;
    private JButton deleteItemBtn;
    private JButton editItemBtn;
    /**
     * User combo, bound to the sale's user.
     */
    private JComboBox jComboBox1;
    /**
     * Acceptance type combo, bound to the sale's acceptanceType.
     */
    private JComboBox jComboBox2;
    /**
     * Balance type combo, bound to the sale's balanceType.
     */
    private JComboBox jComboBox3;
    private JLabel jLabel1;
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JScrollPane jScrollPane1;
    /**
     * Sale number, read-only.
     */
    private JTextField jTextField1;
    /**
     * Contract text, bound to the sale.
     */
    private JTextField jTextField2;
    /**
     * Handler text, bound to the sale.
     */
    private JTextField jTextField3;
    /**
     * Operator text, bound to the sale.
     */
    private JTextField jTextField7;
    /**
     * Holds the sale date; read only at save time.
     */
    private JXDatePicker jXDatePicker;
    /**
     * Same object as saleIn, assigned in initComponents; all bindings and the save path work on
     * this field.
     */
    private Sale sale;
    private JButton saveBtn;
    private JTextField sumCountTextField;
    private JTextField sumPriceTextField;
    /**
     * Item table; its model is always a SaleItemTableModel, which saveBtnActionPerformed casts to.
     */
    private JTable table;
    private JTextField typeCountTextField;
// End of variables declaration
}
