/*
 * Swing dialog that creates or edits one Picture record. It fills a missing craft, artist,
 * provider or category with the first stored record, binds the form fields and combo boxes
 * read-write to that Picture, shows a scaled preview of its image, and on save writes the record
 * and the image file on a background worker. Every constructor runs the same steps in order: make
 * the dialog modal, pick the Picture, fill defaults, build and bind the form, attach validators,
 * center and set the title, then load an image if one is available. The image can come from the
 * stored picture, the file picker, setFile, a network picture file, or EditImageDialog calling
 * setImage back. These paths share three fields: image, imageFilePath and create. The create flag
 * decides between save and merge, and between adding and updating the picture explorer.
 */
package org.dalsatra.artgle.manage.ui;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;
import java.util.Set;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.SwingWorker;

import org.apache.commons.io.FilenameUtils;
import org.edyansty.artgle.validation.FloatValidator;
import org.edyansty.artgle.validation.ImageValidator;
import org.edyansty.artgle.validation.RequiredValidator;
import org.edyansty.artgle.validation.Validators;
import org.dalsatra.artgle.category.CategoryTopComponent;
import org.dalsatra.artgle.entities.Artist;
import org.dalsatra.artgle.entities.Category;
import org.dalsatra.artgle.entities.Craft;
import org.dalsatra.artgle.entities.Picture;
import org.dalsatra.artgle.entities.Provider;
import org.dalsatra.artgle.image.ImageLoadService;
import org.dalsatra.artgle.image.ImageLoader;
import org.dalsatra.artgle.image.ImageResourceService;
import org.dalsatra.artgle.image.ImageScaler;
import org.dalsatra.artgle.image.editor.EditImageDialog;
import org.dalsatra.artgle.image.editor.ImageSetter;
import org.dalsatra.artgle.model.CategoryListModel;
import org.dalsatra.artgle.net.picture.NetPicture;
import org.dalsatra.artgle.picture.PictureExplorerTopComponent;
import org.dalsatra.artgle.services.ArtistService;
import org.dalsatra.artgle.services.CategoryService;
import org.dalsatra.artgle.services.CraftService;
import org.dalsatra.artgle.services.PictureService;
import org.dalsatra.artgle.services.ProviderService;
import org.dalsatra.artgle.services.ServiceLocator;
import org.dalsatra.artgle.utils.CustomFileChooser;
import org.dalsatra.artgle.utils.ImageUtil;
import org.dalsatra.artgle.utils.NetworkUtil;
import org.dalsatra.ui.FooterProvider;
import org.dalsatra.ui.JCenterDialog;
import org.dalsatra.ui.JWaitDialog;
import org.jdesktop.beansbinding.BindingGroup;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.NbBundle;

/**
 * 设置画架图片所属信息的窗体
 *
 */
public class EditPictureDialog extends JCenterDialog implements ImageSetter {

    /**
     * Worked example: a 2000 by 1500 pixel image gives 2000 × 0.035 = 70 and 1500 × 0.035 = 52.5,
     * which updateImage truncates to 70 and 52.
     */
    public final static float CM_PIXEL = 0.035f;//打印时1像素在实际中大约是0.035cm
    /**
     * Each service is looked up through ServiceLocator as a field initializer, which runs before
     * any constructor body, so initPicture and initComponents can use it. imageLoader is used only
     * by the file-picker path; every other image load goes through imageLoadService.
     */
    private ImageLoader imageLoader = ServiceLocator.findService(ImageLoader.class);
    private ImageLoadService imageLoadService = ServiceLocator.findService(ImageLoadService.class);
    private CategoryService categoryService = ServiceLocator.findService(CategoryService.class);
    private CraftService craftService = ServiceLocator.findService(CraftService.class);
    private PictureService pictureService = ServiceLocator.findService(PictureService.class);
    private ArtistService artistService = ServiceLocator.findService(ArtistService.class);
    private ProviderService providerService = ServiceLocator.findService(ProviderService.class);
    private ImageResourceService imageResourceService = ServiceLocator.findService(ImageResourceService.class);
    /**
     * Turns a pixel count into the value written to the print width and height fields when a file
     * is picked or set.
     */
    private ImageScaler imageScaler = ServiceLocator.findService(ImageScaler.class);
    /**
     * True when the dialog builds a new record. It selects the title, keeps editImageBtn disabled
     * in the main constructor until an image arrives, and on save chooses save versus merge and
     * addPicture versus updatePicture.
     */
    private boolean create = false;
    /**
     * Optional owning list. It is refreshed after a successful save only when non-null, and the
     * NetPicture constructors leave it null.
     */
    private ListPictureDialog listPictureDialog;
    /**
     * The record being edited, chosen by the constructor before initComponents runs.
     * initComponents copies this same reference into picture, and all bindings use picture.
     */
    private Picture pictureIn;
    /**
     * Filled by addValidators; saveBtnActionPerformed goes on only when every registered validator
     * passes.
     */
    private Validators validators = new Validators();
    /**
     * Full-size image that is saved with the record; the label shows only a resized copy. It is
     * null until a stored, picked, set, downloaded or edited image is loaded, and the print-size
     * key handlers skip the ratio step while it is null.
     */
    private BufferedImage image;
    /**
     * Absolute path of the image source most recently loaded, picked or set through
     * setImageFilePath. In edit mode it starts at the stored picture file.
     */
    private String imageFilePath;

    /**
     * New record owned by a list dialog, which is refreshed after a successful save.
     */
    public EditPictureDialog(ListPictureDialog listPictureDialog) {
        this(listPictureDialog, new Picture(), true);
    }

    /**
     * New record with no owning list.
     */
    public EditPictureDialog() {
        this(null, new Picture(), true);
    }

    /**
     * Edits an existing record without an owning list.
     */
    public EditPictureDialog(Picture picture) {
        this(null, picture);
    }

    /**
     * Edits an existing record and refreshes the given list after a successful save.
     */
    public EditPictureDialog(ListPictureDialog listPictureDialog, Picture picture) {
        this(listPictureDialog, picture, false);
    }

