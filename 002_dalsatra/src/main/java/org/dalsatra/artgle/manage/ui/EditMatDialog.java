/*
 * Builds a modal form for creating or editing one Mat, whose name, number, texture, provider and
 * three prices are bound both ways to text fields and combo boxes, plus a picture panel for
 * choosing, editing or color-filling its image. The constructors set matIn and create, and only
 * then call initComponents, which copies matIn into the bound mat field and wires every widget;
 * validators, the title and the image follow. Saving checks the validators and number uniqueness,
 * then writes the Mat and its image on a SwingWorker thread. When that worker finishes, the open
 * list dialog and mat views are refreshed and the form closes.
 */
package org.dalsatra.artgle.manage.ui;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.SwingWorker;
import javax.swing.border.TitledBorder;

import org.edyansty.artgle.validation.FloatValidator;
import org.edyansty.artgle.validation.ImageValidator;
import org.edyansty.artgle.validation.RequiredValidator;
import org.edyansty.artgle.validation.Validators;
import org.edyansty.artgle.validation.WantsValidationStatus;
import org.dalsatra.artgle.entities.Mat;
import org.dalsatra.artgle.image.ImageLoadService;
import org.dalsatra.artgle.image.ImageLoader;
import org.dalsatra.artgle.image.ImageResourceService;
import org.dalsatra.artgle.image.editor.EditImageDialog;
import org.dalsatra.artgle.image.editor.ImageSetter;
import org.dalsatra.artgle.mat.MatExplorerTopComponent;
import org.dalsatra.artgle.mat.MatTopComponent;
import org.dalsatra.artgle.net.mat.NetMat;
import org.dalsatra.artgle.render.TextureNameRender;
import org.dalsatra.artgle.services.MatService;
import org.dalsatra.artgle.services.ProviderService;
import org.dalsatra.artgle.services.ServiceLocator;
import org.dalsatra.artgle.services.TextureService;
import org.dalsatra.artgle.utils.CustomFileChooser;
import org.dalsatra.artgle.utils.ImageUtil;
import org.dalsatra.artgle.utils.NetworkUtil;
import org.dalsatra.ui.JCenterDialog;
import org.dalsatra.ui.JWaitDialog;
import org.dalsatra.ui.render.NameRender;
import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.ELProperty;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.NbBundle;

/**
 * Acts as the WantsValidationStatus target for its own validators and as the ImageSetter handed to
 * the image editor.
 */
public class EditMatDialog extends JCenterDialog implements WantsValidationStatus, ImageSetter {

    /**
     * Field initializers run before any constructor body, so these services are already looked up
     * when initComponents fills the combo boxes.
     */
    private MatService matService = ServiceLocator.findService(MatService.class);
    private TextureService textureService = ServiceLocator.findService(TextureService.class);
    private ProviderService providerService = ServiceLocator.findService(ProviderService.class);
    private ImageResourceService imageResourceService = ServiceLocator.findService(ImageResourceService.class);
    private ImageLoadService imageLoadService = ServiceLocator.findService(ImageLoadService.class);
    /**
     * Chooses the title, whether a first texture is preselected, whether the stored image is
     * loaded, and whether a finished save adds or updates the mat in the explorer.
     */
    private boolean create = false;
    /**
     * May be null, as in the no-argument and NetMat constructors; done() refreshes its table only
     * when it is set.
     */
    private ListMatDialog dialog;
    /**
     * Holds the constructor's Mat until initComponents copies it into mat, the object the bindings
     * actually read and write.
     */
    private Mat matIn;
    private Validators validators = new Validators();
    private String dir;
    /**
     * Set to the file the image came from: the download or directory file, the file picked by the
     * user, or the stored mat file in edit mode.
     */
    private String imageFilePath;
    /**
     * The current full-size image; the label shows only a resized copy, and this one is what the
     * save writes through saveMatImage.
     */
    private BufferedImage image;
    private File imageFile;
    /**
     * Used by setImageFile, while the NetMat constructors load through imageLoadService instead.
     */
    private ImageLoader imageLoader = ServiceLocator.findService(ImageLoader.class);

