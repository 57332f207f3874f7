/*
 * Lets the user create or edit a Mat: the text fields and the texture combo box are bound
 * READ_WRITE to the Mat through a beansbinding BindingGroup, so edits in the form are written
 * straight into the entity, while the picture panel holds a separate BufferedImage that is saved
 * with it. The constructor looks up the services, builds and binds the form in initComponents,
 * then registers validators whose outcome turns the save button on or off through validateFailed
 * and validatePassed. An image can come from a chosen file, from a solid colour, or from
 * EditImageDialog; every route ends in setImage, which scales it into imageLabel. Saving rejects a
 * number held by a different Mat, then a SwingWorker stores the entity and its image off the event
 * thread behind a wait dialog, and on success refreshes either the owning list dialog or
 * MatTopComponent and closes.
 */
package org.dalsatra.artgle.manage.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JColorChooser;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.SwingWorker;

import org.edyansty.artgle.validation.FloatValidator;
import org.edyansty.artgle.validation.ImageValidator;
import org.edyansty.artgle.validation.MinValidator;
import org.edyansty.artgle.validation.RequiredValidator;
import org.edyansty.artgle.validation.Validators;
import org.edyansty.artgle.validation.WantsValidationStatus;
import org.dalsatra.artgle.entities.Mat;
import org.dalsatra.artgle.image.ImageLoader;
import org.dalsatra.artgle.image.ImageResourceService;
import org.dalsatra.artgle.image.editor.EditImageDialog;
import org.dalsatra.artgle.image.editor.ImageSetter;
import org.dalsatra.artgle.mat.MatTopComponent;
import org.dalsatra.artgle.services.MatService;
import org.dalsatra.artgle.services.ServiceLocator;
import org.dalsatra.artgle.services.TextureService;
import org.dalsatra.artgle.utils.ImageUtil;
import org.dalsatra.ui.ImageFileChooser;
import org.dalsatra.ui.JCenterDialog;
import org.dalsatra.ui.JWaitDialog;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.NbBundle;

/**
 * Runs in two modes chosen by the create flag: create mode starts from a fresh Mat with the
 * edit-image button disabled, and edit mode starts from an existing Mat and loads its stored image
 * file. As an ImageSetter it receives images through setImage, and as a WantsValidationStatus it
 * reacts to validator results.
 */
public class EditMatDialog extends JCenterDialog implements WantsValidationStatus, ImageSetter {

    /**
     * Service fields are filled from ServiceLocator in the constructor before initComponents runs,
     * because initComponents already calls textureService to fill the texture combo box.
     */
    private MatService matService;
    private TextureService textureService;
    private ImageResourceService imageResourceService;
    /**
     * True when the dialog creates a new Mat. It picks the title, whether editBtn starts disabled
     * and whether an existing image file is loaded.
     */
    private boolean create = false;
    /**
     * Owning list dialog, refreshed after a successful save; it may be null, in which case
     * MatTopComponent is refreshed instead.
     */
    private ListMatDialog listMatDialog;
    /**
     * Holds the constructor's Mat only until initComponents copies it into mat, the object the
     * bindings actually use, so it must be set before initComponents is called.
     */
    private Mat matIn;
    /**
     * Collects every field check; validate() is run again on save, so a failing field blocks
     * saving even when the button is enabled.
     */
    private Validators validators = new Validators();
    /**
     * Absolute path of the current image file: set from the stored Mat file in edit mode, or
     * replaced by the chooser's result when the user picks a file.
     */
    private String imageFilePath;

