/*
 * Builds a Swing form that creates or edits one Frame entity in place. The constructor fills in a
 * missing material, provider or style from the matching service. initComponents then lays out the
 * panels and binds text fields, combo boxes and a check box read-write to the Frame's properties,
 * switching all bindings on at its end. Validators added afterwards guard the fields and the four
 * image previews. Four image setters each store a file, write its path into the Frame and show a
 * thumbnail. Save checks the validators and number uniqueness, stores the images and the Frame on
 * a SwingWorker, then refreshes the caller's view.
 */
package org.dalsatra.artgle.manage.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.SwingWorker;

import org.edyansty.artgle.validation.FloatValidator;
import org.edyansty.artgle.validation.ImageValidator;
import org.edyansty.artgle.validation.IntegerValidator;
import org.edyansty.artgle.validation.MinValidator;
import org.edyansty.artgle.validation.RequiredValidator;
import org.edyansty.artgle.validation.Validators;
import org.dalsatra.artgle.entities.Frame;
import org.dalsatra.artgle.entities.Material;
import org.dalsatra.artgle.entities.Provider;
import org.dalsatra.artgle.entities.Style;
import org.dalsatra.artgle.frame.FrameImageExplorerTopComponent;
import org.dalsatra.artgle.frame.FrameTopComponent;
import org.dalsatra.artgle.image.ImageLoader;
import org.dalsatra.artgle.image.ImageResourceService;
import org.dalsatra.artgle.render.CheckBoxListRender;
import org.dalsatra.artgle.render.CraftNameRender;
import org.dalsatra.artgle.render.MaterialNameRender;
import org.dalsatra.artgle.render.ProviderNameRender;
import org.dalsatra.artgle.render.StyleNameRender;
import org.dalsatra.artgle.services.FrameService;
import org.dalsatra.artgle.services.MaterialService;
import org.dalsatra.artgle.services.ProviderService;
import org.dalsatra.artgle.services.ServiceLocator;
import org.dalsatra.artgle.services.StyleService;
import org.dalsatra.artgle.utils.ImageUtil;
import org.dalsatra.ui.ImageFileChooser;
import org.dalsatra.ui.JCenterDialog;
import org.dalsatra.ui.JWaitDialog;
import org.jdesktop.beansbinding.BindingGroup;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.NbBundle;

/**
 * The dialog holds a single Frame reference. The bindings, the image setters and the save worker
 * all read and write that reference, so every edit lands on the object the caller passed in rather
 * than on a copy. Most members exist to feed that object or to show its images.
 */
public class EditFrameDialog extends JCenterDialog {

    /**
     * These are the width and height limits passed to ImageUtil.resize for every thumbnail the
     * four image setters place on their labels: 115 wide and 83 high. They only change the
     * preview, because each setter writes the file's path into the Frame separately from resizing
     * the image.
     */
    public static final int MAX_WIDTH = 115;
    public static final int MAX_HEIGHT = 83;

    /**
     * Each service is looked up once per dialog through ServiceLocator as a field initializer.
     * Java runs field initializers before the constructor body, so the constructor can already
     * query materials, providers and styles when it fills in defaults.
     */
    private FrameService frameService = ServiceLocator.findService(FrameService.class);
    private MaterialService materialService = ServiceLocator.findService(MaterialService.class);
    private StyleService styleService = ServiceLocator.findService(StyleService.class);
    private ProviderService providerService = ServiceLocator.findService(ProviderService.class);
    private ImageResourceService imageResourceService = ServiceLocator.findService(ImageResourceService.class);
    /**
     * True when the dialog creates a new Frame. It chooses the title and the initial focus, and it
     * skips loading existing image files, which a new Frame does not have yet.
     */
    private boolean create = false;
    /**
     * This is the list dialog to refresh after a successful save, and it may be null. When it is
     * null, the save worker refreshes the frame image explorer and frame top components instead.
     */
    private ListFrameDialog listFrameDialog;
    /**
     * This is the Frame handed in by the caller. initComponents copies the reference into frame,
     * and the bindings, setters and save all work on that same object.
     */
    private Frame frameIn;

    /**
     * Returns the Frame the form is bound to. It is null until initComponents has run, because
     * frame is only assigned there.
     */
    public Frame getFrame() {
        return frame;
    }
    /**
     * Collects every field check and image check in the order the constructor adds them. The Save
     * handler goes on only when validate() returns true.
     */
    private Validators validators = new Validators();

    /**
     * Creation constructor: it starts from a fresh Frame with create set to true, so no stored
     * image files are looked up and the create title is used.
     */
    public EditFrameDialog(ListFrameDialog dialog) {
        this(dialog, new Frame(), true);
    }

    /**
     * Edit constructor: it works directly on the given Frame. Bound fields write their changes
     * into that object as the user types, so the caller's Frame reflects the edits even before
     * Save.
     */
    public EditFrameDialog(ListFrameDialog dialog, Frame frame) {
        this(dialog, frame, false);
    }