    /**
     * Opens a create form for a new, empty Mat with no list dialog to refresh afterwards.
     */
    public EditMatDialog() {
        this(null, new Mat(), true);
    }

    /**
     * Creates a Mat from a network record and fills its image from a locally cached download.
     */
    public EditMatDialog(NetMat netmat) {
        super(true);
        matIn = netmat.constructMat();
        create = true;
        initComponents();

        // create was set just above, so only an empty texture list skips this; selecting index 0
        // writes that texture into mat through the selectedItem binding.
        if (create && textureComboBox.getItemCount() > 0) {
            textureComboBox.setSelectedIndex(0);
        }

        initValidators();

        center();
        initDialogState();
        // The cached file is fetched again when it is missing or has zero length; for example, an
        // existing 0-byte file counts as not downloaded.
        File matImageFile = imageResourceService.getDownloadMatImageFile(netmat.getNumber());
        if (matImageFile == null || !matImageFile.exists() || matImageFile.exists() && matImageFile.length() == 0L) {
            NetworkUtil.download(netmat.getImageUrl(), matImageFile.getAbsolutePath());
        }
        // The image is placed in the label directly rather than through setImage, so editBtn keeps
        // the disabled state that initDialogState gave it in create mode.
        image = imageLoadService.loadImage(matImageFile);
        // A fixed 280 by 280 size is used here, whereas setImage sizes to the label's current
        // bounds.
        imageLabel.setIcon(new ImageIcon(ImageUtil.resize(image, 280, 280)));
        imageFilePath = matImageFile.getAbsolutePath();
        // Points the new Mat at the cached file so the stored path matches the shown image.
        matIn.setPath(imageFilePath);
    }

    /**
     * Same as the NetMat constructor, but reads the image from matImageDir without downloading; a
     * mat numbered A12 is read from A12.jpg in that directory.
     */
    public EditMatDialog(NetMat netmat, String matImageDir) {
        super(true);
        matIn = netmat.constructMat();
        create = true;
        initComponents();

        if (create && textureComboBox.getItemCount() > 0) {
            textureComboBox.setSelectedIndex(0);
        }

        initValidators();

        center();
        initDialogState();
        File matImageFile = new File(matImageDir, netmat.getNumber() + ".jpg");
        image = imageLoadService.loadImage(matImageFile);
        imageLabel.setIcon(new ImageIcon(ImageUtil.resize(image, 280, 280)));
        imageFilePath = matImageFile.getAbsolutePath();
        matIn.setPath(imageFilePath);
    }

    /**
     * Create mode for a new Mat whose list dialog is refreshed after a save.
     */
    public EditMatDialog(ListMatDialog dialog) {
        this(dialog, new Mat(), true);
    }

    /**
     * Edit mode for an existing Mat.
     */
    public EditMatDialog(ListMatDialog dialog, Mat mat) {
        this(dialog, mat, false);
    }

    /**
     * create must be assigned before initComponents and initDialogState, because both, and the
     * preselect below, branch on it.
     */
    public EditMatDialog(ListMatDialog dialog, Mat mat, boolean create) {
        super(true);
        this.dialog = dialog;
        this.matIn = mat;
        this.create = create;
        initComponents();

        // Only new mats get the first texture forced in; an edited mat keeps the texture the
        // binding read from it.
        if (create && textureComboBox.getItemCount() > 0) {
            textureComboBox.setSelectedIndex(0);
        }

        initValidators();

        center();
        initDialogState();

        // In edit mode the stored image file is loaded through setImageFile, which also overwrites
        // mat's path and abbrPath with that file's absolute path.
        if (!this.create) {
            setImageFile(imageResourceService.getMatFile(this.mat));
        }
    }