    /**
     * Creates a new record from a network picture. constructPiccture supplies the Picture, and the
     * defaults and form are built from it before any image work starts. The preview is scaled to
     * the label's current size, which is already known because initComponents ends with pack.
     */
    public EditPictureDialog(NetPicture netPicture) {
        setModal(true);
        pictureIn = netPicture.constructPiccture();
        create = true;
        initPicture();
        initComponents();
        addValidators();
        center();
        updateTitle();
        File file = imageResourceService.getDownloadPictureImageFile(netPicture.getNumber());
        // The image is fetched from its URL when the download file is absent or has zero length. A
        // zero-length file is treated the same as a missing one and downloaded again to the same
        // path.
        if (file == null || (file.exists() == false || (file.exists() && file.length() == 0))) {
            NetworkUtil.download(netPicture.getImageUrl(), file.getAbsolutePath());
        }
        this.image = imageLoadService.loadImage(file);
        imageLabel.setIcon(new ImageIcon(ImageUtil.resize(image, imageLabel.getWidth(), imageLabel.getHeight())));
        // Unlike the main constructor in create mode, editImageBtn is not disabled here, because
        // image has already been loaded.
        imageFilePath = file.getAbsolutePath();
    }
    
    /**
     * Same setup as the network constructor, but it reads "<number>.jpg" from the given directory
     * and never downloads. For example, number A12 with directory /tmp/pics reads
     * /tmp/pics/A12.jpg.
     */
    public EditPictureDialog(NetPicture netPicture, String path) {
        setModal(true);
        pictureIn = netPicture.constructPiccture();
        create = true;
        initPicture();
        initComponents();
        addValidators();
        center();
        updateTitle();
        File file = new File(path, netPicture.getNumber() + ".jpg");
        this.image = imageLoadService.loadImage(file);
        imageLabel.setIcon(new ImageIcon(ImageUtil.resize(image, imageLabel.getWidth(), imageLabel.getHeight())));
        this.imageFilePath = file.getAbsolutePath();
    }

    /**
     * Main constructor. initPicture must run before initComponents, because bindingGroup.bind()
     * copies the Picture's craft, artist, provider and category into the combo boxes. In edit mode
     * the stored image is loaded and shown at a fixed 280 by 280, and imageFilePath points at the
     * stored file. In create mode there is no image yet, so editImageBtn stays disabled until
     * updateImage enables it.
     */
    public EditPictureDialog(ListPictureDialog listPictureDialog, Picture picture, boolean create) {
        setModal(true);
        this.listPictureDialog = listPictureDialog;
        pictureIn = picture;
        initPicture();
        // Assigned after initPicture, which does not read it, and before updateTitle, which does.
        this.create = create;
        initComponents();
        addValidators();
        center();
        updateTitle();
        if (this.create == false) {
            image = imageLoadService.loadPictureImage(picture);
            // This preview uses a fixed 280 by 280 box, while the other load paths use the label's
            // laid-out size.
            imageLabel.setIcon(new ImageIcon(ImageUtil.resize(image, 280, 280)));
        }
        if (this.create) {
            editImageBtn.setEnabled(false);
        } else {
            imageFilePath = imageResourceService.getPictureFile(picture).getAbsolutePath();
        }

    }

    /**
     * Fills each empty association with the first stored record, fetched as a one-row page through
     * findAll(0, 1). An empty table leaves that field null. Values already set are never replaced.
     */
    public void initPicture() {
        if (pictureIn.getCraft() == null) {
            List<Craft> crafts = craftService.findAll(0, 1);
            if (!crafts.isEmpty()) {
                pictureIn.setCraft(crafts.get(0));
            }
        }
        if (pictureIn.getArtist() == null) {
            List<Artist> artistList = artistService.findAll(0, 1);
            if (!artistList.isEmpty()) {
                pictureIn.setArtist(artistList.get(0));
            }
        }
        if (pictureIn.getProvider() == null) {
            List<Provider> providerList = providerService.findAll(0, 1);
            if (!providerList.isEmpty()) {
                pictureIn.setProvider(providerList.get(0));
            }
        }
        // Category is handled last because it depends on the craft just chosen. With a craft, it
        // takes the first element from the craft's category set iterator, and a craft with no
        // categories leaves category null. Only when there is no craft at all is the first stored
        // category used.
        if (pictureIn.getCategory() == null) {
            Category category = null;
            if (pictureIn.getCraft() != null) {
                Set<Category> categorys = pictureIn.getCraft().getCategorys();
                if (!categorys.isEmpty()) {
                    category = categorys.iterator().next();
                }
            } else {
                List<Category> categorys = categoryService.findAll(0, 1);
                if (!categorys.isEmpty()) {
                    category = categorys.get(0);
                }
            }
            pictureIn.setCategory(category);

        }
    }

    /**
     * Loads an image from the given file and fills the form from it. The name and number fields
     * are filled only when empty, and both print sizes are always overwritten through imageScaler.
     * Unlike selectPictureBtnActionPerformed, it does not call updateImage, so editImageBtn, the
     * label text and the picture's path stay as they were.
     */
    public void setFile(File file) {
        image = imageLoadService.loadImage(file);
        imageLabel.setIcon(new ImageIcon(ImageUtil.resize(image, imageLabel.getWidth(), imageLabel.getHeight())));
        imageFilePath = file.getAbsolutePath();
        String fileName = FilenameUtils.getName(imageFilePath);
        // Name is the file name up to its first dot. For example, "A12.final.jpg" gives "A12".
        String name = fileName.substring(0, fileName.indexOf("."));
        if (nameField.getText().isEmpty()) {
            nameField.setText(name);
        }
        if (numberField.getText().isEmpty()) {
            numberField.setText(name);
        }
        int width = image.getWidth();
        int height = image.getHeight();
        // The fields get the text form of whatever getPrintValue returns for the pixel width and
        // height.
        printWidthField.setText("" + imageScaler.getPrintValue(width));
        printHeightField.setText("" + imageScaler.getPrintValue(height));
    }

    /**
     * Registered in this order: name and number required, three prices as floats, both print sizes
     * as floats with an extra true flag, then an image on imageLabel. This must run after
     * initComponents, since every validator takes a component created there.
     */
    private void addValidators() {

        validators.add(new RequiredValidator(this, nameField, NbBundle.getMessage(this.getClass(), "EditPictureDialog.nameField.name")));
        validators.add(new RequiredValidator(this, numberField, NbBundle.getMessage(this.getClass(), "EditPictureDialog.numberField.name")));
        validators.add(new FloatValidator(this, preferentialPriceField, NbBundle.getMessage(this.getClass(), "EditPictureDialog.preferentialPriceField.name")));
        validators.add(new FloatValidator(this, marketPriceField, NbBundle.getMessage(this.getClass(), "EditPictureDialog.marketPriceField.name")));
        validators.add(new FloatValidator(this, wholesalePriceField, NbBundle.getMessage(this.getClass(), "EditPictureDialog.wholesalePriceField.name")));
        validators.add(new FloatValidator(this, printHeightField, NbBundle.getMessage(this.getClass(), "EditPictureDialog.printHeightField.name"), true));
        validators.add(new FloatValidator(this, printWidthField, NbBundle.getMessage(this.getClass(), "EditPictureDialog.printWidthField.name"), true));
        validators.add(new ImageValidator(imageLabel, NbBundle.getMessage(this.getClass(), "EditPictureDialog.imageLabel.name")));
    }

