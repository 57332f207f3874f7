/*
 * Presents a form for creating or editing one Product, with every input widget two-way bound to
 * that same Product object through a BindingGroup, so typing changes the product directly. The
 * constructor chain builds the widgets and bindings in initComponents, then registers validators,
 * sets the title and, when editing, shows the stored thumbnail. Pressing save validates the form
 * and rejects a number already used by another product. It then persists the product and any
 * chosen image on a SwingWorker while a wait dialog is shown, and on success refreshes the
 * optional owning list dialog and closes itself. Services are looked up through ServiceLocator
 * once, as each dialog instance is created.
 */
package org.dalsatra.artgle.store.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.SwingWorker;

import org.edyansty.artgle.validation.FloatValidator;
import org.edyansty.artgle.validation.RequiredValidator;
import org.edyansty.artgle.validation.Validators;
import org.dalsatra.artgle.entities.Product;
import org.dalsatra.artgle.enums.ProductType;
import org.dalsatra.artgle.enums.UnitType;
import org.dalsatra.artgle.image.ImageLoadService;
import org.dalsatra.artgle.image.ImageLoader;
import org.dalsatra.artgle.image.ImageResourceService;
import org.dalsatra.artgle.services.ProductService;
import org.dalsatra.artgle.services.ProviderService;
import org.dalsatra.artgle.services.ServiceLocator;
import org.dalsatra.artgle.utils.CustomFileChooser;
import org.dalsatra.artgle.utils.ImageUtil;
import org.dalsatra.ui.JCenterDialog;
import org.dalsatra.ui.JWaitDialog;
import org.dalsatra.ui.render.NameRender;
import org.jdesktop.beansbinding.BindingGroup;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.NbBundle;

/**
 * The dialog edits the caller's Product instance in place, not a copy, so changes typed into bound
 * fields reach that object even if the dialog is closed without saving.
 */
public class EditProductDialog extends JCenterDialog {

    private ProviderService providerService = ServiceLocator.findService(ProviderService.class);
    /**
     * Product handed in by the caller; initComponents copies this reference into product, which
     * the bindings use, so both fields point at the same object.
     */
    private Product productIn;
    /**
     * May be null, since two constructors pass null; after a successful save it is refreshed only
     * when present.
     */
    private ListProductDialog listProductDialog;
    /**
     * True selects productService.save and the "new product" title; false selects merge, a title
     * with the product name, and loading of an existing thumbnail.
     */
    private boolean create;
    /**
     * Filled in the constructor only after initComponents, because each validator wraps a text
     * field that must already exist.
     */
    private Validators validators = new Validators();
    private ImageLoadService imageLoadService = ServiceLocator.findService(ImageLoadService.class);
    private ProductService productService = ServiceLocator.findService(ProductService.class);
    private ImageResourceService imageResourceService = ServiceLocator.findService(ImageResourceService.class);
    /**
     * Last path returned by the file chooser; the same value is also written into the product's
     * path.
     */
    private String imageFilePath;
    /**
     * Either the freshly picked image or the stored thumbnail loaded while editing; it is written
     * out with the product only when non-null, so a new product with no picked file saves no
     * image.
     */
    private BufferedImage image;
    private ImageLoader imageLoader = ServiceLocator.findService(ImageLoader.class);

    /**
     * Create mode with a blank Product and no list dialog to refresh afterwards.
     */
    public EditProductDialog() {
        this(null, new Product(), true);
    }

    /**
     * Edit mode for the given product with no list dialog to refresh.
     */
    public EditProductDialog(Product product) {
        this(null, product, false);
    }

    /**
     * Edit mode; the given list dialog is refreshed after a successful save.
     */
    public EditProductDialog(ListProductDialog listProductDialog, Product productIn) {
        this(listProductDialog, productIn, false);
    }

    /**
     * Create mode with a blank Product; the given list dialog is refreshed after a successful
     * save.
     */
    public EditProductDialog(ListProductDialog listProductDialog) {
        this(listProductDialog, new Product(), true);
    }