    /**
     * Must run after initComponents, since each validator is given a field that only exists once
     * the components are built.
     */
    private void initValidators() {
        validators.add(new RequiredValidator(this, nameField, NbBundle.getMessage(getClass(), "EditMatDialog.nameField.name")));
        validators.add(new FloatValidator(this, preferentialPriceField, NbBundle.getMessage(getClass(), "EditMatDialog.preferentialPriceField.name")));
        validators.add(new FloatValidator(this, marketPriceField, NbBundle.getMessage(getClass(), "EditMatDialog.marketPriceField.name")));
        validators.add(new FloatValidator(this, wholesalePriceField, NbBundle.getMessage(getClass(), "EditMatDialog.wholesalePriceField.name")));
        // Unlike the others this validator gets only the label and not this dialog, so it checks
        // the picture shown rather than a text value.
        validators.add(new ImageValidator(imageLabel, NbBundle.getMessage(getClass(), "EditMatDialog.imageLabel.name")));
    }

    private void initDialogState() {
        if (create) {
            setTitle(NbBundle.getMessage(EditMatDialog.class, "CreateMat"));
        } else {
            setTitle(NbBundle.getMessage(EditMatDialog.class, "EditMat"));
        }

        // A new mat has no image yet, so editing is disabled until setImage re-enables it.
        if (create) {
        	editBtn.setEnabled(false);
        } else {
            // Uses the bound mat, which initComponents has already set, to locate the stored image
            // file.
            imageFilePath = imageResourceService.getMatFile(mat).getAbsolutePath();
        }

        // Makes Enter trigger the save action, including its validation.
        getRootPane().setDefaultButton(saveBtn);
    }

    private void initComponents() {

        // The group must exist before the bindings are added, and its bind() call comes only after
        // every binding is registered.
        bindingGroup = new BindingGroup();

        textureNameRender = new TextureNameRender();
        // From here on every binding and save works on mat; matIn is not read again.
        mat = matIn;
        nameRender = new NameRender();
        matFormPane = new JPanel();
        basePanel = new JPanel();
        nameLabel = new JLabel();
        nameField = new JTextField();
        numberLabel = new JLabel();
        numberField = new JTextField();
        textureLabel = new JLabel();
        textureComboBox = new JComboBox();
        editTextureBtn = new JButton();
        jLabel3 = new JLabel();
        providerCombo = new JComboBox();
        editProviderBtn = new JButton();
        pricePanel = new JPanel();
        wholesalePriceField = new JTextField();
        preferentialPriceLabel = new JLabel();
        marketPriceField = new JTextField();
        preferentialPriceLabel1 = new JLabel();
        preferentialPriceField = new JTextField();
        preferentialPriceLabel2 = new JLabel();
        picPanel = new JPanel();
        selectImageBtn = new JButton();
        imageLabel = new JLabel();
        editBtn = new JButton();
        colorMatBtn = new JButton();
        jLabel1 = new JLabel();
        saveBtn = new JButton();
        closeBtn = new JButton();
        jScrollPane1 = new JScrollPane();
        jTextArea1 = new JTextArea();
        jLabel2 = new JLabel();

        textureNameRender.setText(NbBundle.getMessage(EditMatDialog.class, "MatDialog.textureNameRender.text")); // NOI18N

        nameRender.setText(NbBundle.getMessage(EditMatDialog.class, "EditMatDialog.nameRender.text")); // NOI18N

        setResizable(false);

        matFormPane.setBorder(BorderFactory.createTitledBorder(null, NbBundle.getMessage(EditMatDialog.class, "EditMatDialog.infoPanel.border.title"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", 1, 12), new Color(0, 0, 204))); // NOI18N

        basePanel.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(EditMatDialog.class, "EditMatDialog.basePanel.border.title"))); // NOI18N

        nameLabel.setText(NbBundle.getMessage(EditMatDialog.class, "EditMatDialog.nameLabel.text")); // NOI18N

        // READ_WRITE means text typed in the field is written into mat, which is why the save
        // handler saves mat without reading the fields.
        Binding binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, mat, ELProperty.create("${name}"), nameField, BeanProperty.create("text"));
        bindingGroup.addBinding(binding);

        numberLabel.setText(NbBundle.getMessage(EditMatDialog.class, "MatDialog.numberLabel.text")); // NOI18N

        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, mat, ELProperty.create("${number}"), numberField, BeanProperty.create("text"));
        bindingGroup.addBinding(binding);