    /**
     * Image currently shown and later written by saveMatImage. It stays null in create mode until
     * a file, a colour or an edited image is set.
     */
    private BufferedImage image;
    private javax.swing.JPanel basePanel;
    private javax.swing.JTextField bigHeightField;
    private javax.swing.JLabel bigHeightLabel;
    private javax.swing.JTextField bigWidthField;
    private javax.swing.JLabel bigWidthLabel;
    private javax.swing.JButton closeBtn;
    private javax.swing.JButton colorMatBtn;
    private javax.swing.JButton editBtn;
    private javax.swing.JButton editTextureBtn;
    private javax.swing.JLabel imageLabel;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JTextField marketPriceField;
    /**
     * Binding source for every form field; because the bindings are READ_WRITE, any edit in the
     * form changes this object right away, even if the dialog is later closed without saving.
     */
    private Mat mat;
    private javax.swing.JPanel matFormPane;
    private javax.swing.JTextField nameField;
    private javax.swing.JLabel nameLabel;
    private javax.swing.JTextField numberField;
    private javax.swing.JLabel numberLabel;
    private javax.swing.JPanel otherPanel;
    private javax.swing.JPanel picPanel;
    private javax.swing.JTextField preferentialPriceField;
    private javax.swing.JLabel preferentialPriceLabel;
    private javax.swing.JLabel preferentialPriceLabel1;
    private javax.swing.JLabel preferentialPriceLabel2;
    private javax.swing.JPanel pricePanel;
    private javax.swing.JButton saveBtn;
    private javax.swing.JButton selectImageBtn;
    private javax.swing.JPanel sizePanel;
    private javax.swing.JTextField smallHeightField;
    private javax.swing.JLabel smallHeightLabel;
    private javax.swing.JTextField smallWidthField;
    private javax.swing.JLabel smallWidthLabel;
    private javax.swing.JComboBox textureComboBox;
    private javax.swing.JLabel textureLabel;
    /**
     * Cell renderer for the texture combo box, used to show each texture entity as text.
     */
    private org.dalsatra.artgle.render.TextureNameRender textureNameRender;
    private javax.swing.JTextField wholesalePriceField;
    /**
     * Holds all field-to-Mat bindings; none of them takes effect until bind() is called at the end
     * of initComponents.
     */
    private org.jdesktop.beansbinding.BindingGroup bindingGroup;
    /**
     * Turns a File into the BufferedImage that setImageFile passes to setImage.
     */
    private ImageLoader imageLoader;

    /**
     * Create mode: starts from a brand-new Mat.
     */
    public EditMatDialog(ListMatDialog listMatDialog) {
        this(listMatDialog, new Mat(), true);
    }

    /**
     * Edit mode for an existing Mat; its stored image is loaded during construction.
     */
    public EditMatDialog(ListMatDialog listMatDialog, Mat mat) {
        this(listMatDialog, mat, false);
    }

    /**
     * Order matters here: the services and matIn must be set before initComponents, pack must run
     * before any image is scaled into imageLabel, and the validators can only be built once
     * initComponents has created the fields they watch.
     */
    public EditMatDialog(ListMatDialog listMatDialog, Mat mat, boolean create) {
        super(true);
        this.listMatDialog = listMatDialog;
        this.matIn = mat;
        this.create = create;
        matService = (MatService) ServiceLocator.findService(MatService.class);
        textureService = (TextureService) ServiceLocator.findService(TextureService.class);
        imageResourceService = (ImageResourceService) ServiceLocator.findService(ImageResourceService.class);
        imageLoader = (ImageLoader) ServiceLocator.findService(ImageLoader.class);
        // initComponents creates and binds the widgets; pack then lays them out, which gives
        // imageLabel the real width and height that setImage scales to.
        initComponents();
        pack();

        // In create mode the first texture is selected so the new Mat starts with a texture. The
        // READ_WRITE binding on selectedItem carries this choice into mat. An empty texture list
        // leaves the selection untouched.
        if (create && textureComboBox.getItemCount() > 0) {
            textureComboBox.setSelectedIndex(0);
        }
        // Name and number must not be left empty. Each validator is handed this dialog so that it
        // can report failure or success through validateFailed and validatePassed.
        validators.add(new RequiredValidator(this, nameField, NbBundle.getMessage(getClass(), "EditMatDialog.nameField.name")));
        validators.add(new RequiredValidator(this, numberField, NbBundle.getMessage(getClass(), "EditMatDialog.numberField.name")));

        // Each of the four size fields must hold a number of at least 1.0, so a value of 0 or 0.5
        // fails and 1 passes.
        validators.add(new MinValidator(this, bigWidthField, NbBundle.getMessage(getClass(), "EditMatDialog.bigWidthField.name"), 1.0F));
        validators.add(new MinValidator(this, bigHeightField, NbBundle.getMessage(getClass(), "EditMatDialog.bigHeightField.name"), 1.0F));
        validators.add(new MinValidator(this, smallWidthField, NbBundle.getMessage(getClass(), "EditMatDialog.smallWidthField.name"), 1.0F));
        validators.add(new MinValidator(this, smallHeightField, NbBundle.getMessage(getClass(), "EditMatDialog.smallHeightField.name"), 1.0F));

        // The three price fields only need to parse as floating-point numbers; no lower bound is
        // set for them.
        validators.add(new FloatValidator(this, preferentialPriceField, NbBundle.getMessage(getClass(), "EditMatDialog.preferentialPriceField.name")));
        validators.add(new FloatValidator(this, marketPriceField, NbBundle.getMessage(getClass(), "EditMatDialog.marketPriceField.name")));
        validators.add(new FloatValidator(this, wholesalePriceField, NbBundle.getMessage(getClass(), "EditMatDialog.wholesalePriceField.name")));

        // Checks imageLabel rather than a text field, so an image has to be shown before the form
        // can pass.
        validators.add(new ImageValidator(imageLabel, NbBundle.getMessage(getClass(), "EditMatDialog.imageLabel.name")));
        // Called after pack so the centring uses the dialog's final size.
        center();

        if (this.create) {
            this.setTitle(NbBundle.getMessage(EditMatDialog.class, "CreateMat"));
        } else {
            this.setTitle(NbBundle.getMessage(EditMatDialog.class, "EditMat"));
        }
        // Create mode has no image yet, so editing one is disabled until setImage turns the button
        // on again.
        if (create) {
            editBtn.setEnabled(false);
        } else {
            imageFilePath = imageResourceService.getMatFile(mat).getAbsolutePath();
        }
        // Pressing Enter anywhere in the dialog triggers saveBtn and so the same validation and
        // save path.
        this.getRootPane().setDefaultButton(this.saveBtn);
        // Edit mode loads the Mat's stored image file, which also rewrites mat's path fields to
        // that file's absolute path and shows the picture.
        if (!this.create) {
            setImageFile(imageResourceService.getMatFile(mat));
        }
    }