    /**
     * The order of steps matters. Defaults are filled before initComponents so that the bound
     * combo boxes start from them when bind() runs. Validators and image setters come after it
     * because they use components and the frame field that initComponents creates.
     */
    public EditFrameDialog(final ListFrameDialog listFrameDialog, Frame frameIn, boolean create) {
        super(true);
        this.listFrameDialog = listFrameDialog;
        this.frameIn = frameIn;
        // A missing material takes the first element of findAll(0, 1) if that list is not empty;
        // with no materials it stays null. The combo box shows it as selected only if an equal
        // object is in the findAll() list loaded into the model, because a non-editable JComboBox
        // ignores a selection that is not in its model.
        if (this.frameIn.getMaterial() == null) {
            List<Material> ms = materialService.findAll(0, 1);
            if (!ms.isEmpty()) {
                this.frameIn.setMaterial(ms.get(0));
            }
        }
        // Applies the same default rule to the provider: the first element of findAll(0, 1), or
        // null when the service returns nothing.
        if (this.frameIn.getProvider() == null) {
            List<Provider> ps = providerService.findAll(0, 1);
            if (!ps.isEmpty()) {
                this.frameIn.setProvider(ps.get(0));
            }
        }
        // Applies the same default rule to the style: the first element of findAll(0, 1), or null
        // when the service returns nothing.
        if (this.frameIn.getStyle() == null) {
            List<Style> ss = styleService.findAll(0, 1);
            if (!ss.isEmpty()) {
                this.frameIn.setStyle(ss.get(0));
            }
        }
        // Stored before the title and image-loading steps below, which branch on it.
        this.create = create;
        initComponents();
        // Name and number get RequiredValidator checks. Width and height get MinValidator checks
        // with a floor of 1f. Inner width and the three prices get FloatValidator checks, and the
        // four shadow offsets get IntegerValidator checks. Each validator is given its component
        // and a display name read from the bundle.
        validators.add(new RequiredValidator(this, nameField, NbBundle.getMessage(getClass(), "EditFrameDialog.nameField.name")));
        validators.add(new RequiredValidator(this, numberField, NbBundle.getMessage(getClass(), "EditFrameDialog.numberField.name")));
        validators.add(new MinValidator(this, widthField, NbBundle.getMessage(getClass(), "EditFrameDialog.widthField.name"), 1f, true));
        validators.add(new MinValidator(this, heightField, NbBundle.getMessage(getClass(), "EditFrameDialog.heightField.name"), 1f, true));
        validators.add(new FloatValidator(this, innerWidthField, NbBundle.getMessage(getClass(), "EditFrameDialog.innerWidthField.name")));
        validators.add(new FloatValidator(this, preferentialPriceField, NbBundle.getMessage(getClass(), "EditFrameDialog.preferentialPriceField.name")));
        validators.add(new FloatValidator(this, marketPriceField, NbBundle.getMessage(getClass(), "EditFrameDialog.marketPriceField.name")));
        validators.add(new FloatValidator(this, wholesalePriceField, NbBundle.getMessage(getClass(), "EditFrameDialog.wholesalePriceField.name")));
        validators.add(new IntegerValidator(this, leftShadowField, NbBundle.getMessage(getClass(), "EditFrameDialog.leftShadowField.name")));
        validators.add(new IntegerValidator(this, rightShadowField, NbBundle.getMessage(getClass(), "EditFrameDialog.rightShadowField.name")));
        validators.add(new IntegerValidator(this, topShadowField, NbBundle.getMessage(getClass(), "EditFrameDialog.topShadowField.name")));
        validators.add(new IntegerValidator(this, bottomShadowField, NbBundle.getMessage(getClass(), "EditFrameDialog.bottomShadowField.name")));
        // The four image checks are attached to the preview labels, not to the File fields. What
        // they inspect is therefore whatever the labels hold after the image setters have run, or
        // the placeholder text if no image was ever set.
        validators.add(new ImageValidator(abbreviatoryLabel, NbBundle.getMessage(getClass(), "EditFrameDialog.abbreviatoryLabel.name")));
        validators.add(new ImageValidator(cornerLabel, NbBundle.getMessage(getClass(), "EditFrameDialog.cornerLabel.name")));
        validators.add(new ImageValidator(horizontalLabel, NbBundle.getMessage(getClass(), "EditFrameDialog.horizontalLabel.name")));
        validators.add(new ImageValidator(verticalLabel, NbBundle.getMessage(getClass(), "EditFrameDialog.verticalLabel.name")));
        // center() runs after initComponents has called pack(), so the dialog already has its
        // final size when it is positioned.
        center();
        // This title replaces the provisional one that initComponents set from the
        // EditFrameDialog.title key. In create mode, focus also moves to the wizard button.
        if (this.create) {
            setTitle(org.openide.util.NbBundle.getMessage(EditFrameDialog.class, "CreateFrame"));
            wizardBtn.requestFocus();
        } else {
            setTitle(org.openide.util.NbBundle.getMessage(EditFrameDialog.class, "EditFrame"));
        }
        // Pressing Enter in any field fires Save through the root pane's default button, which
        // runs the same validation and duplicate-number checks as a click.
        getRootPane().setDefaultButton(saveBtn);
        // For an existing Frame, the image service resolves its four stored files and each setter
        // shows a thumbnail. The setters also rewrite the Frame's path properties with each file's
        // absolute path. Each returned File must be non-null, because every setter calls
        // getAbsolutePath on it directly.
        if (!create) {
            setAbbreviatoryFile(imageResourceService.getFrameFile(frame));
            setCornerFile(imageResourceService.getFrameCornerFile(frame));
            setHorizontalFile(imageResourceService.getFrameHorizontalFile(frame));
            setVerticalFile(imageResourceService.getFrameVerticalFile(frame));
        }
    }

    /**
     * Last overview image file chosen or loaded; it stays null until setAbbreviatoryFile is first
     * called.
     */
    private File abbreviatoryFile;

    public File getAbbreviatoryFile() {
        return abbreviatoryFile;
    }

    /**
     * Records the file and copies its absolute path into the Frame's path property. It then clears
     * the label's placeholder text so only the icon shows, and loads the image and shrinks it to
     * fit MAX_WIDTH by MAX_HEIGHT for the preview.
     */
    public void setAbbreviatoryFile(File abbreviatoryFile) {
        this.abbreviatoryFile = abbreviatoryFile;
        frame.setPath(abbreviatoryFile.getAbsolutePath());
        abbreviatoryLabel.setText("");
        abbreviatoryLabel.setIcon(new ImageIcon(ImageUtil.resize(imageLoader.loadImage(abbreviatoryFile), MAX_WIDTH, MAX_HEIGHT)));
    }
    /**
     * Last corner image file chosen or loaded; it stays null until setCornerFile is first called.
     */
    private File cornerFile;

    public File getCornerFile() {
        return cornerFile;
    }

    /**
     * Same steps as the overview setter, but the absolute path goes into the Frame's CPath
     * property and the thumbnail onto cornerLabel.
     */
    public void setCornerFile(File cornerFile) {
        this.cornerFile = cornerFile;
        frame.setCPath(cornerFile.getAbsolutePath());
        cornerLabel.setText("");
        cornerLabel.setIcon(new ImageIcon(ImageUtil.resize(imageLoader.loadImage(cornerFile), MAX_WIDTH, MAX_HEIGHT)));
    }
    /**
     * Last horizontal image file chosen or loaded; it stays null until setHorizontalFile is first
     * called.
     */
    private File horizontalFile;

    public File getHorizontalFile() {
        return horizontalFile;
    }

    /**
     * Same steps as the overview setter, but the absolute path goes into the Frame's HPath
     * property and the thumbnail onto horizontalLabel.
     */
    public void setHorizontalFile(File horizontalFile) {
        this.horizontalFile = horizontalFile;
        frame.setHPath(horizontalFile.getAbsolutePath());
        horizontalLabel.setText("");
        horizontalLabel.setIcon(new ImageIcon(ImageUtil.resize(imageLoader.loadImage(horizontalFile), MAX_WIDTH, MAX_HEIGHT)));
    }
    /**
     * Last vertical image file chosen or loaded; it stays null until setVerticalFile is first
     * called.
     */
    private File verticalFile;

    public File getVerticalFile() {
        return verticalFile;
    }

    /**
     * Same steps as the overview setter, but the absolute path goes into the Frame's VPath
     * property and the thumbnail onto verticalLabel.
     */
    public void setVerticalFile(File verticalFile) {
        this.verticalFile = verticalFile;
        frame.setVPath(verticalFile.getAbsolutePath());
        verticalLabel.setText("");
        verticalLabel.setIcon(new ImageIcon(ImageUtil.resize(imageLoader.loadImage(verticalFile), MAX_WIDTH, MAX_HEIGHT)));
    }
    /**
     * Declared after the setters, but as a field initializer it is assigned before any constructor
     * body runs. The constructor's calls to the image setters therefore find it ready.
     */
    private ImageLoader imageLoader = ServiceLocator.findService(ImageLoader.class);
    // Variables declaration - do not modify
    private CheckBoxListRender checkBoxListRender;
    private CraftNameRender craftNameRender;
    private JLabel abbreviatoryLabel;
    private JPanel additivePanel;
    private JPanel basePanel;
    private JPanel basePanel2;
    private JTextField bottomShadowField;
    private JLabel bottomShadowLabel;
    private JButton closeBtn;
    private JLabel cornerLabel;
    private JButton editMaterialBtn;
    /**
     * This is the Frame every binding uses as its source. initComponents assigns it from frameIn
     * before creating any binding, and the save worker persists this same reference.
     */
    private Frame frame;
    private JTextField heightField;
    private JLabel heightLabel;
    private JLabel horizontalLabel;
    private JPanel infoPanel;
    private JTextField innerWidthField;
    private JLabel innerWidthLabel;
    private JCheckBox jCheckBox13;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JPanel jPanel10;
    private JPanel jPanel11;
    private JPanel jPanel12;
    private JPanel jPanel13;
    private JPanel jPanel14;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JPanel jPanel6;
    private JPanel jPanel7;
    private JPanel jPanel9;
    private JScrollPane jScrollPane1;
    private JSeparator jSeparator1;
    private JTextArea jTextArea1;
    private JTextField leftShadowField;
    private JLabel leftShadowLabel;
    private JPanel lightPanel;
    private JButton manageProviderBtn;
    private JButton manageStyleBtn;
    private JTextField marketPriceField;
    private JLabel marketPriceLabel;
    private JComboBox material;
    private JLabel materialLabel;
    private MaterialNameRender materialNameRender;
    private JTextField nameField;
    private JLabel nameLabel;
    private JTextField numberField;
    private JLabel numberLabel;
    private JPanel picPanel;
    private JTextField preferentialPriceField;
    private JComboBox provider;
    private ProviderNameRender providerNameRender;
    private JTextField rightShadowField;
    private JLabel rightShadowLabel;
    private JButton saveBtn;
    private JButton selectAbbreviatoryFileBtn;
    private JButton selectCorneFileBtn1;
    private JButton selectHorizontalFileBtn;
    private JButton selectVerticalFileBtn1;
    private JPanel selectedPanel;
    private JComboBox style;
    private JLabel styleLabel;
    private StyleNameRender styleNameRender;
    private JTextField topShadowField;
    private JLabel topShadowLabel;
    private JLabel verticalLabel;
    private JTextField wholesalePriceField;
    private JLabel wholesalePriceLabel;
    private JTextField widthField;
    private JLabel widthLabel;
    private JButton wizardBtn;
    /**
     * Holds every AutoBinding created in initComponents. Nothing is synchronised between the Frame
     * and the components until bind() is called at the end of that method.
     */
    private BindingGroup bindingGroup;
    // End of variables declaration