    /**
     * Rebuilds the category combo from the categories of the picture's current craft, or from an
     * empty list when craft is null. It then selects the picture's category by comparing ids. For
     * example, list [id 3, id 7] with a category of id 7 selects index 1.
     */
    private void updateCategoryList() {
        List<Category> categoryList = pictureIn.getCraft() == null ? new java.util.ArrayList<Category>() : categoryService.findByCraft(pictureIn.getCraft().getId());
        categoryComboBox.setModel(new CategoryListModel(categoryList));
        // With an empty list there is nothing to select, so the new empty model is left as it is.
        if (categoryList.isEmpty()) {
            return;
        }
        Category category = pictureIn.getCategory();
        boolean find = false;
        // i counts the items passed before a match, so it equals the match's index only when find
        // is true. After a loop with no match, i equals the list size and is not used.
        int i = 0;
        if (category != null) {
            for (Category c : categoryList) {
                if (c.getId().equals(category.getId())) {
                    find = true;
                    break;
                }
                i++;
            }
        }
        // With no id match or a null category, this method sets no index and the new model's own
        // default selection stays.
        if (find == true) {
            categoryComboBox.setSelectedIndex(i);
        }

    }

    /**
     * Chooses the title resource key from create; every constructor calls it after initComponents.
     */
    private void updateTitle() {
        if (create) {
            this.setTitle(NbBundle.getMessage(EditPictureDialog.class, "CreatePicture"));
        } else {
            this.setTitle(NbBundle.getMessage(EditPictureDialog.class, "EditPicture"));
        }
    }

    /**
     * Holds every bean binding between picture and the form; bind() at the end of initComponents
     * switches them all on at once.
     */
    private BindingGroup bindingGroup;
    

    /**
     * Creates the components, wires listeners, binds them to picture and lays them out. Bindings
     * are READ_WRITE, so edits in a bound component are written into picture, and on bind() the
     * components take their starting values from picture. Order matters here: picture is set
     * before any binding is created, and bind() runs only after every binding has been added.
     */
    private void initComponents() {

        bindingGroup = new BindingGroup();

        checkBoxListRender = new org.dalsatra.artgle.render.CheckBoxListRender();

        // picture must be assigned before the first binding is created, because each binding takes
        // it as its source object.
        picture = pictureIn;

        artistNameRender = new org.dalsatra.artgle.render.ArtistNameRender();
        craftNameRender = new org.dalsatra.artgle.render.CraftNameRender();
        categoryNameRender = new org.dalsatra.artgle.render.CategoryNameRender();
        providerNameRender = new org.dalsatra.artgle.render.ProviderNameRender();
        infoPanel = new javax.swing.JPanel();
        basePanel = new javax.swing.JPanel();
        nameLabel = new javax.swing.JLabel();
        nameField = new javax.swing.JTextField();
        numberLabel = new javax.swing.JLabel();
        numberField = new javax.swing.JTextField();
        printWidthField = new javax.swing.JTextField();
        printWidthLabel = new javax.swing.JLabel();
        printHeightLabel = new javax.swing.JLabel();
        printHeightField = new javax.swing.JTextField();
        wholesalePriceLabel = new javax.swing.JLabel();
        wholesalePriceField = new javax.swing.JTextField();
        unitLabel = new javax.swing.JLabel();
        unitLabel2 = new javax.swing.JLabel();
        marketPriceLabel = new javax.swing.JLabel();
        marketPriceField = new javax.swing.JTextField();
        preferentialPriceLabel = new javax.swing.JLabel();
        preferentialPriceField = new javax.swing.JTextField();
        biliCheckbox = new javax.swing.JCheckBox();
        categoryPanel = new javax.swing.JPanel();
        craftLabel = new javax.swing.JLabel();
        craftComboBox = new javax.swing.JComboBox();
        categoryLabel = new javax.swing.JLabel();
        categoryComboBox = new javax.swing.JComboBox();
        jLabel1 = new javax.swing.JLabel();
        artistCombox = new javax.swing.JComboBox();
        jLabel2 = new javax.swing.JLabel();
        providerCombox = new javax.swing.JComboBox();
        editCraftBtn = new javax.swing.JButton();
        editArtistBtn = new javax.swing.JButton();
        editCategoryBtn = new javax.swing.JButton();
        editProviderBtn = new javax.swing.JButton();
        addedPanel = new javax.swing.JPanel();
        jScrollPane3 = new javax.swing.JScrollPane();
        jTextArea1 = new javax.swing.JTextArea();
        picPanel = new javax.swing.JPanel();
        selectPictureBtn = new javax.swing.JButton();
        fileLabel = new javax.swing.JLabel();
        jPanel1 = new javax.swing.JPanel();
        imageLabel = new javax.swing.JLabel();
        editImageBtn = new javax.swing.JButton();
        saveBtn = new javax.swing.JButton();
        closeBtn = new javax.swing.JButton();

        checkBoxListRender.setText(org.openide.util.NbBundle.getMessage(EditPictureDialog.class, "PictureDialog.checkBoxListRender.text")); // NOI18N

        artistNameRender.setText(org.openide.util.NbBundle.getMessage(EditPictureDialog.class, "EditPictureDialog.artistNameRender.text")); // NOI18N

        craftNameRender.setText(org.openide.util.NbBundle.getMessage(EditPictureDialog.class, "EditPictureDialog.craftNameRender.text")); // NOI18N

        categoryNameRender.setText(org.openide.util.NbBundle.getMessage(EditPictureDialog.class, "EditPictureDialog.categoryNameRender.text")); // NOI18N

        providerNameRender.setText(org.openide.util.NbBundle.getMessage(EditPictureDialog.class, "EditPictureDialog.providerNameRender.text")); // NOI18N

        infoPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(null, org.openide.util.NbBundle.getMessage(EditPictureDialog.class, "EditPictureDialog.infoPanel.border.title"), javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", 1, 12), new java.awt.Color(0, 0, 204))); // NOI18N

        basePanel.setBorder(javax.swing.BorderFactory.createTitledBorder(org.openide.util.NbBundle.getMessage(EditPictureDialog.class, "EditPictureDialog.basePanel.border.title"))); // NOI18N

        nameLabel.setText(org.openide.util.NbBundle.getMessage(EditPictureDialog.class, "PictureDialog.nameLabel.text")); // NOI18N

        // Name binds picture.name to the field's text. The last argument only gives the binding a
        // name.
        org.jdesktop.beansbinding.Binding binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, picture, org.jdesktop.beansbinding.ELProperty.create("${name}"), nameField, org.jdesktop.beansbinding.BeanProperty.create("text"), "\u540d\u79f0");
        bindingGroup.addBinding(binding);

        numberLabel.setText(org.openide.util.NbBundle.getMessage(EditPictureDialog.class, "PictureDialog.numberLabel.text")); // NOI18N

        org.jdesktop.beansbinding.Binding binding1 = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, picture, org.jdesktop.beansbinding.ELProperty.create("${number}"), numberField, org.jdesktop.beansbinding.BeanProperty.create("text"), "\u7f16\u53f7");
        bindingGroup.addBinding(binding1);