    /**
     * Records the file, points both path and abbrPath of mat at its absolute path, then loads it
     * and hands the result to setImage. Calling it before pack would scale the image to an unsized
     * label.
     */
    public void setImageFile(File file) {
        this.imageFile = file;
        mat.setPath(file.getAbsolutePath());
        mat.setAbbrPath(file.getAbsolutePath());
        setImage(imageLoader.loadImage(file));
    }

    /**
     * Entry point for every image source: the file loader, the colour picker and EditImageDialog,
     * which receives this dialog as its ImageSetter.
     */
    @Override
    public void setImage(BufferedImage image) {
        this.image = image;
        // Clears the placeholder text so only the icon shows in the label.
        imageLabel.setText("");
        // Scales to the label's current size, about 221 pixels wide as laid out in picPanel, so
        // the preview fits the label; the full-size image kept in the image field is what gets
        // saved.
        imageLabel.setIcon(new ImageIcon(ImageUtil.resize(image, imageLabel.getWidth(), imageLabel.getHeight())));
        // Once any image exists it can be edited, which undoes the create-mode disabling from the
        // constructor.
        editBtn.setEnabled(true);
    }

    /**
     * Builds every widget, binds the fields to mat, and lays out the nested panels with
     * GroupLayout. It must run after the services and matIn are set, and it ends by activating the
     * bindings.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {
        matFormPane = new javax.swing.JPanel();
        basePanel = new javax.swing.JPanel();
        nameLabel = new javax.swing.JLabel();
        nameField = new javax.swing.JTextField();
        numberLabel = new javax.swing.JLabel();
        numberField = new javax.swing.JTextField();
        pricePanel = new javax.swing.JPanel();
        wholesalePriceField = new javax.swing.JTextField();
        preferentialPriceLabel = new javax.swing.JLabel();
        marketPriceField = new javax.swing.JTextField();
        preferentialPriceLabel1 = new javax.swing.JLabel();
        preferentialPriceField = new javax.swing.JTextField();
        preferentialPriceLabel2 = new javax.swing.JLabel();
        sizePanel = new javax.swing.JPanel();
        bigHeightLabel = new javax.swing.JLabel();
        bigHeightField = new javax.swing.JTextField();
        bigWidthLabel = new javax.swing.JLabel();
        bigWidthField = new javax.swing.JTextField();
        smallHeightLabel = new javax.swing.JLabel();
        smallHeightField = new javax.swing.JTextField();
        smallWidthLabel = new javax.swing.JLabel();
        smallWidthField = new javax.swing.JTextField();
        otherPanel = new javax.swing.JPanel();
        textureComboBox = new javax.swing.JComboBox();
        textureLabel = new javax.swing.JLabel();
        editTextureBtn = new javax.swing.JButton();
        picPanel = new javax.swing.JPanel();
        selectImageBtn = new javax.swing.JButton();
        imageLabel = new javax.swing.JLabel();
        editBtn = new javax.swing.JButton();
        colorMatBtn = new javax.swing.JButton();
        jLabel1 = new javax.swing.JLabel();
        saveBtn = new javax.swing.JButton();
        closeBtn = new javax.swing.JButton();
        bindingGroup = new org.jdesktop.beansbinding.BindingGroup();

        textureNameRender = new org.dalsatra.artgle.render.TextureNameRender();
        textureNameRender.setText(org.openide.util.NbBundle.getMessage(EditMatDialog.class, "MatDialog.textureNameRender.text"));

        // From here on every binding uses mat as its source; the constructor's matIn is copied in
        // first so the bindings read the Mat that was passed in.
        mat = this.matIn;

        // Outer titled border drawn in bold 12-point Dialog font and blue (0, 0, 204); the inner
        // panels use plain titled borders.
        matFormPane.setBorder(javax.swing.BorderFactory.createTitledBorder(null, org.openide.util.NbBundle.getMessage(EditMatDialog.class, "EditMatDialog.infoPanel.border.title"), javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", 1, 12), new java.awt.Color(0, 0, 204)));

        basePanel.setBorder(javax.swing.BorderFactory.createTitledBorder(org.openide.util.NbBundle.getMessage(EditMatDialog.class, "EditMatDialog.basePanel.border.title")));

        nameLabel.setText(org.openide.util.NbBundle.getMessage(EditMatDialog.class, "EditMatDialog.nameLabel.text")); // NOI18N

        // READ_WRITE binds the Mat's name property to the field's text in both directions; once
        // bind() runs the field shows the current name, and typing updates mat.
        org.jdesktop.beansbinding.Binding binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, mat, org.jdesktop.beansbinding.ELProperty.create("${name}"), nameField, org.jdesktop.beansbinding.BeanProperty.create("text"));
        bindingGroup.addBinding(binding);

        numberLabel.setText(org.openide.util.NbBundle.getMessage(EditMatDialog.class, "MatDialog.numberLabel.text")); // NOI18N

        // Same two-way binding for number, the value saveBtnActionPerformed later looks up to
        // detect duplicates.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, mat, org.jdesktop.beansbinding.ELProperty.create("${number}"), numberField, org.jdesktop.beansbinding.BeanProperty.create("text"));
        bindingGroup.addBinding(binding);

        // Name and number sit side by side on one baseline, with fixed widths of 145 and 160
        // pixels and a stretchable gap on the right.
        GroupLayout basePanelLayout = new GroupLayout(basePanel);
        basePanel.setLayout(basePanelLayout);
        basePanelLayout.setHorizontalGroup(
            basePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(basePanelLayout.createSequentialGroup()
                .addGap(18, 18, 18)
                .addComponent(nameLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(nameField, GroupLayout.PREFERRED_SIZE, 145, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(numberLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(numberField, GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(109, Short.MAX_VALUE))
        );
        basePanelLayout.setVerticalGroup(
            basePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(basePanelLayout.createSequentialGroup()
                .addGroup(basePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(nameLabel)
                    .addComponent(nameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(numberLabel)
                    .addComponent(numberField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        pricePanel.setBorder(javax.swing.BorderFactory.createTitledBorder(org.openide.util.NbBundle.getMessage(EditMatDialog.class, "EditMatDialog.pricePanel.border.title")));

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, mat, org.jdesktop.beansbinding.ELProperty.create("${preferentialPrice}"), wholesalePriceField, org.jdesktop.beansbinding.BeanProperty.create("text"));
        bindingGroup.addBinding(binding);

        preferentialPriceLabel.setText(org.openide.util.NbBundle.getMessage(EditMatDialog.class, "MatDialog.preferentialPriceLabel.text")); // NOI18N

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, mat, org.jdesktop.beansbinding.ELProperty.create("${marketPrice}"), marketPriceField, org.jdesktop.beansbinding.BeanProperty.create("text"));
        bindingGroup.addBinding(binding);

        preferentialPriceLabel1.setText(org.openide.util.NbBundle.getMessage(EditMatDialog.class, "EditMatDialog.preferentialPriceLabel1.text")); // NOI18N

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, mat, org.jdesktop.beansbinding.ELProperty.create("${wholesalePrice}"), preferentialPriceField, org.jdesktop.beansbinding.BeanProperty.create("text"));
        bindingGroup.addBinding(binding);

        preferentialPriceLabel2.setText(org.openide.util.NbBundle.getMessage(EditMatDialog.class, "EditMatDialog.preferentialPriceLabel2.text")); // NOI18N

        // All six price widgets share one row, aligned on their centres; the three fields are
        // fixed at about 81 to 83 pixels wide.
        GroupLayout pricePanelLayout = new GroupLayout(pricePanel);
        pricePanel.setLayout(pricePanelLayout);
        pricePanelLayout.setHorizontalGroup(
            pricePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pricePanelLayout.createSequentialGroup()
                .addGap(18, 18, 18)
                .addComponent(preferentialPriceLabel2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(preferentialPriceField, GroupLayout.PREFERRED_SIZE, 81, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(preferentialPriceLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(wholesalePriceField, GroupLayout.PREFERRED_SIZE, 83, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(preferentialPriceLabel1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(marketPriceField, GroupLayout.PREFERRED_SIZE, 81, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(85, Short.MAX_VALUE))
        );
        pricePanelLayout.setVerticalGroup(
            pricePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(pricePanelLayout.createSequentialGroup()
                .addGroup(pricePanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(preferentialPriceLabel2)
                    .addComponent(preferentialPriceField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(preferentialPriceLabel)
                    .addComponent(wholesalePriceField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(preferentialPriceLabel1)
                    .addComponent(marketPriceField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        sizePanel.setBorder(javax.swing.BorderFactory.createTitledBorder(org.openide.util.NbBundle.getMessage(EditMatDialog.class, "EditMatDialog.sizePanel.border.title")));

        bigHeightLabel.setText(org.openide.util.NbBundle.getMessage(EditMatDialog.class, "MatDialog.bigHeightLabel.text")); // NOI18N

        // The four size properties are bound two-way the same way as the text fields above; the
        // MinValidators check the text that these bindings convert.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, mat, org.jdesktop.beansbinding.ELProperty.create("${bigHeight}"), bigHeightField, org.jdesktop.beansbinding.BeanProperty.create("text"));
        bindingGroup.addBinding(binding);

        bigWidthLabel.setText(org.openide.util.NbBundle.getMessage(EditMatDialog.class, "MatDialog.bigWidthLabel.text")); // NOI18N

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, mat, org.jdesktop.beansbinding.ELProperty.create("${bigWidth}"), bigWidthField, org.jdesktop.beansbinding.BeanProperty.create("text"));
        bindingGroup.addBinding(binding);

        smallHeightLabel.setText(org.openide.util.NbBundle.getMessage(EditMatDialog.class, "MatDialog.smallHeightLabel.text")); // NOI18N

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, mat, org.jdesktop.beansbinding.ELProperty.create("${smallHeight}"), smallHeightField, org.jdesktop.beansbinding.BeanProperty.create("text"));
        bindingGroup.addBinding(binding);

        smallWidthLabel.setText(org.openide.util.NbBundle.getMessage(EditMatDialog.class, "MatDialog.smallWidthLabel.text")); // NOI18N

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, mat, org.jdesktop.beansbinding.ELProperty.create("${smallWidth}"), smallWidthField, org.jdesktop.beansbinding.BeanProperty.create("text"));
        bindingGroup.addBinding(binding);

        GroupLayout sizePanelLayout = new GroupLayout(sizePanel);
        sizePanel.setLayout(sizePanelLayout);
        // Two rows, the big size pair above the small size pair, each as label, field, gap, label,
        // field.
        sizePanelLayout.setHorizontalGroup(
            sizePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(sizePanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(sizePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(sizePanelLayout.createSequentialGroup()
                        .addComponent(bigWidthLabel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(bigWidthField, GroupLayout.PREFERRED_SIZE, 48, GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(bigHeightLabel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(bigHeightField, GroupLayout.DEFAULT_SIZE, 67, Short.MAX_VALUE))
                    .addGroup(sizePanelLayout.createSequentialGroup()
                        .addComponent(smallWidthLabel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(smallWidthField, GroupLayout.PREFERRED_SIZE, 63, GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(smallHeightLabel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(smallHeightField, GroupLayout.PREFERRED_SIZE, 67, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );

        // Forces the four size fields to one common width, so the differing widths given in the
        // group above only affect which one sets that width.
        sizePanelLayout.linkSize(SwingConstants.HORIZONTAL, new Component[] {bigHeightField, bigWidthField, smallHeightField, smallWidthField});

        sizePanelLayout.setVerticalGroup(
            sizePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(sizePanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(sizePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(bigWidthLabel)
                    .addComponent(bigWidthField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(bigHeightLabel)
                    .addComponent(bigHeightField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(sizePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(smallWidthLabel)
                    .addComponent(smallWidthField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(smallHeightLabel)
                    .addComponent(smallHeightField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        otherPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(org.openide.util.NbBundle.getMessage(EditMatDialog.class, "EditMatDialog.otherPanel.border.title")));

        // Fills the combo box with the textures returned by textureService.findAll(), and so needs
        // textureService set before initComponents is called.
        textureComboBox.setModel(new javax.swing.DefaultComboBoxModel(textureService.findAll().toArray()));
        textureComboBox.setRenderer(textureNameRender);
        // Binds the combo box's selected item to the Mat's texture both ways, so picking an entry
        // sets mat's texture and the Mat's current texture is selected when bind() runs.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, mat, org.jdesktop.beansbinding.ELProperty.create("${texture}"), textureComboBox, org.jdesktop.beansbinding.BeanProperty.create("selectedItem"));
        bindingGroup.addBinding(binding);

        textureComboBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                textureComboBoxActionPerformed(evt);
            }
        });

        textureLabel.setText(org.openide.util.NbBundle.getMessage(EditMatDialog.class, "MatDialog.textureLabel.text")); // NOI18N

        editTextureBtn.setText(org.openide.util.NbBundle.getMessage(EditMatDialog.class, "EditMatDialog.editTextureBtn.text")); // NOI18N
        // Opens the texture list and then reloads the choices.
        editTextureBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                editTextureBtnActionPerformed(evt);
            }
        });

        GroupLayout otherPanelLayout = new GroupLayout(otherPanel);
        otherPanel.setLayout(otherPanelLayout);
        otherPanelLayout.setHorizontalGroup(
            otherPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(otherPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(textureLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(textureComboBox, GroupLayout.PREFERRED_SIZE, 113, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(editTextureBtn)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        otherPanelLayout.setVerticalGroup(
            otherPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(otherPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(otherPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(textureLabel)
                    .addComponent(textureComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(editTextureBtn))
                .addContainerGap(37, Short.MAX_VALUE))
        );

        picPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(org.openide.util.NbBundle.getMessage(EditMatDialog.class, "EditMatDialog.picPanel.border.title")));

        selectImageBtn.setText(org.openide.util.NbBundle.getMessage(EditMatDialog.class, "MatDialog.selectImageBtn.text")); // NOI18N
        selectImageBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                selectImageBtnActionPerformed(evt);
            }
        });

        // The label doubles as the image preview; its localised text is a placeholder that
        // setImage clears once an image arrives.
        imageLabel.setHorizontalAlignment(SwingConstants.CENTER);
        imageLabel.setText(org.openide.util.NbBundle.getMessage(EditMatDialog.class, "EditMatDialog.imageLabel.text")); // NOI18N
        imageLabel.setHorizontalTextPosition(SwingConstants.CENTER);

        editBtn.setText(org.openide.util.NbBundle.getMessage(EditMatDialog.class, "EditMatDialog.editBtn.text")); // NOI18N
        editBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                editBtnActionPerformed(evt);
            }
        });

        colorMatBtn.setText(org.openide.util.NbBundle.getMessage(EditMatDialog.class, "EditMatDialog.colorMatBtn.text")); // NOI18N
        colorMatBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                colorMatBtnActionPerformed(evt);
            }
        });

        jLabel1.setText(org.openide.util.NbBundle.getMessage(EditMatDialog.class, "EditMatDialog.jLabel1.text")); // NOI18N

        GroupLayout picPanelLayout = new GroupLayout(picPanel);
        picPanel.setLayout(picPanelLayout);
        // The preview label takes a fixed 221-pixel column on the left, and the three buttons to
        // its right are stretched to share one width.
        picPanelLayout.setHorizontalGroup(
            picPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, picPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(imageLabel, GroupLayout.PREFERRED_SIZE, 221, GroupLayout.PREFERRED_SIZE)
                .addGap(27, 27, 27)
                .addGroup(picPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel1, GroupLayout.DEFAULT_SIZE, 119, Short.MAX_VALUE)
                    .addGroup(GroupLayout.Alignment.TRAILING, picPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                        .addComponent(selectImageBtn, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(editBtn, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(colorMatBtn)))
                .addContainerGap())
        );
        // The preview may stretch vertically from 178 pixels, while the buttons stack top-down
        // with the note label below them.
        picPanelLayout.setVerticalGroup(
            picPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, picPanelLayout.createSequentialGroup()
                .addGroup(picPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addGroup(picPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(selectImageBtn)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(editBtn)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(colorMatBtn)
                        .addGap(18, 18, 18)
                        .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 65, GroupLayout.PREFERRED_SIZE))
                    .addComponent(imageLabel, GroupLayout.DEFAULT_SIZE, 178, Short.MAX_VALUE))
                .addContainerGap())
        );

        saveBtn.setText(org.openide.util.NbBundle.getMessage(EditMatDialog.class, "CategoryDialog.saveBtn.text")); // NOI18N
        saveBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                saveBtnActionPerformed(evt);
            }
        });

        closeBtn.setText(org.openide.util.NbBundle.getMessage(EditMatDialog.class, "EditMatDialog.closeBtn.text")); // NOI18N
        closeBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                closeBtnActionPerformed(evt);
            }
        });

        // Base and price panels span the full width; texture and size panels share a row below
        // them; the picture panel sits at the bottom next to the save and close buttons.
        GroupLayout matFormPaneLayout = new GroupLayout(matFormPane);
        matFormPane.setLayout(matFormPaneLayout);
        matFormPaneLayout.setHorizontalGroup(
            matFormPaneLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(matFormPaneLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(matFormPaneLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(matFormPaneLayout.createSequentialGroup()
                        .addGroup(matFormPaneLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                            .addGroup(GroupLayout.Alignment.LEADING, matFormPaneLayout.createSequentialGroup()
                                .addComponent(otherPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(sizePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                            .addComponent(basePanel, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(pricePanel, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addContainerGap(23, Short.MAX_VALUE))
                    .addGroup(matFormPaneLayout.createSequentialGroup()
                        .addComponent(picPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 32, Short.MAX_VALUE)
                        .addComponent(saveBtn)
                        .addGap(18, 18, 18)
                        .addComponent(closeBtn)
                        .addContainerGap())))
        );
        // The picture panel's height is pinned at 216 pixels, which bounds how tall the preview
        // label can grow.
        matFormPaneLayout.setVerticalGroup(
            matFormPaneLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(matFormPaneLayout.createSequentialGroup()
                .addComponent(basePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(pricePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(matFormPaneLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(otherPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(sizePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(matFormPaneLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(picPanel, GroupLayout.PREFERRED_SIZE, 216, GroupLayout.PREFERRED_SIZE)
                    .addGroup(matFormPaneLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(saveBtn)
                        .addComponent(closeBtn)))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The content pane only wraps matFormPane at its preferred size, so pack sizes the whole
        // dialog from the form.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(matFormPane, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(matFormPane, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(18, Short.MAX_VALUE))
        );

        // Turns all the bindings on at once, copying the current values of mat into the widgets;
        // until this line the fields are empty.
        bindingGroup.bind();
    }

    /**
     * Asks the chooser for an image path and shows that file. An empty string means nothing was
     * chosen, and the current image and mat's paths stay as they were.
     */
    private void selectImageBtnActionPerformed(java.awt.event.ActionEvent evt) {
        imageFilePath = ImageFileChooser.getImageFileName();
        if (!imageFilePath.isEmpty()) {
            setImageFile(new File(imageFilePath));
        }
    }