    private void initComponents() {

        // Created first so that each binding below can be added to the group as soon as it is
        // made.
        bindingGroup = new BindingGroup();

        checkBoxListRender = new CheckBoxListRender();
        craftNameRender = new CraftNameRender();
        // Must come before every createAutoBinding call, because each of them takes frame as its
        // source object.
        frame = frameIn;
        materialNameRender = new MaterialNameRender();
        styleNameRender = new StyleNameRender();
        providerNameRender = new ProviderNameRender();
        jPanel4 = new JPanel();
        infoPanel = new JPanel();
        jPanel3 = new JPanel();
        basePanel = new JPanel();
        nameLabel = new JLabel();
        nameField = new JTextField();
        numberLabel = new JLabel();
        numberField = new JTextField();
        widthLabel = new JLabel();
        widthField = new JTextField();
        heightLabel = new JLabel();
        heightField = new JTextField();
        innerWidthLabel = new JLabel();
        innerWidthField = new JTextField();
        jLabel5 = new JLabel();
        jLabel6 = new JLabel();
        jLabel7 = new JLabel();
        selectedPanel = new JPanel();
        materialLabel = new JLabel();
        material = new JComboBox();
        styleLabel = new JLabel();
        style = new JComboBox();
        jLabel1 = new JLabel();
        provider = new JComboBox();
        editMaterialBtn = new JButton();
        manageStyleBtn = new JButton();
        manageProviderBtn = new JButton();
        basePanel2 = new JPanel();
        marketPriceField = new JTextField();
        marketPriceLabel = new JLabel();
        wholesalePriceField = new JTextField();
        wholesalePriceLabel = new JLabel();
        jLabel3 = new JLabel();
        preferentialPriceField = new JTextField();
        picPanel = new JPanel();
        jPanel2 = new JPanel();
        jSeparator1 = new JSeparator();
        jPanel5 = new JPanel();
        selectAbbreviatoryFileBtn = new JButton();
        jPanel6 = new JPanel();
        abbreviatoryLabel = new JLabel();
        jPanel9 = new JPanel();
        jPanel10 = new JPanel();
        cornerLabel = new JLabel();
        selectCorneFileBtn1 = new JButton();
        jPanel11 = new JPanel();
        jPanel12 = new JPanel();
        horizontalLabel = new JLabel();
        selectHorizontalFileBtn = new JButton();
        jPanel13 = new JPanel();
        jPanel14 = new JPanel();
        verticalLabel = new JLabel();
        selectVerticalFileBtn1 = new JButton();
        wizardBtn = new JButton();
        jLabel2 = new JLabel();
        lightPanel = new JPanel();
        leftShadowLabel = new JLabel();
        leftShadowField = new JTextField();
        rightShadowLabel = new JLabel();
        topShadowLabel = new JLabel();
        bottomShadowLabel = new JLabel();
        rightShadowField = new JTextField();
        topShadowField = new JTextField();
        bottomShadowField = new JTextField();
        jCheckBox13 = new JCheckBox();
        jLabel4 = new JLabel();
        additivePanel = new JPanel();
        jScrollPane1 = new JScrollPane();
        jTextArea1 = new JTextArea();
        jPanel7 = new JPanel();
        saveBtn = new JButton();
        closeBtn = new JButton();

        // Each renderer gets its default text from the bundle. The material, style and provider
        // renderers are attached to their combo boxes further down.
        checkBoxListRender.setText(org.openide.util.NbBundle.getMessage(EditFrameDialog.class, "FrameDialog.checkBoxListRender.text")); // NOI18N

        craftNameRender.setText(org.openide.util.NbBundle.getMessage(EditFrameDialog.class, "FrameDialog.craftNameRender.text")); // NOI18N

        materialNameRender.setText(org.openide.util.NbBundle.getMessage(EditFrameDialog.class, "EditFrameDialog.materialNameRender.text")); // NOI18N

        styleNameRender.setText(org.openide.util.NbBundle.getMessage(EditFrameDialog.class, "EditFrameDialog.styleNameRender.text")); // NOI18N

        providerNameRender.setText(org.openide.util.NbBundle.getMessage(EditFrameDialog.class, "EditFrameDialog.providerNameRender.text")); // NOI18N

        // Gives jPanel4 a 100 by 100 preferred size in both directions, which can stretch without
        // limit.
        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
                jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGap(0, 100, Short.MAX_VALUE)
        );
        jPanel4Layout.setVerticalGroup(
                jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGap(0, 100, Short.MAX_VALUE)
        );

        // Provisional title only; the constructor overwrites it afterwards according to create.
        setTitle(org.openide.util.NbBundle.getMessage(EditFrameDialog.class, "EditFrameDialog.title")); // NOI18N

        // The titled border uses a 12-point Dialog font with style value 1, which is Font.BOLD, in
        // dark blue. The panel's maximum size is capped at 871 by 601.
        infoPanel.setBorder(BorderFactory.createTitledBorder(null, org.openide.util.NbBundle.getMessage(EditFrameDialog.class, "EditFrameDialog.infoPanel.border.title"), javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new Font("Dialog", 1, 12), new Color(0, 0, 204))); // NOI18N
        infoPanel.setMaximumSize(new Dimension(871, 601));

        // basePanel holds name, number, width, height and inner width in one row. Its 400 by 60
        // preferred size is overridden in height by the fixed 52 that jPanel3 gives it.
        basePanel.setBorder(BorderFactory.createTitledBorder(org.openide.util.NbBundle.getMessage(EditFrameDialog.class, "EditFrameDialog.baseInfoPanel.border.title"))); // NOI18N
        basePanel.setPreferredSize(new Dimension(400, 60));

        nameLabel.setText(org.openide.util.NbBundle.getMessage(EditFrameDialog.class, "EditFrameDialog.nameLabel.text")); // NOI18N