        // Print width is bound the same way. The key listener fires on release, after the
        // keystroke has already changed the text, so printWidthFieldKeyReleased reads the new
        // value.
        org.jdesktop.beansbinding.Binding binding2 = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, picture, org.jdesktop.beansbinding.ELProperty.create("${printWidth}"), printWidthField, org.jdesktop.beansbinding.BeanProperty.create("text"), "\u6253\u5370\u5bbd\u5ea6");
        bindingGroup.addBinding(binding2);
        printWidthField.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                printWidthFieldKeyReleased(evt);
            }
        });

        printWidthLabel.setText(org.openide.util.NbBundle.getMessage(EditPictureDialog.class, "PictureDialog.printWidthLabel.text")); // NOI18N

        printHeightLabel.setText(org.openide.util.NbBundle.getMessage(EditPictureDialog.class, "PictureDialog.printHeightLabel.text")); // NOI18N

        // Mirror of the width wiring for print height.
        org.jdesktop.beansbinding.Binding binding3 = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, picture, org.jdesktop.beansbinding.ELProperty.create("${printHeight}"), printHeightField, org.jdesktop.beansbinding.BeanProperty.create("text"), "\u6253\u5370\u9ad8\u5ea6");
        bindingGroup.addBinding(binding3);
        printHeightField.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                printHeightFieldKeyReleased(evt);
            }
        });

        wholesalePriceLabel.setText(org.openide.util.NbBundle.getMessage(EditPictureDialog.class, "PictureDialog.preferentialPriceLabel.text")); // NOI18N

        org.jdesktop.beansbinding.Binding binding4 = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, picture, org.jdesktop.beansbinding.ELProperty.create("${wholesalePrice}"), wholesalePriceField, org.jdesktop.beansbinding.BeanProperty.create("text"), "\u6210\u672c\u4ef7\u683c");
        bindingGroup.addBinding(binding4);

        unitLabel.setText(org.openide.util.NbBundle.getMessage(EditPictureDialog.class, "PictureDialog.unitLabel.text")); // NOI18N

        unitLabel2.setText(org.openide.util.NbBundle.getMessage(EditPictureDialog.class, "PictureDialog.unitLabel.text")); // NOI18N

        marketPriceLabel.setText(org.openide.util.NbBundle.getMessage(EditPictureDialog.class, "EditPictureDialog.marketPriceLabel.text")); // NOI18N

        org.jdesktop.beansbinding.Binding binding5 = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, picture, org.jdesktop.beansbinding.ELProperty.create("${marketPrice}"), marketPriceField, org.jdesktop.beansbinding.BeanProperty.create("text"));
        bindingGroup.addBinding(binding5);

        preferentialPriceLabel.setText(org.openide.util.NbBundle.getMessage(EditPictureDialog.class, "EditPictureDialog.preferentialPriceLabel.text")); // NOI18N

        org.jdesktop.beansbinding.Binding binding6 = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, picture, org.jdesktop.beansbinding.ELProperty.create("${preferentialPrice}"), preferentialPriceField, org.jdesktop.beansbinding.BeanProperty.create("text"), "\u4f18\u60e0\u4ef7\u683c");
        bindingGroup.addBinding(binding6);

        // Selected by default, so editing one print size recalculates the other from the image's
        // aspect ratio until the user clears the box.
        biliCheckbox.setSelected(true);
        biliCheckbox.setText(org.openide.util.NbBundle.getMessage(EditPictureDialog.class, "EditPictureDialog.biliCheckbox.text")); // NOI18N

        javax.swing.GroupLayout basePanelLayout = new javax.swing.GroupLayout(basePanel);
        basePanel.setLayout(basePanelLayout);
        basePanelLayout.setHorizontalGroup(
            basePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(basePanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(basePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(basePanelLayout.createSequentialGroup()
                        .addComponent(preferentialPriceLabel)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(preferentialPriceField, javax.swing.GroupLayout.PREFERRED_SIZE, 74, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(26, 26, 26)
                        .addComponent(marketPriceLabel)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(marketPriceField, javax.swing.GroupLayout.PREFERRED_SIZE, 70, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 42, Short.MAX_VALUE)
                        .addComponent(wholesalePriceLabel)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(wholesalePriceField, javax.swing.GroupLayout.PREFERRED_SIZE, 72, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(basePanelLayout.createSequentialGroup()
                        .addComponent(nameLabel)
                        .addGap(11, 11, 11)
                        .addComponent(nameField, javax.swing.GroupLayout.PREFERRED_SIZE, 150, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(numberLabel)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(numberField, javax.swing.GroupLayout.DEFAULT_SIZE, 167, Short.MAX_VALUE))
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, basePanelLayout.createSequentialGroup()
                        .addComponent(printWidthLabel)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(printWidthField, javax.swing.GroupLayout.PREFERRED_SIZE, 61, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(unitLabel)
                        .addGap(47, 47, 47)
                        .addComponent(printHeightLabel)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(printHeightField, javax.swing.GroupLayout.PREFERRED_SIZE, 53, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(unitLabel2, javax.swing.GroupLayout.DEFAULT_SIZE, 58, Short.MAX_VALUE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(biliCheckbox)))
                .addGap(33, 33, 33))
        );
        basePanelLayout.setVerticalGroup(
            basePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(basePanelLayout.createSequentialGroup()
                .addGroup(basePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(nameLabel)
                    .addComponent(numberLabel)
                    .addComponent(numberField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(nameField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addGroup(basePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(printWidthLabel)
                    .addComponent(unitLabel)
                    .addComponent(biliCheckbox)
                    .addComponent(printWidthField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(printHeightLabel)
                    .addComponent(unitLabel2)
                    .addComponent(printHeightField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addGroup(basePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(preferentialPriceLabel)
                    .addComponent(preferentialPriceField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(marketPriceLabel)
                    .addComponent(marketPriceField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(wholesalePriceLabel)
                    .addComponent(wholesalePriceField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        categoryPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(org.openide.util.NbBundle.getMessage(EditPictureDialog.class, "EditPictureDialog.categoryPanel.border.title"))); // NOI18N

        craftLabel.setText(org.openide.util.NbBundle.getMessage(EditPictureDialog.class, "PictureDialog.craftLabel.text")); // NOI18N

        // The craft list is loaded once here and gets its model before its binding, so the bound
        // craft can be matched among the items. editCraftBtnActionPerformed reloads it after its
        // dialog's setVisible returns.
        craftComboBox.setModel(new DefaultComboBoxModel(craftService.findAll().toArray()));
        craftComboBox.setRenderer(craftNameRender);

        org.jdesktop.beansbinding.Binding binding7 = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, picture, org.jdesktop.beansbinding.ELProperty.create("${craft}"), craftComboBox, org.jdesktop.beansbinding.BeanProperty.create("selectedItem"));
        bindingGroup.addBinding(binding7);
        // Each action event on the craft combo rebuilds the category list for the selected craft.
        craftComboBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                craftComboBoxActionPerformed(evt);
            }
        });

        categoryLabel.setText(org.openide.util.NbBundle.getMessage(EditPictureDialog.class, "EditPictureDialog.categoryLabel.text")); // NOI18N

        // categoryComboBox gets no model in this method. It gets one only from updateCategoryList,
        // which the craft listener and editCategoryBtnActionPerformed call.
        categoryComboBox.setRenderer(categoryNameRender);

        org.jdesktop.beansbinding.Binding binding8 = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, picture, org.jdesktop.beansbinding.ELProperty.create("${category}"), categoryComboBox, org.jdesktop.beansbinding.BeanProperty.create("selectedItem"));
        bindingGroup.addBinding(binding8);

        jLabel1.setText(org.openide.util.NbBundle.getMessage(EditPictureDialog.class, "EditPictureDialog.jLabel1.text")); // NOI18N

        // Artist items are loaded once, before the artist binding, and reloaded only by
        // editArtistBtnActionPerformed.
        artistCombox.setModel(new DefaultComboBoxModel(artistService.findAll().toArray()));
        artistCombox.setRenderer(artistNameRender);

        org.jdesktop.beansbinding.Binding binding9 = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, picture, org.jdesktop.beansbinding.ELProperty.create("${artist}"), artistCombox, org.jdesktop.beansbinding.BeanProperty.create("selectedItem"));
        bindingGroup.addBinding(binding9);

        jLabel2.setText(org.openide.util.NbBundle.getMessage(EditPictureDialog.class, "EditPictureDialog.jLabel2.text")); // NOI18N

        // Provider items are loaded once, before the provider binding, and reloaded only by
        // editProviderBtnActionPerformed.
        providerCombox.setModel(new DefaultComboBoxModel(providerService.findAll().toArray()));
        providerCombox.setRenderer(providerNameRender);

        org.jdesktop.beansbinding.Binding binding10 = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, picture, org.jdesktop.beansbinding.ELProperty.create("${provider}"), providerCombox, org.jdesktop.beansbinding.BeanProperty.create("selectedItem"));
        bindingGroup.addBinding(binding10);

        editCraftBtn.setText(org.openide.util.NbBundle.getMessage(EditPictureDialog.class, "EditPictureDialog.editCraftBtn.text")); // NOI18N
        editCraftBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                editCraftBtnActionPerformed(evt);
            }
        });

        editArtistBtn.setText(org.openide.util.NbBundle.getMessage(EditPictureDialog.class, "EditPictureDialog.editArtistBtn.text")); // NOI18N
        editArtistBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                editArtistBtnActionPerformed(evt);
            }
        });

        editCategoryBtn.setText(org.openide.util.NbBundle.getMessage(EditPictureDialog.class, "EditPictureDialog.editCategoryBtn.text")); // NOI18N
        editCategoryBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                editCategoryBtnActionPerformed(evt);
            }
        });

        editProviderBtn.setText(org.openide.util.NbBundle.getMessage(EditPictureDialog.class, "EditPictureDialog.editProviderBtn.text")); // NOI18N
        editProviderBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                editProviderBtnActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout categoryPanelLayout = new javax.swing.GroupLayout(categoryPanel);
        categoryPanel.setLayout(categoryPanelLayout);
        categoryPanelLayout.setHorizontalGroup(
            categoryPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(categoryPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(categoryPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                    .addGroup(javax.swing.GroupLayout.Alignment.LEADING, categoryPanelLayout.createSequentialGroup()
                        .addComponent(jLabel1)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(artistCombox, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addGroup(javax.swing.GroupLayout.Alignment.LEADING, categoryPanelLayout.createSequentialGroup()
                        .addComponent(craftLabel)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(craftComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, 125, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(categoryPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(editCraftBtn)
                    .addComponent(editArtistBtn))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(categoryPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel2)
                    .addComponent(categoryLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(categoryPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(providerCombox, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(categoryComboBox, 0, 120, Short.MAX_VALUE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(categoryPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(editCategoryBtn)
                    .addComponent(editProviderBtn))
                .addContainerGap())
        );
        categoryPanelLayout.setVerticalGroup(
            categoryPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(categoryPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(categoryPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(craftLabel)
                    .addComponent(craftComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(editCraftBtn)
                    .addComponent(categoryLabel)
                    .addComponent(categoryComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(editCategoryBtn))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(categoryPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(artistCombox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(editArtistBtn)
                    .addComponent(jLabel2)
                    .addComponent(providerCombox, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(editProviderBtn))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        addedPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(org.openide.util.NbBundle.getMessage(EditPictureDialog.class, "EditPictureDialog.addedPanel.border.title"))); // NOI18N

        jTextArea1.setColumns(20);
        jTextArea1.setRows(5);

        // The description text area is bound read-write to picture.description like the other
        // fields.
        org.jdesktop.beansbinding.Binding binding11 = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, picture, org.jdesktop.beansbinding.ELProperty.create("${description}"), jTextArea1, org.jdesktop.beansbinding.BeanProperty.create("text"));
        bindingGroup.addBinding(binding11);

        jScrollPane3.setViewportView(jTextArea1);

        javax.swing.GroupLayout addedPanelLayout = new javax.swing.GroupLayout(addedPanel);
        addedPanel.setLayout(addedPanelLayout);
        addedPanelLayout.setHorizontalGroup(
            addedPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(addedPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane3, javax.swing.GroupLayout.DEFAULT_SIZE, 465, Short.MAX_VALUE)
                .addContainerGap())
        );
        addedPanelLayout.setVerticalGroup(
            addedPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(addedPanelLayout.createSequentialGroup()
                .addComponent(jScrollPane3, javax.swing.GroupLayout.DEFAULT_SIZE, 76, Short.MAX_VALUE)
                .addContainerGap())
        );

        picPanel.setBorder(javax.swing.BorderFactory.createTitledBorder(org.openide.util.NbBundle.getMessage(EditPictureDialog.class, "EditPictureDialog.picPanel.border.title"))); // NOI18N

        selectPictureBtn.setText(org.openide.util.NbBundle.getMessage(EditPictureDialog.class, "PictureDialog.selectFrameBtn.text")); // NOI18N
        selectPictureBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                selectPictureBtnActionPerformed(evt);
            }
        });

        fileLabel.setText(org.openide.util.NbBundle.getMessage(EditPictureDialog.class, "PictureDialog.fileLabel.text")); // NOI18N

        jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(org.openide.util.NbBundle.getMessage(EditPictureDialog.class, "EditPictureDialog.jPanel1.border.title"))); // NOI18N

        imageLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        imageLabel.setText(org.openide.util.NbBundle.getMessage(EditPictureDialog.class, "EditPictureDialog.imageLabel.text")); // NOI18N
        imageLabel.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);

        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // imageLabel is laid out 280 wide and 262 high. After pack, these are the sizes that the
        // NetPicture constructors, setFile and updateImage pass to ImageUtil.resize, so changing
        // them changes the preview scale.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(imageLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 280, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addComponent(imageLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 262, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        editImageBtn.setText(org.openide.util.NbBundle.getMessage(EditPictureDialog.class, "EditPictureDialog.editImageBtn.text")); // NOI18N
        // Enabled or disabled by the constructors and updateImage, depending on whether an image
        // is available.
        editImageBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                editImageBtnActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout picPanelLayout = new javax.swing.GroupLayout(picPanel);
        picPanel.setLayout(picPanelLayout);
        picPanelLayout.setHorizontalGroup(
            picPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(picPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(picPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addGroup(picPanelLayout.createSequentialGroup()
                        .addGap(14, 14, 14)
                        .addComponent(fileLabel)
                        .addGap(35, 35, 35)
                        .addComponent(selectPictureBtn, javax.swing.GroupLayout.PREFERRED_SIZE, 97, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(editImageBtn)))
                .addContainerGap())
        );
        picPanelLayout.setVerticalGroup(
            picPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(picPanelLayout.createSequentialGroup()
                .addGroup(picPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(fileLabel)
                    .addComponent(selectPictureBtn)
                    .addComponent(editImageBtn))
                .addGap(18, 18, 18)
                .addComponent(jPanel1, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        saveBtn.setText(org.openide.util.NbBundle.getMessage(EditPictureDialog.class, "EditPictureDialog.saveBtn.text")); // NOI18N
        // Save and close sit right-aligned under the panels.
        saveBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                saveBtnActionPerformed(evt);
            }
        });

        closeBtn.setText(org.openide.util.NbBundle.getMessage(EditPictureDialog.class, "EditPictureDialog.closeBtn.text")); // NOI18N
        closeBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                closeBtnActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout infoPanelLayout = new javax.swing.GroupLayout(infoPanel);
        infoPanel.setLayout(infoPanelLayout);
        infoPanelLayout.setHorizontalGroup(
            infoPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(infoPanelLayout.createSequentialGroup()
                .addComponent(picPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(infoPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(addedPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(categoryPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(basePanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)))
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, infoPanelLayout.createSequentialGroup()
                .addContainerGap(709, Short.MAX_VALUE)
                .addComponent(saveBtn)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(closeBtn)
                .addGap(46, 46, 46))
        );
        infoPanelLayout.setVerticalGroup(
            infoPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(infoPanelLayout.createSequentialGroup()
                .addGroup(infoPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addGroup(infoPanelLayout.createSequentialGroup()
                        .addComponent(basePanel, javax.swing.GroupLayout.PREFERRED_SIZE, 139, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(categoryPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(addedPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addComponent(picPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 19, Short.MAX_VALUE)
                .addGroup(infoPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(closeBtn)
                    .addComponent(saveBtn))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(infoPanel, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(infoPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
        );

        // All bindings go live here, after every one has been added. Until this call, the form
        // does not show picture's values.
        bindingGroup.bind();

        // pack sizes the window from the layout; the label sizes read later by the constructors
        // depend on it.
        pack();
    }

    /**
     * Lets the user pick a file and loads it as the new image. The chosen path is written into
     * picture before the empty check, so when the chooser returns an empty string the picture's
     * path becomes empty too and the method stops there.
     */
    private void selectPictureBtnActionPerformed(java.awt.event.ActionEvent evt) {
        imageFilePath = CustomFileChooser.loadImageFile();
        picture.setPath(imageFilePath);
        if (imageFilePath.isEmpty()) {
            return;
        }
        // Fills empty name and number fields with the file name up to its first dot. For example,
        // "A12.jpg" gives "A12".
        String fileName = FilenameUtils.getName(imageFilePath);
        String name = fileName.substring(0, fileName.indexOf("."));
        if (nameField.getText().isEmpty()) {
            nameField.setText(name);
        }
        if (numberField.getText().isEmpty()) {
            numberField.setText(name);
        }
        // Uses imageLoader rather than imageLoadService. When it returns null, image becomes null,
        // a message goes to standard output, and the preview and print fields keep their old
        // content.
        image = imageLoader.loadImage(new File(imageFilePath));
        System.out.println(image == null);
        if (image == null) {
            System.out.println("can not load image");
            return;
        }
        // Print sizes are overwritten from imageScaler first. updateImage then recomputes either
        // one from CM_PIXEL only if it still reads "0".
        int width = image.getWidth();
        int height = image.getHeight();
        printWidthField.setText("" + imageScaler.getPrintValue(width));
        printHeightField.setText("" + imageScaler.getPrintValue(height));
        updateImage();
    }

    /**
     * ImageSetter callback. editImageBtnActionPerformed hands this dialog to EditImageDialog,
     * which can pass an edited image back through this method. imageFilePath is left unchanged.
     */
    @Override
    public void setImage(BufferedImage image) {
        this.image = image;
        updateImage();
    }

    /**
     * Only stores the path; the image and the preview are not reloaded.
     */
    public void setImageFilePath(String imageFilePath) {
        this.imageFilePath = imageFilePath;
    }

    /**
     * Validates the form and rejects a number already used by another record. It then saves on a
     * SwingWorker while a wait dialog is shown.
     */
    private void saveBtnActionPerformed(java.awt.event.ActionEvent evt) {
        if (validators.validate() == false) {
            return;
        }
        // The lookup uses the number field's current text. A match counts as a conflict only when
        // it is not equal to picture according to Picture.equals. The dialog then reports the
        // error and puts focus back on the number field.
        Picture oldPicture = pictureService.findByNumber(numberField.getText());
        if (oldPicture != null && oldPicture.equals(picture) == false) {
            NotifyDescriptor.Message msg = new NotifyDescriptor.Message(NbBundle.getMessage(EditPictureDialog.class, "SameNumberPictureFileExist"), NotifyDescriptor.ERROR_MESSAGE);
            DialogDisplayer.getDefault().notify(msg);
            numberField.requestFocus();
            return;
        }
        // done() runs inside the anonymous worker, so it reaches this dialog's create flag and
        // dispose through this final reference.
        final EditPictureDialog dialog = this;
        final JWaitDialog waitDialog = new JWaitDialog();
        waitDialog.setMessage(NbBundle.getMessage(EditPictureDialog.class, "EditPictureDialog.waitDialog.txt"));
        // doInBackground runs off the event thread and calls only the services. All Swing updates
        // are left to done(), which runs on the event thread.
        SwingWorker<Void, Void> worker = new SwingWorker<Void, Void>() {
            @Override
            protected Void doInBackground() {
                // A new record is saved and an existing one is merged. In both cases the full-size
                // image is then written for it. The merge branch prints the stack trace and
                // rethrows as RuntimeException. In either branch an exception ends doInBackground,
                // and SwingWorker keeps it for done().
                if (create) {
                    pictureService.save(picture);
                    imageResourceService.savePictureFile(picture, image);
                } else {
                    try {
                        pictureService.merge(picture);
                        imageResourceService.savePictureFile(picture, image);

                    } catch (Exception ex) {
                        ex.printStackTrace();
                        throw new RuntimeException(ex);
                    }
                }

                return null;
            }

            @Override
            protected void done() {
                // If saveFailed returns true for this worker, done() returns at once: no view is
                // refreshed and neither dialog is disposed here.
                if (saveFailed(this, waitDialog, saveBtn)) {
                    return;
                }
                if (listPictureDialog != null) {
                    listPictureDialog.refreshTable();
                }
                // Category and explorer views are refreshed only when getOpened returns one.
                CategoryTopComponent categoryTopComponent = CategoryTopComponent.getOpened();
                if (categoryTopComponent != null) {
                    categoryTopComponent.refresh();
                }
                PictureExplorerTopComponent pictureExplorerTopComponent = PictureExplorerTopComponent.getOpened();
                if (pictureExplorerTopComponent != null) {
                    // A new record is added to the explorer, and an edited one is updated in
                    // place.
                    if (dialog.create) {
                        pictureExplorerTopComponent.addPicture(picture);
                    } else {
                        pictureExplorerTopComponent.updatePicture(picture);
                    }
                }
                // The footer shows the label text followed by the total count fetched after the
                // save. The wait dialog and this dialog are then closed.
                FooterProvider.setMessage(NbBundle.getMessage(EditPictureDialog.class, "EditPictureDialog.imageCount") + pictureService.getCount());
                waitDialog.dispose();
                dialog.dispose();
            }
        };
        // The worker starts before the button is disabled and the wait dialog is shown. A disabled
        // button cannot start a second save while this one runs. Showing the wait dialog comes
        // last, which matters if setVisible blocks until done() disposes it.
        worker.execute();
        saveBtn.setEnabled(false);
        waitDialog.setVisible(true);
    }

    private void closeBtnActionPerformed(java.awt.event.ActionEvent evt) {
        // Closes without saving. Edits already written into picture by the bindings stay in that
        // object.
        this.dispose();
    }

    private void editImageBtnActionPerformed(java.awt.event.ActionEvent evt) {
        // Passes this dialog as the ImageSetter, along with the current full-size image.
        new EditImageDialog(this, image).setVisible(true);
    }
    private volatile boolean fileChanged = false;

    /**
     * Common step after the image changes. It sets fileChanged, enables editImageBtn, clears the
     * placeholder text and shows a copy resized to the label.
     */
    private void updateImage() {
        fileChanged = true;
        editImageBtn.setEnabled(true);
        imageLabel.setText("");
        imageLabel.setIcon(new ImageIcon(ImageUtil.resize(image, imageLabel.getWidth(), imageLabel.getHeight())));
        // Only a field reading exactly "0" is replaced, with pixels × CM_PIXEL truncated toward
        // zero. For example, a height of 1500 gives 52.5 and then 52. Any other text, such as
        // "0.0" or empty, is left alone.
        if (printWidthField.getText().equals("0")) {
            printWidthField.setText("" + new Float(image.getWidth() * CM_PIXEL).intValue());
        }
        if (printHeightField.getText().equals("0")) {
            printHeightField.setText("" + new Float(image.getHeight() * CM_PIXEL).intValue());
        }
    }

    private void craftComboBoxActionPerformed(java.awt.event.ActionEvent evt) {
        updateCategoryList();
    }

    /**
     * Opens the craft editor, then rebuilds the craft model from a fresh findAll once setVisible
     * returns, so new crafts appear. A DefaultComboBoxModel built from a non-empty array starts
     * with its first item selected.
     */
    private void editCraftBtnActionPerformed(java.awt.event.ActionEvent evt) {
        new EditCraftDialog().setVisible(true);
        craftComboBox.setModel(new DefaultComboBoxModel(craftService.findAll().toArray()));
    }

    private void editArtistBtnActionPerformed(java.awt.event.ActionEvent evt) {
        // Same reload pattern for artists: the model is rebuilt after the artist editor's
        // setVisible returns.
        new EditArtistDialog(null).setVisible(true);
        artistCombox.setModel(new DefaultComboBoxModel(artistService.findAll().toArray()));
    }

    private void editCategoryBtnActionPerformed(java.awt.event.ActionEvent evt) {
        // Calls updateCategoryList, so the list stays limited to the picture's craft and keeps its
        // category selected when that id is still listed.
        new EditCategoryDialog().setVisible(true);
        updateCategoryList();
    }

    private void editProviderBtnActionPerformed(java.awt.event.ActionEvent evt) {
        // Same reload pattern for providers: the model is rebuilt after the provider editor's
        // setVisible returns.
        new EditProviderDialog().setVisible(true);
        providerCombox.setModel(new DefaultComboBoxModel(providerService.findAll().toArray()));
    }

    /**
     * Runs after each key release in the print width field. A key whose char is not a digit, such
     * as a letter, a dot or Backspace, causes a beep. With the ratio box checked and an image
     * loaded, the width text is parsed as an int and the height becomes width divided by the
     * image's width-to-height ratio, truncated. For example, a 1200 by 800 image has ratio 1.5, so
     * typing 45 sets the height to 30.
     */
    private void printWidthFieldKeyReleased(java.awt.event.KeyEvent evt) {
        char c = evt.getKeyChar();
        if (!Character.isDigit(c)) {
            getToolkit().beep();
            evt.consume();
        }
        // The background is reset on every release, so pink stays only while the current text
        // fails to parse.
        printWidthField.setBackground(Color.WHITE);
        if (biliCheckbox.isSelected() && image != null) {
            String tmp = printWidthField.getText();
            int width = 0;
            try {
                width = Integer.parseInt(tmp);
            } catch (NumberFormatException ex) {
                printWidthField.setBackground(Color.PINK);
            }
            // Ratio is pixel width over pixel height, so it stays the same for every keystroke
            // while the image is unchanged.
            float bili = (float) image.getWidth() / (float) image.getHeight();

            // Setting the other field's text produces no key event, so the two handlers never
            // trigger each other.
            printHeightField.setText("" + (new Float(width / bili)).intValue());
        }
    }

    /**
     * Mirror of the width handler: the width becomes the typed height times the ratio, truncated.
     * With the same 1200 by 800 image, a height of 31 gives 46.5 and then a width of 46. Text that
     * cannot be parsed turns the height field pink and sets the width to 0.
     */
    private void printHeightFieldKeyReleased(java.awt.event.KeyEvent evt) {
        char c = evt.getKeyChar();
        if (!Character.isDigit(c)) {
            getToolkit().beep();
            evt.consume();
        }
        printHeightField.setBackground(Color.WHITE);
        if (biliCheckbox.isSelected() && image != null) {
            String tmp = printHeightField.getText();
            int height = 0;
            try {
                height = Integer.parseInt(tmp);
            } catch (NumberFormatException ex) {
                printHeightField.setBackground(Color.PINK);
            }
            float bili = (float) image.getWidth() / (float) image.getHeight();

            printWidthField.setText("" + (new Float(height * bili)).intValue());
        }
    }

    // Variables declaration - do not modify
    private org.dalsatra.artgle.render.ArtistNameRender artistNameRender;
    private org.dalsatra.artgle.render.CheckBoxListRender checkBoxListRender;
    private org.dalsatra.artgle.render.CraftNameRender craftNameRender;
    private org.dalsatra.artgle.render.CategoryNameRender categoryNameRender;
    private org.dalsatra.artgle.render.ProviderNameRender providerNameRender;
    private javax.swing.JTextField printWidthField;
    private javax.swing.JComboBox craftComboBox;
    private javax.swing.JButton editProviderBtn;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel nameLabel;
    private javax.swing.JPanel basePanel;
    private javax.swing.JButton saveBtn;
    /**
     * When selected, the print-size key handlers keep width and height at the image's aspect
     * ratio.
     */
    private javax.swing.JCheckBox biliCheckbox;
    private javax.swing.JButton closeBtn;
    private javax.swing.JTextField wholesalePriceField;
    private javax.swing.JTextField marketPriceField;
    private javax.swing.JLabel unitLabel;
    private javax.swing.JLabel preferentialPriceLabel;
    private javax.swing.JComboBox providerCombox;
    private javax.swing.JLabel fileLabel;
    private javax.swing.JPanel picPanel;
    private javax.swing.JButton selectPictureBtn;
    private javax.swing.JScrollPane jScrollPane3;
    private javax.swing.JPanel addedPanel;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JButton editArtistBtn;
    private javax.swing.JLabel wholesalePriceLabel;
    /**
     * Preview holder. ImageValidator checks it, and its laid-out size sets the preview scale.
     */
    private javax.swing.JLabel imageLabel;
    private javax.swing.JLabel craftLabel;
    /**
     * Filled only by updateCategoryList and bound to picture.category.
     */
    private javax.swing.JComboBox categoryComboBox;
    private javax.swing.JTextArea jTextArea1;
    private javax.swing.JTextField nameField;
    private javax.swing.JLabel unitLabel2;
    private javax.swing.JTextField preferentialPriceField;
    private javax.swing.JLabel printWidthLabel;
    private javax.swing.JLabel marketPriceLabel;
    private javax.swing.JLabel numberLabel;
    private javax.swing.JComboBox artistCombox;
    private javax.swing.JTextField printHeightField;
    private javax.swing.JButton editCraftBtn;
    private javax.swing.JPanel categoryPanel;
    private javax.swing.JPanel infoPanel;
    private javax.swing.JButton editImageBtn;
    private javax.swing.JTextField numberField;
    private javax.swing.JLabel categoryLabel;
    private javax.swing.JButton editCategoryBtn;
    private javax.swing.JLabel printHeightLabel;
    private javax.swing.JPanel jPanel1;
    /**
     * Bean behind every binding, validation check and save. initComponents points it at pictureIn,
     * so both names refer to the same object.
     */
    private Picture picture;
    
}