    private void closeBtnActionPerformed(java.awt.event.ActionEvent evt) {
        dispose();
    }

    /**
     * Opens the image editor on the current full-size image, passing this dialog so the editor can
     * hand a result back through setImage.
     */
    private void editBtnActionPerformed(java.awt.event.ActionEvent evt) {
        new EditImageDialog(this, this.image).setVisible(true);
    }

    private void textureComboBoxActionPerformed(java.awt.event.ActionEvent evt) {
    }

    /**
     * Lets the user manage textures, then rebuilds the combo box so added or removed textures
     * appear. A new DefaultComboBoxModel starts with its first item selected when the list is not
     * empty.
     */
    private void editTextureBtnActionPerformed(java.awt.event.ActionEvent evt) {
        new ListTextureDialog().setVisible(true);
        textureComboBox.setModel(new javax.swing.DefaultComboBoxModel(textureService.findAll().toArray()));
    }

    /**
     * Builds a 100 by 100 image filled with the chosen colour, starting from white. JColorChooser
     * returns null on cancel, which leaves the current image untouched.
     */
    private void colorMatBtnActionPerformed(java.awt.event.ActionEvent evt) {
        Color color = JColorChooser.showDialog(null, NbBundle.getMessage(EditMatDialog.class, "EditMatDialog.chooseColor"), Color.WHITE);
        if (color != null) {
            // The square goes through setImage like any other image, so it is scaled into the
            // preview, enables editing and replaces what will be saved.
            setImage(ImageUtil.createImageFromColor(color, 100, 100));
        }
    }