    /**
     * Main constructor that all others delegate to; the order of its steps matters, as the
     * comments below explain.
     */
    public EditProductDialog(ListProductDialog listProductDialog, Product productIn, boolean create) {
        super(true);
        this.listProductDialog = listProductDialog;
        this.productIn = productIn;
        this.create = create;
        // Must run first: it creates the fields the validators wrap and assigns the product field
        // that the thumbnail check below reads.
        initComponents();
        validators.add(new RequiredValidator(this, nameField, NbBundle.getMessage(getClass(), "EditProductDialog.nameField.name")));
        validators.add(new RequiredValidator(this, numberField, NbBundle.getMessage(getClass(), "EditProductDialog.numberField.name")));
        // Only name, number and price are validated; batch, spec, pack and description accept any
        // text.
        validators.add(new FloatValidator(this, singlePriceField, NbBundle.getMessage(getClass(), "EditProductDialog.singlePriceField.name")));

        center();
        if (create) {
            setTitle(NbBundle.getMessage(EditProductDialog.class, "EditProductDialog.newProductInfo"));
        } else {
            // The name is read once here, so later edits to the name field do not update the
            // title.
            setTitle(NbBundle.getMessage(EditProductDialog.class, "EditProductDialog.editProductInfo") + " - " + productIn.getName());
        }
        // Pressing Enter anywhere in the dialog triggers the save button's action.
        getRootPane().setDefaultButton(saveBtn);
        // product is the field set in initComponents, the same object as productIn. Because image
        // becomes non-null here, saving without picking a new file writes this thumbnail back
        // through saveProductFile as well.
        if (!create && imageResourceService.getProductFile(product).exists()) {
            image = imageLoadService.loadProductThumbImage(product);
            // imgLabel already has a real size here because initComponents ends with pack(); the
            // scaled copy is only for display.
            imgLabel.setIcon(new ImageIcon(ImageUtil.resize(image, imgLabel.getWidth(), imgLabel.getHeight())));
        }
    }
    private JButton closeBtn;
    private JLabel imgLabel;
    private JComboBox jComboBox1;
    private JComboBox jComboBox2;
    private JComboBox jComboBox3;
    private JLabel jLabel1;
    private JLabel jLabel11;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JScrollPane jScrollPane1;
    private JTextArea jTextArea1;
    private JTextField jTextField3;
    private JTextField jTextField4;
    private JTextField jTextField5;
    private JTextField nameField;
    private JLabel nameLabel;
    /**
     * Renderer for the provider combo box; its text is set from the resource bundle.
     */
    private NameRender nameRender;
    private JTextField numberField;
    private JLabel numberLabel;
    /**
     * Source object of every binding; assigned from productIn at the start of initComponents.
     */
    private Product product;
    private JButton resetBtn;
    private JButton saveBtn;
    private JButton selectImageFileBtn;
    private JTextField singlePriceField;
    private JLabel typeLabel;
    /**
     * Collects all bindings so they can be activated together by one bind() call at the end of
     * initComponents.
     */
    private BindingGroup bindingGroup;