        // A READ_WRITE AutoBinding: on bind() the Frame's name is copied into the field, and later
        // edits in the field are written back into the Frame. The same pattern repeats for every
        // bound field below, each reusing the binding variable before it is added to the group.
        org.jdesktop.beansbinding.Binding binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, frame, org.jdesktop.beansbinding.ELProperty.create("${name}"), nameField, org.jdesktop.beansbinding.BeanProperty.create("text"));
        bindingGroup.addBinding(binding);

        numberLabel.setText(org.openide.util.NbBundle.getMessage(EditFrameDialog.class, "EditFrameDialog.numberLabel.text")); // NOI18N

        // The number text bound here is the same value the Save handler reads back from
        // numberField for its duplicate check.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, frame, org.jdesktop.beansbinding.ELProperty.create("${number}"), numberField, org.jdesktop.beansbinding.BeanProperty.create("text"));
        bindingGroup.addBinding(binding);

        widthLabel.setText(org.openide.util.NbBundle.getMessage(EditFrameDialog.class, "EditFrameDialog.widthLabel.text")); // NOI18N

        // A fixed preferred size of 75 by 24 for the size fields. The horizontal group below then
        // sets width to 91 and lets height and inner width use this preferred width.
        widthField.setPreferredSize(new Dimension(75, 24));

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, frame, org.jdesktop.beansbinding.ELProperty.create("${width}"), widthField, org.jdesktop.beansbinding.BeanProperty.create("text"));
        bindingGroup.addBinding(binding);

        heightLabel.setText(org.openide.util.NbBundle.getMessage(EditFrameDialog.class, "EditFrameDialog.heightLabel.text")); // NOI18N

        heightField.setPreferredSize(new Dimension(75, 24));

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, frame, org.jdesktop.beansbinding.ELProperty.create("${height}"), heightField, org.jdesktop.beansbinding.BeanProperty.create("text"));
        bindingGroup.addBinding(binding);

        innerWidthLabel.setText(org.openide.util.NbBundle.getMessage(EditFrameDialog.class, "EditFrameDialog.innerWidthLabel.text")); // NOI18N

        innerWidthField.setPreferredSize(new Dimension(75, 24));

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, frame, org.jdesktop.beansbinding.ELProperty.create("${innerWidth}"), innerWidthField, org.jdesktop.beansbinding.BeanProperty.create("text"));
        bindingGroup.addBinding(binding);

        jLabel5.setText(org.openide.util.NbBundle.getMessage(EditFrameDialog.class, "EditFrameDialog.jLabel5.text")); // NOI18N

        jLabel6.setText(org.openide.util.NbBundle.getMessage(EditFrameDialog.class, "EditFrameDialog.jLabel6.text")); // NOI18N

        jLabel7.setText(org.openide.util.NbBundle.getMessage(EditFrameDialog.class, "EditFrameDialog.jLabel7.text")); // NOI18N

        // Horizontally the row is one sequence: each label, a related gap, then its field at a
        // fixed width of 108, 99 and 91 for name, number and width. jLabel5, jLabel6 and jLabel7
        // follow the width, height and inner width fields, and the trailing container gap takes up
        // any extra space.
        GroupLayout basePanelLayout = new GroupLayout(basePanel);
        basePanel.setLayout(basePanelLayout);
        basePanelLayout.setHorizontalGroup(
                basePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(basePanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(nameLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(nameField, GroupLayout.PREFERRED_SIZE, 108, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(numberLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(numberField, GroupLayout.PREFERRED_SIZE, 99, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(widthLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(widthField, GroupLayout.PREFERRED_SIZE, 91, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel5)
                .addGap(16, 16, 16)
                .addComponent(heightLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(heightField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel6)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(innerWidthLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(innerWidthField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel7)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                );
        // Vertically every component shares one baseline row with no container gaps. This keeps
        // the row inside the 52-pixel height that jPanel3 gives basePanel.
        basePanelLayout.setVerticalGroup(
                basePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(basePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(nameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(numberLabel)
                .addComponent(numberField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(nameLabel)
                .addComponent(widthLabel)
                .addComponent(widthField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(innerWidthLabel)
                .addComponent(innerWidthField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(jLabel5)
				.addComponent(jLabel7)
                .addComponent(heightField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(heightLabel)
                .addComponent(jLabel6))
                );

        selectedPanel.setBorder(BorderFactory.createTitledBorder(org.openide.util.NbBundle.getMessage(EditFrameDialog.class, "EditFrameDialog.selectedPanel.border.title"))); // NOI18N

        materialLabel.setText(org.openide.util.NbBundle.getMessage(EditFrameDialog.class, "EditFrameDialog.materialLabel.text")); // NOI18N

        // The combo model holds the full material list as it is at build time. It is set before
        // the binding so that bind() can select the Frame's material among these entries.
        material.setModel(new DefaultComboBoxModel(materialService.findAll().toArray()));
        material.setRenderer(materialNameRender);

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, frame, org.jdesktop.beansbinding.ELProperty.create("${material}"), material, org.jdesktop.beansbinding.BeanProperty.create("selectedItem"));
        bindingGroup.addBinding(binding);

        styleLabel.setText(org.openide.util.NbBundle.getMessage(EditFrameDialog.class, "EditFrameDialog.styleLabel.text")); // NOI18N

        // Same model-then-binding order for styles: the full list from findAll() is loaded first,
        // so bind() can select the Frame's style.
        style.setModel(new DefaultComboBoxModel(styleService.findAll().toArray()));
        style.setRenderer(styleNameRender);

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, frame, org.jdesktop.beansbinding.ELProperty.create("${style}"), style, org.jdesktop.beansbinding.BeanProperty.create("selectedItem"));
        bindingGroup.addBinding(binding);

        jLabel1.setText(org.openide.util.NbBundle.getMessage(EditFrameDialog.class, "EditFrameDialog.jLabel1.text")); // NOI18N

        // Same model-then-binding order for providers: the full list from findAll() is loaded
        // first, so bind() can select the Frame's provider.
        provider.setModel(new DefaultComboBoxModel(providerService.findAll().toArray()));
        provider.setRenderer(providerNameRender);

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, frame, org.jdesktop.beansbinding.ELProperty.create("${provider}"), provider, org.jdesktop.beansbinding.BeanProperty.create("selectedItem"));
        bindingGroup.addBinding(binding);

        editMaterialBtn.setText(org.openide.util.NbBundle.getMessage(EditFrameDialog.class, "EditFrameDialog.editMaterialBtn.text")); // NOI18N
        // Opens the material list dialog, then replaces the combo model with a fresh findAll()
        // result. A new DefaultComboBoxModel built from a non-empty array starts with its first
        // entry selected, so the earlier selection is not carried across.
        editMaterialBtn.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                new ListMaterialDialog().setVisible(true);
                material.setModel(new DefaultComboBoxModel(materialService.findAll().toArray()));
            }
        });

        manageStyleBtn.setText(org.openide.util.NbBundle.getMessage(EditFrameDialog.class, "EditFrameDialog.manageStyleBtn.text")); // NOI18N
        // Opens the style list dialog, then rebuilds the style combo model from findAll(). As with
        // materials, the new model starts on its first entry rather than the earlier choice.
        manageStyleBtn.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                new ListStyleDialog().setVisible(true);
                style.setModel(new DefaultComboBoxModel(styleService.findAll().toArray()));
            }
        });

        manageProviderBtn.setText(org.openide.util.NbBundle.getMessage(EditFrameDialog.class, "EditFrameDialog.manageProviderBtn.text")); // NOI18N
        // Opens the provider list dialog, then rebuilds the provider combo model from findAll().
        // The new model likewise starts on its first entry.
        manageProviderBtn.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                new ListProviderDialog().setVisible(true);
                provider.setModel(new DefaultComboBoxModel(providerService.findAll().toArray()));
            }
        });

        // One row: each label, its combo box at a fixed width (122, 128 and 109 pixels), then its
        // manage button. There are 18-pixel gaps between the three groups and a trailing gap of at
        // least 85 pixels.
        GroupLayout selectedPanelLayout = new GroupLayout(selectedPanel);
        selectedPanel.setLayout(selectedPanelLayout);
        selectedPanelLayout.setHorizontalGroup(
                selectedPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(selectedPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(materialLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(material, GroupLayout.PREFERRED_SIZE, 122, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(editMaterialBtn)
                .addGap(18, 18, 18)
                .addComponent(styleLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(style, GroupLayout.PREFERRED_SIZE, 128, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(manageStyleBtn)
                .addGap(18, 18, 18)
                .addComponent(jLabel1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(provider, GroupLayout.PREFERRED_SIZE, 109, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(manageProviderBtn)
                .addContainerGap(85, Short.MAX_VALUE))
                );
        // Vertically the material label and combo share one baseline and the rest share another.
        // Both sit in a leading-aligned parallel group above a flexible bottom gap.
        selectedPanelLayout.setVerticalGroup(
                selectedPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(selectedPanelLayout.createSequentialGroup()
                .addGroup(selectedPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(selectedPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(materialLabel)
                .addComponent(material, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGroup(selectedPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(editMaterialBtn)
                .addComponent(styleLabel)
                .addComponent(style, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(manageStyleBtn)
                .addComponent(jLabel1)
                .addComponent(provider, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(manageProviderBtn)))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                );

        basePanel2.setBorder(BorderFactory.createTitledBorder(org.openide.util.NbBundle.getMessage(EditFrameDialog.class, "EditFrameDialog.basePanel2.border.title"))); // NOI18N

        // The market, wholesale and preferential price fields are each bound read-write to the
        // Frame property of the same name. FloatValidator checks are registered on all three in
        // the constructor.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, frame, org.jdesktop.beansbinding.ELProperty.create("${marketPrice}"), marketPriceField, org.jdesktop.beansbinding.BeanProperty.create("text"));
        bindingGroup.addBinding(binding);

        marketPriceLabel.setText(org.openide.util.NbBundle.getMessage(EditFrameDialog.class, "EditFrameDialog.marketPriceLabel.text")); // NOI18N

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, frame, org.jdesktop.beansbinding.ELProperty.create("${wholesalePrice}"), wholesalePriceField, org.jdesktop.beansbinding.BeanProperty.create("text"));
        bindingGroup.addBinding(binding);

        wholesalePriceLabel.setText(org.openide.util.NbBundle.getMessage(EditFrameDialog.class, "EditFrameDialog.wholesalePriceLabel.text")); // NOI18N

        jLabel3.setText(org.openide.util.NbBundle.getMessage(EditFrameDialog.class, "EditFrameDialog.jLabel3.text")); // NOI18N

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, frame, org.jdesktop.beansbinding.ELProperty.create("${preferentialPrice}"), preferentialPriceField, org.jdesktop.beansbinding.BeanProperty.create("text"));
        bindingGroup.addBinding(binding);

        // Preferential price comes first in the row, labelled by jLabel3, followed by market and
        // wholesale price. The fields are 55, 55 and 57 pixels wide, and a flexible gap fills the
        // end of the row.
        GroupLayout basePanel2Layout = new GroupLayout(basePanel2);
        basePanel2.setLayout(basePanel2Layout);
        basePanel2Layout.setHorizontalGroup(
                basePanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(basePanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel3)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(preferentialPriceField, GroupLayout.PREFERRED_SIZE, 55, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(marketPriceLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(marketPriceField, GroupLayout.PREFERRED_SIZE, 55, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(wholesalePriceLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(wholesalePriceField, GroupLayout.PREFERRED_SIZE, 57, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                );
        // One baseline row framed by container gaps above and below.
        basePanel2Layout.setVerticalGroup(
                basePanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(basePanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(basePanel2Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(marketPriceLabel)
                .addComponent(marketPriceField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(preferentialPriceField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(wholesalePriceLabel)
                .addComponent(wholesalePriceField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(jLabel3))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                );

        // picPanel holds the four image groups and the wizard button, with a 702 by 286 preferred
        // size.
        picPanel.setBorder(BorderFactory.createTitledBorder(org.openide.util.NbBundle.getMessage(EditFrameDialog.class, "EditFrameDialog.picPanel.border.title"))); // NOI18N
        picPanel.setPreferredSize(new Dimension(702, 286));

        jPanel5.setBorder(BorderFactory.createTitledBorder(org.openide.util.NbBundle.getMessage(EditFrameDialog.class, "EditFrameDialog.jPanel5.border.title"))); // NOI18N

        selectAbbreviatoryFileBtn.setText(org.openide.util.NbBundle.getMessage(EditFrameDialog.class, "FrameDialog.selectFrameBtn4.text")); // NOI18N
        selectAbbreviatoryFileBtn.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                String fileName = ImageFileChooser.getImageFileName();
                // An empty name from the chooser means nothing was picked, so the current image,
                // its file and the Frame's path stay as they were.
                if (!fileName.isEmpty()) {
                    setAbbreviatoryFile(new File(fileName));
                }
            }
        });

        jPanel6.setBorder(BorderFactory.createTitledBorder(org.openide.util.NbBundle.getMessage(EditFrameDialog.class, "EditFrameDialog.jPanel6.border.title"))); // NOI18N

        // Centring both the label and its text position keeps the placeholder text, and later the
        // thumbnail, in the middle of the preview area.
        abbreviatoryLabel.setHorizontalAlignment(SwingConstants.CENTER);
        abbreviatoryLabel.setText(org.openide.util.NbBundle.getMessage(EditFrameDialog.class, "EditFrameDialog.abbreviatoryLabel.text")); // NOI18N
        abbreviatoryLabel.setHorizontalTextPosition(SwingConstants.CENTER);

        // The preview label prefers 118 by 100 and may grow without bound in both directions,
        // filling the bordered panel around it.
        GroupLayout jPanel6Layout = new GroupLayout(jPanel6);
        jPanel6.setLayout(jPanel6Layout);
        jPanel6Layout.setHorizontalGroup(
                jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(abbreviatoryLabel, GroupLayout.DEFAULT_SIZE, 118, Short.MAX_VALUE)
        );
        jPanel6Layout.setVerticalGroup(
                jPanel6Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(abbreviatoryLabel, GroupLayout.DEFAULT_SIZE, 100, Short.MAX_VALUE)
        );

        // The overview preview sits on top, with its choose button below it, indented 34 pixels
        // from the left edge.
        GroupLayout jPanel5Layout = new GroupLayout(jPanel5);
        jPanel5.setLayout(jPanel5Layout);
        jPanel5Layout.setHorizontalGroup(
                jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel5Layout.createSequentialGroup()
                .addGroup(jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel5Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel6, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGroup(jPanel5Layout.createSequentialGroup()
                .addGap(34, 34, 34)
                .addComponent(selectAbbreviatoryFileBtn)))
                .addContainerGap())
        );
        // Vertically the preview stretches and the button keeps its natural height beneath a
        // related gap.
        jPanel5Layout.setVerticalGroup(
                jPanel5Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel5Layout.createSequentialGroup()
                .addComponent(jPanel6, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(selectAbbreviatoryFileBtn))
        );

        jPanel9.setBorder(BorderFactory.createTitledBorder(org.openide.util.NbBundle.getMessage(EditFrameDialog.class, "EditFrameDialog.jPanel9.border.title"))); // NOI18N

        jPanel10.setBorder(BorderFactory.createTitledBorder(org.openide.util.NbBundle.getMessage(EditFrameDialog.class, "EditFrameDialog.jPanel10.border"))); // NOI18N

        // Corner preview label: centred text and icon, with placeholder text from the bundle until
        // setCornerFile clears it.
        cornerLabel.setHorizontalAlignment(SwingConstants.CENTER);
        cornerLabel.setText(org.openide.util.NbBundle.getMessage(EditFrameDialog.class, "EditFrameDialog.cornerLabel.text")); // NOI18N
        cornerLabel.setHorizontalTextPosition(SwingConstants.CENTER);

        GroupLayout jPanel10Layout = new GroupLayout(jPanel10);
        jPanel10.setLayout(jPanel10Layout);
        jPanel10Layout.setHorizontalGroup(
                jPanel10Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(cornerLabel, GroupLayout.DEFAULT_SIZE, 118, Short.MAX_VALUE)
        );
        jPanel10Layout.setVerticalGroup(
                jPanel10Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(cornerLabel, GroupLayout.DEFAULT_SIZE, 100, Short.MAX_VALUE)
        );

        selectCorneFileBtn1.setText(org.openide.util.NbBundle.getMessage(EditFrameDialog.class, "EditFrameDialog.selectCorneFileBtn1.text")); // NOI18N
        selectCorneFileBtn1.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                String fileName = ImageFileChooser.getImageFileName();
                // An empty chooser result leaves the corner image, its file and the Frame's CPath
                // untouched.
                if (!fileName.isEmpty()) {
                    setCornerFile(new File(fileName));
                }
            }
        });

        // Same arrangement as the overview group, but the button indent is 33 pixels.
        GroupLayout jPanel9Layout = new GroupLayout(jPanel9);
        jPanel9.setLayout(jPanel9Layout);
        jPanel9Layout.setHorizontalGroup(
                jPanel9Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel9Layout.createSequentialGroup()
                .addGroup(jPanel9Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel9Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel10, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGroup(jPanel9Layout.createSequentialGroup()
                .addGap(33, 33, 33)
                .addComponent(selectCorneFileBtn1)))
                .addContainerGap())
        );
        jPanel9Layout.setVerticalGroup(
                jPanel9Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel9Layout.createSequentialGroup()
                .addComponent(jPanel10, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(selectCorneFileBtn1))
        );

        jPanel11.setBorder(BorderFactory.createTitledBorder(org.openide.util.NbBundle.getMessage(EditFrameDialog.class, "EditFrameDialog.jPanel11.border.title"))); // NOI18N

        jPanel12.setBorder(BorderFactory.createTitledBorder(org.openide.util.NbBundle.getMessage(EditFrameDialog.class, "EditFrameDialog.jPanel12.border"))); // NOI18N

        // Horizontal preview label: centred text and icon, with placeholder text from the bundle
        // until setHorizontalFile clears it.
        horizontalLabel.setHorizontalAlignment(SwingConstants.CENTER);
        horizontalLabel.setText(org.openide.util.NbBundle.getMessage(EditFrameDialog.class, "EditFrameDialog.horizontalLabel.text")); // NOI18N
        horizontalLabel.setHorizontalTextPosition(SwingConstants.CENTER);

        GroupLayout jPanel12Layout = new GroupLayout(jPanel12);
        jPanel12.setLayout(jPanel12Layout);
        jPanel12Layout.setHorizontalGroup(
                jPanel12Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(horizontalLabel, GroupLayout.DEFAULT_SIZE, 118, Short.MAX_VALUE)
        );
        jPanel12Layout.setVerticalGroup(
                jPanel12Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(horizontalLabel, GroupLayout.DEFAULT_SIZE, 100, Short.MAX_VALUE)
        );

        selectHorizontalFileBtn.setText(org.openide.util.NbBundle.getMessage(EditFrameDialog.class, "FrameDialog.selectFrameBtn1.text")); // NOI18N
        selectHorizontalFileBtn.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                String fileName = ImageFileChooser.getImageFileName();
                // An empty chooser result leaves the horizontal image, its file and the Frame's
                // HPath untouched.
                if (!fileName.isEmpty()) {
                    setHorizontalFile(new File(fileName));
                }
            }
        });

        GroupLayout jPanel11Layout = new GroupLayout(jPanel11);
        jPanel11.setLayout(jPanel11Layout);
        // Here the choose button is trailing-aligned with a 31-pixel gap on its right, instead of
        // being indented from the left.
        jPanel11Layout.setHorizontalGroup(
                jPanel11Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel11Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel11Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel11Layout.createSequentialGroup()
                .addComponent(jPanel12, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
                .addGroup(GroupLayout.Alignment.TRAILING, jPanel11Layout.createSequentialGroup()
                .addComponent(selectHorizontalFileBtn)
                .addGap(31, 31, 31))))
        );
        jPanel11Layout.setVerticalGroup(
                jPanel11Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel11Layout.createSequentialGroup()
                .addComponent(jPanel12, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(selectHorizontalFileBtn))
        );

        jPanel13.setBorder(BorderFactory.createTitledBorder(org.openide.util.NbBundle.getMessage(EditFrameDialog.class, "EditFrameDialog.jPanel13.border.title"))); // NOI18N

        jPanel14.setBorder(BorderFactory.createTitledBorder(org.openide.util.NbBundle.getMessage(EditFrameDialog.class, "EditFrameDialog.jPanel14.border"))); // NOI18N

        // Vertical preview label: centred text and icon, with placeholder text from the bundle
        // until setVerticalFile clears it.
        verticalLabel.setHorizontalAlignment(SwingConstants.CENTER);
        verticalLabel.setText(org.openide.util.NbBundle.getMessage(EditFrameDialog.class, "EditFrameDialog.verticalLabel.text")); // NOI18N
        verticalLabel.setHorizontalTextPosition(SwingConstants.CENTER);

        GroupLayout jPanel14Layout = new GroupLayout(jPanel14);
        jPanel14.setLayout(jPanel14Layout);
        jPanel14Layout.setHorizontalGroup(
                jPanel14Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(verticalLabel, GroupLayout.DEFAULT_SIZE, 118, Short.MAX_VALUE)
        );
        jPanel14Layout.setVerticalGroup(
                jPanel14Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(verticalLabel, GroupLayout.DEFAULT_SIZE, 100, Short.MAX_VALUE)
        );

        selectVerticalFileBtn1.setText(org.openide.util.NbBundle.getMessage(EditFrameDialog.class, "EditFrameDialog.selectVerticalFileBtn1.text")); // NOI18N
        selectVerticalFileBtn1.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                String fileName = ImageFileChooser.getImageFileName();
                // An empty chooser result leaves the vertical image, its file and the Frame's
                // VPath untouched.
                if (!fileName.isEmpty()) {
                    setVerticalFile(new File(fileName));
                }
            }
        });

        GroupLayout jPanel13Layout = new GroupLayout(jPanel13);
        jPanel13.setLayout(jPanel13Layout);
        // Trailing-aligned button as in the horizontal group, but with a 30-pixel right gap.
        jPanel13Layout.setHorizontalGroup(
                jPanel13Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel13Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel13Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel13Layout.createSequentialGroup()
                .addComponent(jPanel14, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
                .addGroup(GroupLayout.Alignment.TRAILING, jPanel13Layout.createSequentialGroup()
                .addComponent(selectVerticalFileBtn1)
                .addGap(30, 30, 30))))
        );
        jPanel13Layout.setVerticalGroup(
                jPanel13Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel13Layout.createSequentialGroup()
                .addComponent(jPanel14, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(selectVerticalFileBtn1))
        );

        // Lays out the overview, corner, horizontal and vertical groups left to right at their
        // preferred widths, beneath a separator fixed at 829 pixels.
        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
                jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel2Layout.createSequentialGroup()
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanel9, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jPanel11, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jPanel13, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addComponent(jSeparator1, GroupLayout.PREFERRED_SIZE, 829, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Gives the four image groups one shared width, so they stay equal whatever their titles
        // and button texts measure.
        jPanel2Layout.linkSize(SwingConstants.HORIZONTAL, new Component[]{jPanel11, jPanel13, jPanel5, jPanel9});

        // Vertically the separator is held at 2 pixels. The four groups share the rest of the
        // height and may each stretch.
        jPanel2Layout.setVerticalGroup(
                jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel2Layout.createSequentialGroup()
                .addComponent(jSeparator1, GroupLayout.PREFERRED_SIZE, 2, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jPanel11, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jPanel13, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jPanel9, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jPanel5, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );

        wizardBtn.setText(org.openide.util.NbBundle.getMessage(EditFrameDialog.class, "EditFrameDialog.wizardBtn.text")); // NOI18N
        wizardBtn.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                // Opens the generator dialog and hands it this dialog instance. The public image
                // setters and getFrame are the members it can use from here to fill the form.
                new FrameGenerateDialog(EditFrameDialog.this).setVisible(true);
            }
        });

        jLabel2.setText(org.openide.util.NbBundle.getMessage(EditFrameDialog.class, "EditFrameDialog.jLabel2.text")); // NOI18N

        GroupLayout picPanelLayout = new GroupLayout(picPanel);
        picPanel.setLayout(picPanelLayout);
        // In the top row, jLabel2 starts 175 pixels in with a width of 254, and the wizard button
        // is followed by a 338-pixel gap. Below that, jPanel2 is fixed at 720 wide, starting 44
        // pixels in.
        picPanelLayout.setHorizontalGroup(
                picPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(picPanelLayout.createSequentialGroup()
                .addGap(175, 175, 175)
                .addComponent(jLabel2, GroupLayout.PREFERRED_SIZE, 254, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(wizardBtn)
                .addGap(338, 338, 338))
                .addGroup(picPanelLayout.createSequentialGroup()
                .addGap(44, 44, 44)
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, 720, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(23, Short.MAX_VALUE))
        );
        // jLabel2 and the wizard button share a baseline. jPanel2 follows 18 pixels lower at a
        // fixed height of 205, then a 13-pixel bottom gap.
        picPanelLayout.setVerticalGroup(
                picPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(picPanelLayout.createSequentialGroup()
                .addGroup(picPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jLabel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(wizardBtn))
                .addGap(18, 18, 18)
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, 205, GroupLayout.PREFERRED_SIZE)
                .addGap(13, 13, 13))
        );

        lightPanel.setBorder(BorderFactory.createTitledBorder(org.openide.util.NbBundle.getMessage(EditFrameDialog.class, "EditFrameDialog.lightPanel.border.title"))); // NOI18N

        leftShadowLabel.setText(org.openide.util.NbBundle.getMessage(EditFrameDialog.class, "EditFrameDialog.leftShadowLabel.text")); // NOI18N

        // The left, right, top and bottom shadow fields are each bound read-write to the Frame
        // property of the same name, and each has an IntegerValidator from the constructor.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, frame, org.jdesktop.beansbinding.ELProperty.create("${leftShadow}"), leftShadowField, org.jdesktop.beansbinding.BeanProperty.create("text"));
        bindingGroup.addBinding(binding);

        rightShadowLabel.setText(org.openide.util.NbBundle.getMessage(EditFrameDialog.class, "EditFrameDialog.rightShadowLabel.text")); // NOI18N

        topShadowLabel.setText(org.openide.util.NbBundle.getMessage(EditFrameDialog.class, "EditFrameDialog.topShadowLabel.text")); // NOI18N

        bottomShadowLabel.setText(org.openide.util.NbBundle.getMessage(EditFrameDialog.class, "EditFrameDialog.bottomShadowLabel.text")); // NOI18N

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, frame, org.jdesktop.beansbinding.ELProperty.create("${rightShadow}"), rightShadowField, org.jdesktop.beansbinding.BeanProperty.create("text"));
        bindingGroup.addBinding(binding);

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, frame, org.jdesktop.beansbinding.ELProperty.create("${topShadow}"), topShadowField, org.jdesktop.beansbinding.BeanProperty.create("text"));
        bindingGroup.addBinding(binding);

        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, frame, org.jdesktop.beansbinding.ELProperty.create("${bottomShadow}"), bottomShadowField, org.jdesktop.beansbinding.BeanProperty.create("text"));
        bindingGroup.addBinding(binding);

        jCheckBox13.setText(org.openide.util.NbBundle.getMessage(EditFrameDialog.class, "EditFrameDialog.isOpenCheckBox.text")); // NOI18N

        // The check box state and the Frame's shadowEnable flag stay in step in both directions
        // through the selected property.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, frame, org.jdesktop.beansbinding.ELProperty.create("${shadowEnable}"), jCheckBox13, org.jdesktop.beansbinding.BeanProperty.create("selected"));
        bindingGroup.addBinding(binding);

        jLabel4.setText(org.openide.util.NbBundle.getMessage(EditFrameDialog.class, "EditFrameDialog.jLabel4.text")); // NOI18N

        GroupLayout lightPanelLayout = new GroupLayout(lightPanel);
        lightPanel.setLayout(lightPanelLayout);
        // Two rows share a left edge. The first holds the four shadow label and field pairs, with
        // fields 41, 46, 47 and 48 pixels wide. The second holds the enable check box with jLabel4
        // beside it.
        lightPanelLayout.setHorizontalGroup(
                lightPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(lightPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(lightPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(lightPanelLayout.createSequentialGroup()
                .addComponent(leftShadowLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(leftShadowField, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(rightShadowLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(rightShadowField, GroupLayout.PREFERRED_SIZE, 46, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(topShadowLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(topShadowField, GroupLayout.PREFERRED_SIZE, 47, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(bottomShadowLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(bottomShadowField, GroupLayout.PREFERRED_SIZE, 48, GroupLayout.PREFERRED_SIZE))
                .addGroup(lightPanelLayout.createSequentialGroup()
                .addComponent(jCheckBox13)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel4)))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Vertically the check box row comes first and the four shadow fields sit on a baseline
        // row beneath it.
        lightPanelLayout.setVerticalGroup(
                lightPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(lightPanelLayout.createSequentialGroup()
                .addGroup(lightPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jCheckBox13)
                .addComponent(jLabel4))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(lightPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(leftShadowLabel)
                .addComponent(leftShadowField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(rightShadowLabel)
                .addComponent(rightShadowField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(topShadowLabel)
                .addComponent(topShadowField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(bottomShadowLabel)
                .addComponent(bottomShadowField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        additivePanel.setBorder(BorderFactory.createTitledBorder(org.openide.util.NbBundle.getMessage(EditFrameDialog.class, "EditFrameDialog.additivePanel.border.title"))); // NOI18N

        // The text area starts at 20 columns by 5 rows and scrolls inside jScrollPane1.
        jTextArea1.setColumns(20);
        jTextArea1.setRows(5);
        jScrollPane1.setViewportView(jTextArea1);

        GroupLayout additivePanelLayout = new GroupLayout(additivePanel);
        additivePanel.setLayout(additivePanelLayout);
        // The scroll pane prefers 577 pixels wide and may widen; its height is fixed at 66.
        additivePanelLayout.setHorizontalGroup(
                additivePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(additivePanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 577, Short.MAX_VALUE)
                .addContainerGap())
        );
        additivePanelLayout.setVerticalGroup(
                additivePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(additivePanelLayout.createSequentialGroup()
                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 66, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        saveBtn.setText(org.openide.util.NbBundle.getMessage(EditFrameDialog.class, "EditFrameDialog.saveBtn.text")); // NOI18N
        saveBtn.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                // Nothing happens unless every registered validator passes; a failing check leaves
                // the dialog as it is.
                if (validators.validate()) {
                    // The number is read from the field, which the binding mirrors into the Frame.
                    // A different Frame with the same number blocks the save. Finding this same
                    // Frame passes because equals matches it, for example when an edited frame
                    // keeps its number.
                    String number = numberField.getText();
                    Frame f = frameService.findByNumber(number);
                    if (f != null && !f.equals(frame)) {
                        // Shows an error notice and returns focus to the number field, so the user
                        // can change it; the Frame is not saved.
                        NotifyDescriptor.Message message = new NotifyDescriptor.Message(NbBundle.getMessage(EditFrameDialog.class, "SameNumberFrameFileExist"), NotifyDescriptor.ERROR_MESSAGE);
                        DialogDisplayer.getDefault().notify(message);
                        numberField.requestFocus();
                        return;
                    }
                    // The wait dialog is built before the worker so that done() can close it
                    // through the final local variable.
                    final JWaitDialog waitDialog = new JWaitDialog();
                    waitDialog.setMessage(NbBundle.getMessage(EditFrameDialog.class, "EditFrameDialog.waitDialog.txt"));
                    SwingWorker swingWorker = new SwingWorker<Void, Void>() {

                        @Override
                        protected Void doInBackground() {
                            // Images are stored before the Frame record. An exception from either
                            // call ends the work and reappears in done() through get().
                            imageResourceService.saveFrameFile(frame);
                            frameService.save(frame);
                            return null;
                        }

                        @Override
                        protected void done() {
                            // done() runs on the event thread and closes the wait dialog first,
                            // whether the work succeeded or failed.
                            waitDialog.dispose();
                            try {
                                get();
                            } catch (Exception ex) {
                                // get() wraps a failure in an ExecutionException, so its cause is
                                // shown when there is one. The form stays open with Save enabled
                                // again, so the user can retry without losing edits.
                                Throwable cause = ex.getCause() != null ? ex.getCause() : ex;
                                DialogDisplayer.getDefault().notify(new NotifyDescriptor.Exception(cause));
                                saveBtn.setEnabled(true);
                                return;
                            }
                            // After a successful save, the list dialog is refreshed if one was
                            // given. Without it, the frame image explorer and frame top components
                            // are refreshed instead.
                            if (listFrameDialog != null) {
                                listFrameDialog.refreshTable();
                            } else {
                                FrameImageExplorerTopComponent.findInstance().refreshAll();
                                FrameTopComponent.findInstance().refresh();
                            }
                            // The form closes only on success; the failure path returns earlier
                            // and keeps it open.
                            dispose();
                        }
                    };
                    // execute() is called from the event thread inside this handler, so done()
                    // cannot run until the handler returns or a modal loop processes events.
                    // Either way the wait dialog has been shown before done() disposes it. Save is
                    // disabled first, which stops a second save from being queued while one is
                    // running.
                    swingWorker.execute();
                    saveBtn.setEnabled(false);
                    waitDialog.setVisible(true);
                }
            }
        });

        closeBtn.setText(org.openide.util.NbBundle.getMessage(EditFrameDialog.class, "EditFrameDialog.closeBtn.text")); // NOI18N
        closeBtn.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                // Close only disposes the form. Values the bindings have already written into the
                // Frame stay there, because nothing is rolled back.
                dispose();
            }
        });

        GroupLayout jPanel7Layout = new GroupLayout(jPanel7);
        jPanel7.setLayout(jPanel7Layout);
        // Save and Close sit side by side, 6 pixels from the left with 18 pixels between them.
        jPanel7Layout.setHorizontalGroup(
                jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel7Layout.createSequentialGroup()
                .addGap(6, 6, 6)
                .addComponent(saveBtn)
                .addGap(18, 18, 18)
                .addComponent(closeBtn)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Both buttons share a baseline, with a 22-pixel top gap and a bottom gap of at least 25
        // pixels.
        jPanel7Layout.setVerticalGroup(
                jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel7Layout.createSequentialGroup()
                .addGap(22, 22, 22)
                .addGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(saveBtn)
                .addComponent(closeBtn))
                .addContainerGap(25, Short.MAX_VALUE))
        );

        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        // Stacks the sections in one column: picPanel at 799 wide and basePanel at 809 wide, with
        // selectedPanel at its preferred width. basePanel2 sits beside lightPanel, and
        // additivePanel sits beside the button panel.
        jPanel3Layout.setHorizontalGroup(
                jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(picPanel, GroupLayout.PREFERRED_SIZE, 799, GroupLayout.PREFERRED_SIZE)
                .addComponent(selectedPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(basePanel, GroupLayout.PREFERRED_SIZE, 809, GroupLayout.PREFERRED_SIZE)
                .addGroup(jPanel3Layout.createSequentialGroup()
                .addComponent(additivePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(jPanel7, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGroup(jPanel3Layout.createSequentialGroup()
                .addComponent(basePanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lightPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        // From top to bottom: basePanel at a fixed 52 pixels, then selectedPanel, the prices and
        // shadow row, and picPanel. The notes panel and buttons come last, aligned at their bottom
        // edges, with the buttons held 37 pixels above the end.
        jPanel3Layout.setVerticalGroup(
                jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel3Layout.createSequentialGroup()
                .addComponent(basePanel, GroupLayout.PREFERRED_SIZE, 52, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(selectedPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(basePanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(lightPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(picPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                .addGroup(jPanel3Layout.createSequentialGroup()
                .addComponent(additivePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
                .addGroup(jPanel3Layout.createSequentialGroup()
                .addComponent(jPanel7, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(37, 37, 37))))
        );

        GroupLayout infoPanelLayout = new GroupLayout(infoPanel);
        infoPanel.setLayout(infoPanelLayout);
        // infoPanel wraps jPanel3 at its preferred size, with a flexible gap to the right and
        // below.
        infoPanelLayout.setHorizontalGroup(
                infoPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(infoPanelLayout.createSequentialGroup()
                .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        infoPanelLayout.setVerticalGroup(
                infoPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(infoPanelLayout.createSequentialGroup()
                .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The content pane shows only infoPanel, at its preferred size and trailing-aligned
        // horizontally.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(infoPanel, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(infoPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        );

        // Every combo model is already set, so this first synchronisation copies each Frame
        // property into its component, including the combo box selections. From here on, component
        // edits flow back into the Frame.
        bindingGroup.bind();

        // Sizes the dialog to the preferred sizes set above. The constructor's center() relies on
        // this size.
        pack();
    }
}