    /**
     * Saving runs only when every validator passes. It then refuses a number already used by a
     * different Mat, and finally saves in the background with a wait dialog shown.
     */
    private void saveBtnActionPerformed(java.awt.event.ActionEvent evt) {
        if (validators.validate()) {
            // Reads the number straight from the field, which the binding has already copied into
            // mat.
            Mat oldMat = matService.findByNumber(numberField.getText());
            // A match that equals mat is the Mat being edited, so an edit that keeps its own
            // number passes. A null result means the number is free; only a different Mat with the
            // same number aborts, and focus returns to the number field.
            if (oldMat != null && !oldMat.equals(mat)) {
                NotifyDescriptor.Message m = new NotifyDescriptor.Message(
                        NbBundle.getMessage(EditMatDialog.class, "SameNumberMatExist"), NotifyDescriptor.ERROR_MESSAGE);
                DialogDisplayer.getDefault().notify(m);
                numberField.requestFocus();
                return;
            }
            final JWaitDialog waitDialog = new JWaitDialog();
            waitDialog.setMessage(NbBundle.getMessage(EditMatDialog.class, "EditMatDialog.waitDialog.txt"));
            // Runs the save on a worker thread so the event thread stays free for the wait dialog;
            // done() is then called back on the event thread to close it and report.
            SwingWorker w = new SwingWorker() {

                @Override
                protected Object doInBackground() {
                    // The entity is stored first and its image second, both inside the same
                    // background task, so a failure in either reaches done() through get().
                    matService.save(mat);
                    // Save the image
                    imageResourceService.saveMatImage(mat, image);
                    return null;
                }

                @Override
                protected void done() {
                    // The wait dialog is closed first, before the outcome is checked, so it never
                    // stays open after a failure.
                    waitDialog.dispose();
                    // get() rethrows any exception from doInBackground, wrapped in an
                    // ExecutionException.
                    try {
                        get();
                    } catch (Exception ex) {
                        // Shows the underlying cause when there is one, for example the service's
                        // own exception rather than the ExecutionException wrapper.
                        Throwable cause = ex.getCause() != null ? ex.getCause() : ex;
                        DialogDisplayer.getDefault().notify(new NotifyDescriptor.Message(
                                cause.toString(), NotifyDescriptor.ERROR_MESSAGE));
                        // Turns saving back on after a failure and leaves the dialog open with the
                        // user's input, so the save can be retried.
                        saveBtn.setEnabled(true);
                        return;
                    }
                    // On success the view that opened this dialog is refreshed so it shows the
                    // saved Mat.
                    if (listMatDialog != null) {
                        listMatDialog.refreshTable();
                    } else {
                        // 通过节点打开
                        MatTopComponent.findInstance().refresh();
                    }
                    // Closes only after a successful save; the failure path returned above.
                    dispose();
                }
            };
            // The worker starts before the wait dialog is shown, and the save button is disabled
            // in between so a second click cannot start another save while this one runs.
            w.execute();
            saveBtn.setEnabled(false);
            waitDialog.setVisible(true);
        }
    }

    /**
     * Called with the validators' result: any failed check disables saving.
     */
    @Override
    public void validateFailed() {
        saveBtn.setEnabled(false);
    }

    /**
     * All checks pass, so saving is enabled again.
     */
    @Override
    public void validatePassed() {
        saveBtn.setEnabled(true);
    }

    /**
     * Last file handed to setImageFile.
     */
    private File imageFile;
}