        textureLabel.setText(NbBundle.getMessage(EditMatDialog.class, "MatDialog.textureLabel.text")); // NOI18N

        // The model is an array snapshot of textureService.findAll(); textures added later appear
        // only when the model is rebuilt.
        textureComboBox.setModel(new DefaultComboBoxModel(textureService.findAll().toArray()));
        textureComboBox.setRenderer(textureNameRender);

        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, mat, ELProperty.create("${texture}"), textureComboBox, BeanProperty.create("selectedItem"));
        bindingGroup.addBinding(binding);

        // This listener is empty; the texture change reaches mat through the selectedItem binding.
        textureComboBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
            }
        });

        editTextureBtn.setText(NbBundle.getMessage(EditMatDialog.class, "EditMatDialog.editTextureBtn.text")); // NOI18N
        editTextureBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // The combo model is rebuilt from the service after this call returns, so textures
                // added in that dialog can be selected.
                new EditTextureDialog().setVisible(true);
                textureComboBox.setModel(new DefaultComboBoxModel(textureService.findAll().toArray()));
            }
        });

        jLabel3.setText(NbBundle.getMessage(EditMatDialog.class, "EditMatDialog.jLabel3.text")); // NOI18N

        // Providers are loaded the same way as textures, and mat.provider follows the selectedItem
        // binding.
        providerCombo.setModel(new DefaultComboBoxModel(providerService.findAll().toArray()));
        providerCombo.setRenderer(nameRender);

        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, mat, ELProperty.create("${provider}"), providerCombo, BeanProperty.create("selectedItem"));
        bindingGroup.addBinding(binding);

        editProviderBtn.setText(NbBundle.getMessage(EditMatDialog.class, "EditMatDialog.editProviderBtn.text")); // NOI18N
        editProviderBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // Rebuilds the provider list from the service after the provider dialog returns.
                new EditProviderDialog().setVisible(true);
                providerCombo.setModel(new DefaultComboBoxModel(providerService.findAll().toArray()));
            }
        });

        // Places the name and texture rows on the left, number and provider on the right, and each
        // edit button next to its combo box.
        GroupLayout basePanelLayout = new GroupLayout(basePanel);
        basePanel.setLayout(basePanelLayout);
        basePanelLayout.setHorizontalGroup(
                basePanelLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(basePanelLayout.createSequentialGroup()
                .addGap(27, 27, 27)
                .addGroup(basePanelLayout.createParallelGroup(Alignment.LEADING)
                .addComponent(textureLabel, Alignment.TRAILING)
                .addComponent(nameLabel, Alignment.TRAILING))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(basePanelLayout.createParallelGroup(Alignment.LEADING)
                .addComponent(textureComboBox, 0, 166, Short.MAX_VALUE)
                .addComponent(nameField, GroupLayout.PREFERRED_SIZE, 166, GroupLayout.PREFERRED_SIZE))
                .addGap(7, 7, 7)
                .addComponent(editTextureBtn)
                .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGroup(basePanelLayout.createParallelGroup(Alignment.LEADING)
                .addComponent(jLabel3, Alignment.TRAILING)
                .addComponent(numberLabel, Alignment.TRAILING))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(basePanelLayout.createParallelGroup(Alignment.LEADING)
                .addComponent(providerCombo, GroupLayout.PREFERRED_SIZE, 159, GroupLayout.PREFERRED_SIZE)
                .addComponent(numberField, GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(editProviderBtn)
                .addGap(163, 163, 163))
                );
        basePanelLayout.setVerticalGroup(
                basePanelLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(basePanelLayout.createSequentialGroup()
                .addGroup(basePanelLayout.createParallelGroup(Alignment.BASELINE)
                .addComponent(nameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(numberField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(nameLabel)
                .addComponent(numberLabel))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addGroup(basePanelLayout.createParallelGroup(Alignment.BASELINE)
                .addComponent(textureLabel)
                .addComponent(textureComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(editProviderBtn)
                .addComponent(editTextureBtn)
                .addComponent(jLabel3)
                .addComponent(providerCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                );

        pricePanel.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(EditMatDialog.class, "EditMatDialog.pricePanel.border.title"))); // NOI18N

        // mat.preferentialPrice is bound to wholesalePriceField here, and mat.wholesalePrice to
        // preferentialPriceField below, so each price follows this pairing of field and property
        // rather than the field names.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, mat, ELProperty.create("${preferentialPrice}"), wholesalePriceField, BeanProperty.create("text"));
        bindingGroup.addBinding(binding);

        preferentialPriceLabel.setText(NbBundle.getMessage(EditMatDialog.class, "MatDialog.preferentialPriceLabel.text")); // NOI18N

        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, mat, ELProperty.create("${marketPrice}"), marketPriceField, BeanProperty.create("text"));
        bindingGroup.addBinding(binding);

        preferentialPriceLabel1.setText(NbBundle.getMessage(EditMatDialog.class, "EditMatDialog.preferentialPriceLabel1.text")); // NOI18N

        // preferentialPriceField holds mat.wholesalePrice and is listed first in the row, beside
        // preferentialPriceLabel2.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, mat, ELProperty.create("${wholesalePrice}"), preferentialPriceField, BeanProperty.create("text"));
        bindingGroup.addBinding(binding);

        preferentialPriceLabel2.setText(NbBundle.getMessage(EditMatDialog.class, "EditMatDialog.preferentialPriceLabel2.text")); // NOI18N

        GroupLayout pricePanelLayout = new GroupLayout(pricePanel);
        pricePanel.setLayout(pricePanelLayout);
        // Puts the three price label and field pairs in one row, left to right:
        // preferentialPriceField, wholesalePriceField, marketPriceField.
        pricePanelLayout.setHorizontalGroup(
                pricePanelLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(pricePanelLayout.createSequentialGroup()
                .addGap(23, 23, 23)
                .addComponent(preferentialPriceLabel2)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(preferentialPriceField, GroupLayout.PREFERRED_SIZE, 81, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(preferentialPriceLabel)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(wholesalePriceField, GroupLayout.PREFERRED_SIZE, 83, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(preferentialPriceLabel1)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(marketPriceField, GroupLayout.PREFERRED_SIZE, 81, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(128, Short.MAX_VALUE))
                );
        pricePanelLayout.setVerticalGroup(
                pricePanelLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(pricePanelLayout.createSequentialGroup()
                .addGroup(pricePanelLayout.createParallelGroup(Alignment.CENTER)
                .addComponent(preferentialPriceLabel2)
                .addComponent(preferentialPriceField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(preferentialPriceLabel)
                .addComponent(wholesalePriceField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(preferentialPriceLabel1)
                .addComponent(marketPriceField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(7, Short.MAX_VALUE))
                );

        picPanel.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(EditMatDialog.class, "EditMatDialog.picPanel.border.title"))); // NOI18N

        selectImageBtn.setText(NbBundle.getMessage(EditMatDialog.class, "MatDialog.selectImageBtn.text")); // NOI18N
        // The returned path is stored even when empty; only a non-empty path is loaded, and that
        // load replaces mat's path fields and the image.
        selectImageBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                imageFilePath = CustomFileChooser.loadImageFile();
                if (!imageFilePath.isEmpty()) {
                    setImageFile(new File(imageFilePath));
                }
            }
        });

        imageLabel.setHorizontalAlignment(SwingConstants.CENTER);
        imageLabel.setText(NbBundle.getMessage(EditMatDialog.class, "EditMatDialog.imageLabel.text")); // NOI18N
        imageLabel.setHorizontalTextPosition(SwingConstants.CENTER);

        editBtn.setText(NbBundle.getMessage(EditMatDialog.class, "EditMatDialog.editBtn.text")); // NOI18N
        // Hands the current full image to the editor together with this dialog, which implements
        // ImageSetter through setImage.
        editBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                new EditImageDialog(EditMatDialog.this, image).setVisible(true);
            }
        });

        colorMatBtn.setText(NbBundle.getMessage(EditMatDialog.class, "EditMatDialog.colorMatBtn.text")); // NOI18N
        // showDialog returns null on cancel, which leaves the current image as it is; a chosen
        // color becomes a 100 by 100 image.
        colorMatBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                Color color;
                if ((color = JColorChooser.showDialog(null, NbBundle.getMessage(EditMatDialog.class, "EditMatDialog.chooseColor"), Color.WHITE)) != null) {
                    // Goes through setImage, not setImageFile, so mat's path fields keep their old
                    // values while image is replaced.
                    setImage(ImageUtil.createImageFromColor(color, 100, 100));
                }
            }
        });

        jLabel1.setText(NbBundle.getMessage(EditMatDialog.class, "EditMatDialog.jLabel1.text")); // NOI18N

        // Sets the preview label at 221 pixels wide on the left, with the select, edit and color
        // buttons and jLabel1 stacked to its right.
        GroupLayout picPanelLayout = new GroupLayout(picPanel);
        picPanel.setLayout(picPanelLayout);
        picPanelLayout.setHorizontalGroup(
                picPanelLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(Alignment.TRAILING, picPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(imageLabel, GroupLayout.PREFERRED_SIZE, 221, GroupLayout.PREFERRED_SIZE)
                .addGap(27, 27, 27)
                .addGroup(picPanelLayout.createParallelGroup(Alignment.LEADING)
                .addComponent(jLabel1, GroupLayout.DEFAULT_SIZE, 83, Short.MAX_VALUE)
                .addGroup(Alignment.TRAILING, picPanelLayout.createParallelGroup(Alignment.LEADING, false)
                .addComponent(selectImageBtn, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(editBtn, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(colorMatBtn)))
                .addContainerGap())
                );
        picPanelLayout.setVerticalGroup(
                picPanelLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(Alignment.TRAILING, picPanelLayout.createSequentialGroup()
                .addGroup(picPanelLayout.createParallelGroup(Alignment.TRAILING)
                .addGroup(picPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(selectImageBtn)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(editBtn)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(colorMatBtn)
                .addGap(18, 18, 18)
                .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 65, GroupLayout.PREFERRED_SIZE))
                .addComponent(imageLabel, GroupLayout.DEFAULT_SIZE, 184, Short.MAX_VALUE))
                .addContainerGap())
                );

        saveBtn.setText(NbBundle.getMessage(EditMatDialog.class, "CategoryDialog.saveBtn.text")); // NOI18N
        saveBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // Each validator is checked first; the number lookup and the save run only when
                // all of them pass.
                if (validators.validate()) {
                	// A number that is already used blocks the save unless the record found equals
                	// the mat being edited, so an unchanged number does not clash with itself.
                	Mat matPrevious = matService.findByNumber(numberField.getText());
	                if (matPrevious != null && !matPrevious.equals(mat)) {
	                	 NotifyDescriptor.Message notify = new NotifyDescriptor.Message(NbBundle.getMessage(EditMatDialog.class,"SameNumberMatExist"), 
	                			 				NotifyDescriptor.ERROR_MESSAGE);
	                	 DialogDisplayer.getDefault().notify(notify);
	                	 numberField.requestFocus();
	                } else {
	                	final JWaitDialog waitDialog = new JWaitDialog();
	                	waitDialog.setMessage(NbBundle.getMessage(EditMatDialog.class, "EditMatDialog.waitDialog.txt"));
                         // The mat and its image are written on a worker thread, and done() runs
                         // back on the event thread to update the Swing views.
                         SwingWorker worker = new SwingWorker() {

                             protected Object doInBackground() {
                            	matService.save(mat);                        	
                            	imageResourceService.saveMatImage(mat, image);
                            	
                             	return null;
                             }

                             protected void done() {
                                 // When saveFailed reports a failure, done() returns here,
                                 // skipping the refreshes and this dialog's disposal.
                                 if (saveFailed(this, waitDialog, saveBtn)) {
                                     return;
                                 }
                        		if (dialog != null) {
                            		dialog.refreshTable();
                            	}
                                // The mat view and explorer are refreshed only when they are open;
                                // getOpened returning null means there is nothing to update.
                                MatTopComponent matTopComponent = MatTopComponent.getOpened();  
                                if (matTopComponent != null) {
                                	matTopComponent.initModel();
                                }
                                
                                MatExplorerTopComponent matExplorerTopComponent = MatExplorerTopComponent.getOpened();
                                if (matExplorerTopComponent != null) {
                                	// create picks whether the explorer gets a new entry or an
                                	// update to an existing one.
                                	if (create) {
                                		matExplorerTopComponent.addMat(mat);
                                	} else {
                                		matExplorerTopComponent.updateMat(mat);
                                	}
                                }
                                // The wait dialog and this form are closed only after the
                                // refreshes above have run.
                                waitDialog.dispose();
                            	EditMatDialog.this.dispose(); 
                             }
                         };
                         // The worker starts and saveBtn is disabled before the wait dialog is
                         // shown; done() is what disposes that dialog, and the disabled button
                         // prevents a second save from starting.
                         worker.execute();
                         saveBtn.setEnabled(false);
                         waitDialog.setVisible(true);
	                }
                }
            }
        });

        closeBtn.setText(NbBundle.getMessage(EditMatDialog.class, "EditMatDialog.closeBtn.text")); // NOI18N
        // Closes without saving, but the READ_WRITE bindings may already have written the typed
        // values into the Mat that was passed in.
        closeBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                EditMatDialog.this.dispose();
            }
        });

        // This text area and jLabel2 are laid out beside the image panel but have no bindings, so
        // their text is not saved with the mat.
        jTextArea1.setColumns(20);
        jTextArea1.setRows(5);
        jScrollPane1.setViewportView(jTextArea1);

        jLabel2.setText(NbBundle.getMessage(EditMatDialog.class, "EditMatDialog.jLabel2.text")); // NOI18N

        // Stacks the base and price panels on top, with the image panel below and the text area
        // and save and close buttons to its right.
        GroupLayout matFormPaneLayout = new GroupLayout(matFormPane);
        matFormPane.setLayout(matFormPaneLayout);
        matFormPaneLayout.setHorizontalGroup(
                matFormPaneLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(matFormPaneLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(matFormPaneLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(matFormPaneLayout.createSequentialGroup()
                .addComponent(picPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(matFormPaneLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(Alignment.TRAILING, matFormPaneLayout.createSequentialGroup()
                .addComponent(saveBtn)
                .addGap(18, 18, 18)
                .addComponent(closeBtn))
                .addComponent(jLabel2)
                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 224, GroupLayout.PREFERRED_SIZE)))
                .addGroup(matFormPaneLayout.createParallelGroup(Alignment.TRAILING, false)
                .addComponent(pricePanel, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(basePanel, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, 609, Short.MAX_VALUE)))
                .addContainerGap())
                );
        matFormPaneLayout.setVerticalGroup(
                matFormPaneLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(matFormPaneLayout.createSequentialGroup()
                .addComponent(basePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(pricePanel, GroupLayout.PREFERRED_SIZE, 56, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(matFormPaneLayout.createParallelGroup(Alignment.LEADING, false)
                .addGroup(Alignment.TRAILING, matFormPaneLayout.createSequentialGroup()
                .addPreferredGap(ComponentPlacement.RELATED, 13, Short.MAX_VALUE)
                .addComponent(jLabel2)
                .addGap(6, 6, 6)
                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 139, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addGroup(matFormPaneLayout.createParallelGroup(Alignment.BASELINE)
                .addComponent(saveBtn)
                .addComponent(closeBtn)))
                .addComponent(picPanel, GroupLayout.PREFERRED_SIZE, 216, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                );

        GroupLayout contentLayout = new GroupLayout(getContentPane());
        getContentPane().setLayout(contentLayout);
        contentLayout.setHorizontalGroup(
                contentLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(contentLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(matFormPane, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
                );
        contentLayout.setVerticalGroup(
                contentLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(contentLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(matFormPane, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                );

        // Activates every binding at once, so the fields show mat's current values and later edits
        // flow back into mat.
        bindingGroup.bind();

        // Sizes the window from the layouts; setImage later scales to the imageLabel bounds set
        // here.
        pack();
    }

    /**
     * Both path and abbrPath are set to the same absolute path; for example, a picked file shows
     * up in both fields as its full path.
     */
    public void setImageFile(File imageFile) {
        this.imageFile = imageFile;
        mat.setPath(imageFile.getAbsolutePath());
        mat.setAbbrPath(imageFile.getAbsolutePath());
        setImage(imageLoader.loadImage(imageFile));
    }

    /**
     * Used by the color chooser, by setImageFile and by the image editor; the label text is
     * cleared so the icon shows without a caption.
     */
    public void setImage(BufferedImage image) {
        this.image = image;
        imageLabel.setText("");
        // Scales to the label's current width and height, so the preview fills the label, while
        // image keeps full size for saving.
        imageLabel.setIcon(new ImageIcon(ImageUtil.resize(image,imageLabel.getWidth(), imageLabel.getHeight())));
        editBtn.setEnabled(true);
    }

    /**
     * Called as part of WantsValidationStatus; a failed check disables saving, and the only change
     * either callback makes is to saveBtn.
     */
    public void validateFailed() {
        saveBtn.setEnabled(false);
    }

    /**
     * Turns saving back on once validation passes.
     */
    public void validatePassed() {
        saveBtn.setEnabled(true);
    }
    
    // Variables declaration - do not modify                     
    private JPanel basePanel;
    private JButton closeBtn;
    private JButton colorMatBtn;
    private JButton editBtn;
    private JButton editProviderBtn;
    private JButton editTextureBtn;
    private JLabel imageLabel;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JScrollPane jScrollPane1;
    private JTextArea jTextArea1;
    private JTextField marketPriceField;
    /**
     * The bean behind every binding, copied from matIn in initComponents and passed to the save
     * and the views after saving.
     */
    private Mat mat;
    private JPanel matFormPane;
    private JTextField nameField;
    private JLabel nameLabel;
    private NameRender nameRender;
    private JTextField numberField;
    private JLabel numberLabel;
    private JPanel picPanel;
    private JTextField preferentialPriceField;
    private JLabel preferentialPriceLabel;
    private JLabel preferentialPriceLabel1;
    private JLabel preferentialPriceLabel2;
    private JPanel pricePanel;
    private JComboBox providerCombo;
    private JButton saveBtn;
    private JButton selectImageBtn;
    private JComboBox textureComboBox;
    private JLabel textureLabel;
    private TextureNameRender textureNameRender;
    private JTextField wholesalePriceField;
    /**
     * Holds the field bindings that bind() starts together at the end of initComponents.
     */
    private BindingGroup bindingGroup;

}