    /**
     * Builds every widget, binds each input to a product property, wires the image, save, reset
     * and close actions, lays out a form panel above a button panel, then binds the group and
     * packs the dialog.
     */
    private void initComponents() {
        nameRender = new NameRender();
        bindingGroup = new BindingGroup();
        // Assigned before any binding is created, since each binding captures this object as its
        // source.
        product = productIn;
        jPanel1 = new JPanel();
        nameLabel = new JLabel();
        numberLabel = new JLabel();
        nameField = new JTextField();
        numberField = new JTextField();
        typeLabel = new JLabel();
        jComboBox1 = new JComboBox();
        jLabel4 = new JLabel();
        jComboBox2 = new JComboBox();
        jLabel5 = new JLabel();
        jTextField3 = new JTextField();
        jLabel6 = new JLabel();
        jTextField4 = new JTextField();
        jLabel7 = new JLabel();
        jComboBox3 = new JComboBox();
        jLabel8 = new JLabel();
        jTextField5 = new JTextField();
        jLabel9 = new JLabel();
        singlePriceField = new JTextField();
        jLabel11 = new JLabel();
        jScrollPane1 = new JScrollPane();
        jTextArea1 = new JTextArea();
        jLabel1 = new JLabel();
        imgLabel = new JLabel();
        selectImageFileBtn = new JButton();
        jPanel2 = new JPanel();
        saveBtn = new JButton();
        resetBtn = new JButton();
        closeBtn = new JButton();
        nameRender.setText(NbBundle.getMessage(EditProductDialog.class, "EditProductDialog.nameRender.text"));
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

        jPanel1.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(EditProductDialog.class, "EditProductDialog.jPanel1.border.title")));

        nameLabel.setText(NbBundle.getMessage(EditProductDialog.class, "EditProductDialog.nameLabel.text"));

        numberLabel.setText(NbBundle.getMessage(EditProductDialog.class, "EditProductDialog.numberLabel.text"));


        // READ_WRITE means the product's name is copied into the field when the group is bound,
        // and edits in the field are written back into the product; the other text bindings below
        // work the same way.
        org.jdesktop.beansbinding.Binding binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, product, org.jdesktop.beansbinding.ELProperty.create("${name}"), nameField, org.jdesktop.beansbinding.BeanProperty.create("text"));
        bindingGroup.addBinding(binding);

        org.jdesktop.beansbinding.Binding binding1 = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, product, org.jdesktop.beansbinding.ELProperty.create("${number}"), numberField, org.jdesktop.beansbinding.BeanProperty.create("text"));
        bindingGroup.addBinding(binding1);

        typeLabel.setText(NbBundle.getMessage(EditProductDialog.class, "EditProductDialog.typeLabel.text"));

        // Choices are all ProductType constants; the selected item is bound to the product's
        // productType.
        jComboBox1.setModel(new javax.swing.DefaultComboBoxModel(ProductType.values()));
        org.jdesktop.beansbinding.Binding binding2 = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, product, org.jdesktop.beansbinding.ELProperty.create("${productType}"), jComboBox1, org.jdesktop.beansbinding.BeanProperty.create("selectedItem"));
        bindingGroup.addBinding(binding2);

        jLabel4.setText(NbBundle.getMessage(EditProductDialog.class, "EditProductDialog.jLabel4.text"));

        // Providers are loaded once, while the dialog is built, so providers added elsewhere while
        // it is open do not appear.
        jComboBox2.setModel(new DefaultComboBoxModel(providerService.findAll().toArray()));
        jComboBox2.setRenderer(nameRender);

        // The combo shows the product's provider only if it equals one of the providers loaded
        // above, since a non-editable JComboBox selects only items present in its model.
        org.jdesktop.beansbinding.Binding binding3 = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, product, org.jdesktop.beansbinding.ELProperty.create("${provider}"), jComboBox2, org.jdesktop.beansbinding.BeanProperty.create("selectedItem"));
        bindingGroup.addBinding(binding3);

        jLabel5.setText(NbBundle.getMessage(EditProductDialog.class, "EditProductDialog.jLabel5.text"));

        org.jdesktop.beansbinding.Binding binding4 = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, product, org.jdesktop.beansbinding.ELProperty.create("${batch}"), jTextField3, org.jdesktop.beansbinding.BeanProperty.create("text"));
        bindingGroup.addBinding(binding4);

        jLabel6.setText(NbBundle.getMessage(EditProductDialog.class, "EditProductDialog.jLabel6.text"));

        org.jdesktop.beansbinding.Binding binding5 = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, product, org.jdesktop.beansbinding.ELProperty.create("${spec}"), jTextField4, org.jdesktop.beansbinding.BeanProperty.create("text"));
        bindingGroup.addBinding(binding5);

        jLabel7.setText(NbBundle.getMessage(EditProductDialog.class, "EditProductDialog.jLabel7.text"));

        // Choices are all UnitType constants, bound to the product's unitType below.
        jComboBox3.setModel(new javax.swing.DefaultComboBoxModel(UnitType.values()));

        org.jdesktop.beansbinding.Binding binding6 = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, product, org.jdesktop.beansbinding.ELProperty.create("${unitType}"), jComboBox3, org.jdesktop.beansbinding.BeanProperty.create("selectedItem"));
        bindingGroup.addBinding(binding6);

        jLabel8.setText(NbBundle.getMessage(EditProductDialog.class, "EditProductDialog.jLabel8.text"));

        org.jdesktop.beansbinding.Binding binding7 = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, product, org.jdesktop.beansbinding.ELProperty.create("${pack}"), jTextField5, org.jdesktop.beansbinding.BeanProperty.create("text"));
        bindingGroup.addBinding(binding7);

        jLabel9.setText(NbBundle.getMessage(EditProductDialog.class, "EditProductDialog.jLabel9.text"));

        // The price property is bound through the field's text, which FloatValidator checks before
        // saving.
        org.jdesktop.beansbinding.Binding binding8 = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, product, org.jdesktop.beansbinding.ELProperty.create("${price}"), singlePriceField, org.jdesktop.beansbinding.BeanProperty.create("text"));
        bindingGroup.addBinding(binding8);

        jLabel11.setText(NbBundle.getMessage(EditProductDialog.class, "EditProductDialog.jLabel11.text"));

        jTextArea1.setColumns(20);
        jTextArea1.setRows(5);

        org.jdesktop.beansbinding.Binding binding9 = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, product, org.jdesktop.beansbinding.ELProperty.create("${description}"), jTextArea1, org.jdesktop.beansbinding.BeanProperty.create("text"));
        bindingGroup.addBinding(binding9);

        jScrollPane1.setViewportView(jTextArea1);

        jLabel1.setText(NbBundle.getMessage(EditProductDialog.class, "EditProductDialog.jLabel1.text"));

        imgLabel.setHorizontalAlignment(SwingConstants.CENTER);
        imgLabel.setText(NbBundle.getMessage(EditProductDialog.class, "EditProductDialog.imgLabel.text"));
        // The outer border is null, so the effect is a plain black line around the image area.
        imgLabel.setBorder(BorderFactory.createCompoundBorder(null, BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0))));

        imgLabel.setHorizontalTextPosition(SwingConstants.CENTER);

        selectImageFileBtn.setText(NbBundle.getMessage(EditProductDialog.class, "EditProductDialog.selectImageFileBtn.text"));
        selectImageFileBtn.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                // The path is written into the product before the emptiness check, so an empty
                // result also overwrites the product's path, while image and icon are replaced
                // only for a non-empty path and the previous thumbnail stays.
                imageFilePath = CustomFileChooser.loadImageFile();
                product.setPath(imageFilePath);
                if(!imageFilePath.isEmpty()) {
                    image = imageLoader.loadImage(new File(imageFilePath));
                    // The image field keeps the image as loaded for saving; only the icon is
                    // scaled to the label's current size.
                    imgLabel.setIcon(new ImageIcon(ImageUtil.resize(image, imgLabel.getWidth(), imgLabel.getHeight())));
                }
            }
        });

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // Horizontally, the left column holds the name, batch, pack and type rows, the price row,
        // the image button row and the image label. After a flexible gap of at least 30 px, the
        // right column holds the description area (at least 282 px wide) and the provider, spec,
        // number and unit rows, with provider and spec fixed at 211 px and a 23 px right margin.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(imgLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(nameLabel)
                            .addComponent(jLabel5)
                            .addComponent(jLabel8)
                            .addComponent(typeLabel))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(jComboBox1, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(nameField)
                            .addComponent(jTextField3)
                            .addComponent(jTextField5, GroupLayout.DEFAULT_SIZE, 232, Short.MAX_VALUE)))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jLabel9)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(singlePriceField))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jLabel1)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(selectImageFileBtn)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 30, Short.MAX_VALUE)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 282, Short.MAX_VALUE)
                        .addContainerGap())
                    .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addComponent(jLabel4)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(jComboBox2, GroupLayout.PREFERRED_SIZE, 211, GroupLayout.PREFERRED_SIZE))
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addComponent(jLabel6)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(jTextField4, GroupLayout.PREFERRED_SIZE, 211, GroupLayout.PREFERRED_SIZE))
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addComponent(numberLabel)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(numberField))
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addComponent(jLabel7)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(jComboBox3, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                            .addComponent(jLabel11))
                        .addGap(23, 23, 23))))
        );
        // Vertically: type and provider, name and number, batch and spec, pack and unit, price,
        // then the description label, image label and button, then the image label beside the
        // description area. That area is fixed at 170 px and sits in a non-resizable group with
        // the image label offset by 3, so the image label is stretched to about 167 px tall unless
        // its preferred height is larger.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(7, 7, 7)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(typeLabel)
                    .addComponent(jComboBox1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel4)
                    .addComponent(jComboBox2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(nameLabel)
                    .addComponent(nameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(numberLabel)
                    .addComponent(numberField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel5)
                    .addComponent(jTextField3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel6)
                    .addComponent(jTextField4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel8)
                    .addComponent(jTextField5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jComboBox3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel7))
                .addGap(13, 13, 13)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(singlePriceField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel9))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel11)
                    .addComponent(jLabel1)
                    .addComponent(selectImageFileBtn))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGap(3, 3, 3)
                        .addComponent(imgLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 170, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(21, Short.MAX_VALUE))
        );

        saveBtn.setText(NbBundle.getMessage(EditProductDialog.class, "EditProductDialog.saveBtn.text"));
        saveBtn.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                // If any validator fails, nothing else happens and the dialog stays open.
                if (validators.validate()) {
                    // Inside the anonymous SwingWorker, this refers to the worker, so the dialog
                    // reference is captured here for disposal in done().
                    final EditProductDialog self = EditProductDialog.this;
                    // The field text equals the product's number through the binding, so this
                    // looks up whichever stored product already uses it.
                    Product productByNumber = productService.findByNumber(numberField.getText());
                    // Proceeds when the number is unused or belongs to this same product: editing
                    // a product numbered A1 finds itself and passes, while a new product typed as
                    // A1 when A1 already exists finds a different record and takes the error
                    // branch.
                    if ((productByNumber == null) || productByNumber.equals(product)) {
                        final JWaitDialog dlg = new JWaitDialog();
                        dlg.setMessage(NbBundle.getMessage(EditProductDialog.class, "EditProductDialog.waitDialog.txt"));
                        SwingWorker w = new SwingWorker() {

                            @Override
                            protected Object doInBackground() {
                                if (create) {
                                    productService.save(product);
                                    if(image != null) {
                                        imageResourceService.saveProductFile(product, image);
                                    }
                                } else {
                                    productService.merge(product);
                                    if(image != null) {
                                        imageResourceService.saveProductFile(product, image);
                                    }
                                }
                                return null;
                            }

                            @Override
                            protected void done() {
                                // When saveFailed returns true, done stops here: the wait dialog
                                // is not disposed by this method, the list is not refreshed and
                                // the form stays open.
                                if (saveFailed(this, dlg, saveBtn)) {
                                    return;
                                }
                                // Order on success: close the wait dialog, refresh the owning list
                                // if any, then close this form.
                                dlg.dispose();
                                if (listProductDialog != null) {
                                    listProductDialog.refreshTable();
                                }
                                self.dispose();
                            }
                        };
                        // execute comes before setVisible so the work is already started even if
                        // showing the wait dialog does not return until done() disposes it; the
                        // disabled button keeps a second press from launching another save.
                        w.execute();
                        self.saveBtn.setEnabled(false);
                        dlg.setVisible(true);

                    } else {
                        // A number already used by another product stops the save; the error is
                        // shown through the NetBeans dialog displayer and focus returns to the
                        // number field for correction.
                        NotifyDescriptor.Message message = new NotifyDescriptor.Message(NbBundle.getMessage(EditProductDialog.class, "SameNumberProductFileExist"), NotifyDescriptor.ERROR_MESSAGE);
                        DialogDisplayer.getDefault().notify(message);
                        numberField.requestFocus();
                    }
                }
            }
        });

        resetBtn.setText(NbBundle.getMessage(EditProductDialog.class, "EditProductDialog.resetBtn.text"));
        resetBtn.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                // Clearing these fields writes blanks back into the product through the bindings;
                // the combo boxes, the chosen image and the stored path are left as they are.
                jTextArea1.setText("");
                nameField.setText("");
                numberField.setText("");
                jTextField3.setText("");
                jTextField4.setText("");
                jTextField5.setText("");
                singlePriceField.setText("");
            }
        });

        closeBtn.setText(NbBundle.getMessage(EditProductDialog.class, "EditProductDialog.closeBtn.text"));
        closeBtn.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                // Closes without saving, but edits already typed have been written into the bound
                // product object.
                dispose();
            }
        });

        // Button bar: save, reset and close are pushed to the right after a leading gap of at
        // least 425 px.
        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
                .addContainerGap(425, Short.MAX_VALUE)
                .addComponent(saveBtn)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(resetBtn)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(closeBtn)
                .addContainerGap())
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel2Layout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(resetBtn)
                    .addComponent(closeBtn)
                    .addComponent(saveBtn))
                .addContainerGap())
        );

        // Content pane: the form panel takes any extra height, and the button panel sits below it
        // at its preferred height.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(jPanel1, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel2, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        // Runs after every binding is added and each combo model is set, so the widgets are filled
        // from the product's current values and matching combo items can be selected; before this
        // call nothing is synchronised.
        bindingGroup.bind();

        // Sizes the dialog to its layout; the constructor relies on this for imgLabel to have a
        // width and height when it scales the stored thumbnail.
        pack();
    }
}
