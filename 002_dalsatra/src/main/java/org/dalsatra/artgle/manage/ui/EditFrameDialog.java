/*
 * Builds and runs a Swing dialog that creates or edits a Frame entity: its name, number, sizes,
 * material, style, provider, three prices, four shadow offsets and four preview images. Every
 * constructor fills missing references with initFrame, builds the widgets and two-way bindings in
 * initComponents, attaches validators, centers the window and sets title and default button, in
 * that order, because each step uses objects made by the one before. The four image setters store
 * a file, copy its absolute path into the bound Frame and show a scaled preview. They are fed from
 * the stored entity, from a generated directory, from a background download or from a file
 * chooser. Saving validates the fields, rejects a number already held by another frame, writes
 * images and entity on a SwingWorker, then refreshes any open list, top component and explorer
 * before closing.
 */
package org.dalsatra.artgle.manage.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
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
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.SwingWorker;
import javax.swing.border.TitledBorder;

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
import org.dalsatra.artgle.net.frame.NetFrame;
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
import org.dalsatra.artgle.utils.CustomFileChooser;
import org.dalsatra.artgle.utils.Defense;
import org.dalsatra.artgle.utils.ImageUtil;
import org.dalsatra.artgle.utils.NetworkUtil;
import org.dalsatra.ui.JCenterDialog;
import org.dalsatra.ui.JWaitDialog;
import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.ELProperty;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.NbBundle;

/**
 *
 * @see Frame
 */
public class EditFrameDialog extends JCenterDialog {

    /**
     * Width bound passed to ImageUtil.resize for every preview; with MAX_HEIGHT it gives the 115
     * by 83 box each chosen image is scaled to, a little under the 118 by 95 default size the
     * preview labels get in their panel layouts.
     */
    public static final int MAX_WIDTH = 115;
    /**
     * Height bound paired with MAX_WIDTH in all four image setters; changing it changes every
     * preview, not only one.
     */
    public static final int MAX_HEIGHT = 83;
    
    /**
     * Services are looked up in field initializers, which run before any constructor body, so
     * initFrame and initComponents can query them as the very first steps of construction.
     */
    private FrameService frameService = ServiceLocator.findService(FrameService.class);
    private MaterialService materialService = ServiceLocator.findService(MaterialService.class);
    private StyleService styleService = ServiceLocator.findService(StyleService.class);
    private ProviderService providerService = ServiceLocator.findService(ProviderService.class);
    /**
     * Resolves image files in three ways: for a stored frame (edit mode), for a net frame number
     * (download targets) and, through saveFrameFile, when the frame is saved.
     */
    private ImageResourceService imageResourceService = ServiceLocator.findService(ImageResourceService.class);
    
    
    /**
     * Chooses create or edit behaviour: the window title, initial focus, whether stored images are
     * loaded at construction, and whether the explorer gets addFrame or updateFrame after a save.
     */
    private boolean create = false;
    /**
     * Optional owner list; it stays null in the NetFrame and single-Frame constructors, and a
     * successful save refreshes its table only when it is set.
     */
    private ListFrameDialog listFrameDialog;
    
    /**
     * Entity handed in or built from a NetFrame; initFrame completes it and initComponents makes
     * it the bound frame field, so both names point to one object.
     */
    private Frame frameIn;

    /**
     * Filled by initValidators once the fields exist; saveBtnActionPerformed goes on only when
     * validate() returns true.
     */
    private Validators validators = new Validators();

    
    /**
     * The four image files are written by the setters below and, in the download constructor,
     * directly from the worker thread before done() sets them again through the setters.
     */
    private File abbreviatoryFile;
    private File cornerFile;
    private File horizontalFile;
    private File verticalFile;
    
    /**
     * Reads an image file into an Image for the previews; looked up like the services so it is
     * ready before the first setter call.
     */
    private ImageLoader imageLoader = ServiceLocator.findService(ImageLoader.class);
    
    /**
     * Create-mode dialog for a NetFrame whose images come from the network; listFrameDialog stays
     * null, so a save refreshes only the top component and explorer.
     */
    public EditFrameDialog(NetFrame netFrame) {
        // This constructor does not call the boolean super constructor used by the main
        // constructor, so modality is set here directly.
        setModal(true);
        
        // The NetFrame supplies the initial Frame values; initFrame then fills any material,
        // provider or style it left empty.
        frameIn = netFrame.constructFrame();
                
        // Set before initDialogState so the create title and wizard focus are chosen.
        create = true;

        
        // Defaults must be on frameIn before initComponents binds the combo boxes to it, otherwise
        // the first display would show no selection.
        initFrame();
        // Creates every widget, the frame field and the bindings; the validators and the file
        // setters below all depend on these objects existing.
        initComponents();
        
        // Called only after initComponents, because the validators are given the text fields and
        // labels, which are still null before that.
        initValidators();
        
        // Runs after initComponents has packed the dialog, so the size used for centering is the
        // final one.
        center();
        
        // Sets the create title, which replaces the one initComponents set, and makes saveBtn the
        // default button.
        initDialogState(); 
        
        // Named reference used inside the anonymous SwingWorker, where this would mean the worker
        // itself.
        final EditFrameDialog dialog = this;

        // Progress dialog shown while the four images download; done() disposes it.
        final JWaitDialog waitDialog = new JWaitDialog();
        waitDialog.setMessage(NbBundle.getMessage(EditFrameDialog.class, "EditFrameDialog.waitDialog.txt"));
        
        // Downloads run in doInBackground off the event thread; the previews are set in done(),
        // which SwingWorker runs on the event dispatch thread where Swing labels may be changed.
        SwingWorker worker = new SwingWorker(){

            @Override
            protected Object doInBackground() {

                    // For each image the service gives the local file for this net frame number,
                    // and the URL is downloaded into that file's absolute path only when
                    // Defense.fileIsNull returns true for it; otherwise the file is left as it is
                    // and no network call is made.
                    dialog.abbreviatoryFile = dialog.imageResourceService.getDownloadFrameImageFile(netFrame.getNumber());
                    // The same check and download pattern repeats for the vertical, corner and
                    // horizontal images below, each with its own URL from the NetFrame.
                    if(Defense.fileIsNull(dialog.abbreviatoryFile)) {
                        NetworkUtil.download(netFrame.getImageUrl(),dialog.abbreviatoryFile.getAbsolutePath());
                    }
                    
                    // The order here is abbreviatory, vertical, corner, horizontal; it only
                    // affects the download order, since done() sets the previews after all four
                    // are handled.
                    dialog.verticalFile = dialog.imageResourceService.getDownloadFrameVerticalImageFile(netFrame.getNumber());
                    if(Defense.fileIsNull(dialog.verticalFile)) {
                        NetworkUtil.download(netFrame.getVerticalImageUrl(), dialog.verticalFile.getAbsolutePath());
                    }

                    // Corner image goes to the corner file for the same number, the file
                    // setCornerFile will later show.
                    dialog.cornerFile = dialog.imageResourceService.getDownloadFrameCornerImageFile(netFrame.getNumber());
                    if(Defense.fileIsNull(dialog.cornerFile)) {
                        NetworkUtil.download(netFrame.getCornerImageUrl(), dialog.cornerFile.getAbsolutePath());
                    }
                    
                    // Horizontal image is handled last; done() runs only after this whole method
                    // returns.
                    dialog.horizontalFile = dialog.imageResourceService.getDownloadFrameHorizontalImageFile(netFrame.getNumber());
                    if(Defense.fileIsNull(dialog.horizontalFile)) {
                        NetworkUtil.download(netFrame.getHorizontalImageUrl(), dialog.horizontalFile.getAbsolutePath());
                    }

                // The worker produces no result value; done() asks the service for the files again
                // instead of calling get().
                return null;
            }

            @Override
            protected void done() {
                
                // Closes the progress dialog first, so it is not left open while the previews
                // load.
                waitDialog.dispose();
                
                // Each setter receives the file from the same service call with the same number as
                // the background step, then copies its path into the frame, clears the placeholder
                // text and shows the resized image.
                dialog.setAbbreviatoryFile(dialog.imageResourceService.getDownloadFrameImageFile(netFrame.getNumber()));
                dialog.setCornerFile(dialog.imageResourceService.getDownloadFrameCornerImageFile(netFrame.getNumber()));
                dialog.setHorizontalFile(dialog.imageResourceService.getDownloadFrameHorizontalImageFile(netFrame.getNumber()));
                dialog.setVerticalFile(dialog.imageResourceService.getDownloadFrameVerticalImageFile(netFrame.getNumber()));
            }
        };
        
        // Started before the wait dialog is shown so that, if showing it blocks, the downloads are
        // already under way and done() can dispose it.
        worker.execute();
        // Shown after execute(); done() is the only place in this constructor that disposes it.
        waitDialog.setVisible(true);
    }
    
    /**
     * Create-mode dialog for a NetFrame whose four images were already generated into
     * frameFileGenerateDir; nothing is downloaded and listFrameDialog stays null.
     */
    public EditFrameDialog(NetFrame netFrame,String frameFileGenerateDir) {
        // Like the download constructor, this one sets modality itself instead of going through
        // the boolean super constructor.
        setModal(true);
        
        frameIn = netFrame.constructFrame();
        
        // Create mode, so the save adds the frame to an open explorer instead of updating it.
        create = true;
        
        // Same order as the other constructors: defaults, widgets and bindings, validators,
        // centering, then title and default button.
        initFrame();
        initComponents();
        
        initValidators();
        
        center();
        
        // Must run before the setters below only in the sense that all widgets already exist; the
        // setters need the labels and the frame field.
        initDialogState();     
        
        // File names are the net frame number plus a suffix: for number F12 the files are F12.jpg
        // for the abbreviatory image, F12_c.jpg for the corner, F12_h.jpg for the horizontal and
        // F12_v.jpg for the vertical one, all inside frameFileGenerateDir.
        setAbbreviatoryFile(new File(frameFileGenerateDir,netFrame.getNumber() + ".jpg"));
        setCornerFile(new File(frameFileGenerateDir,netFrame.getNumber() + "_c.jpg"));
        setHorizontalFile(new File(frameFileGenerateDir,netFrame.getNumber() + "_h.jpg"));
        setVerticalFile(new File(frameFileGenerateDir,netFrame.getNumber() + "_v.jpg"));
    }

    /**
     * Returns the bound bean, the same object as frameIn, so after editing it carries the typed
     * values and the image paths the setters wrote.
     */
    public Frame getFrame() {
        return frame;
    }
    
    /**
     * Create mode with an empty Frame and no owner list.
     */
    public EditFrameDialog() {
        this(null,new Frame(),true);
    }
    
    /**
     * Create mode with an empty Frame; the given list is refreshed after a successful save.
     */
    public EditFrameDialog(ListFrameDialog listFrameDialog) {
        this(listFrameDialog,new Frame(),true);
    }
    
    /**
     * Create mode for a Frame supplied by the caller, with no owner list; stored images are not
     * loaded because create is true.
     */
    public EditFrameDialog(Frame frame) {
        this(null,frame,true);
    }
    
    /**
     * The only short constructor that passes create false, so this is the edit entry point that
     * loads the frame's stored images.
     */
    public EditFrameDialog(ListFrameDialog listFrameDialog,Frame frame) {
        this(listFrameDialog,frame,false);
    }

    /**
     * Main constructor that the four short constructors delegate to; create decides the title, the
     * images loaded at the end and how the explorer is told after a save.
     */
    public EditFrameDialog(ListFrameDialog listFrameDialog,Frame frame,boolean create) {
        super(true);
        // Kept for saveBtnActionPerformed, which refreshes this list after the save finishes.
        this.listFrameDialog = listFrameDialog;
        
        frameIn = frame;
        // Runs before initComponents so that material, provider and style defaults are on the
        // entity when the combo bindings first read it.
        initFrame();
        
        // Assigned before initDialogState and the image loading below, both of which read it.
        this.create = create;
        
        
        // Builds all widgets, sets frame to frameIn and binds the fields to it; everything after
        // this line uses those objects.
        initComponents();
        
        // Must follow initComponents, since the validators are built from the fields it creates.
        initValidators();
        
        center();
        
        // Overrides the generic title from initComponents with the create or edit title.
        initDialogState();
        
        final EditFrameDialog dialog = this;
                
        // Edit mode only: the previews are filled from the files the service resolves for the
        // stored frame, and the setters also write those paths back into the frame; in create mode
        // the previews keep their placeholder text until an image is chosen or generated.
        if(!this.create) {
           dialog.setAbbreviatoryFile(imageResourceService.getFrameFile(dialog.frame));
           dialog.setCornerFile(imageResourceService.getFrameCornerFile(dialog.frame));
           dialog.setHorizontalFile(imageResourceService.getFrameHorizontalFile(dialog.frame));
           dialog.setVerticalFile(imageResourceService.getFrameVerticalFile(dialog.frame));
        }
        
    }
    
    /**
     * Fills each missing reference on frameIn with the first element the matching service returns
     * for the arguments 0 and 1; a reference that is already set is kept, and an empty result
     * leaves it null. Example: a frame with a provider but no material or style gets the first
     * material and first style, and keeps its provider.
     */
    public void initFrame() {
        // Material first; the three checks do not depend on each other, so their order does not
        // matter.
        if(frameIn.getMaterial() == null) {
            List<Material> materials = materialService.findAll(0,1);
            // An empty list leaves the material null, and the material combo then starts with no
            // matching selection.
            if(!materials.isEmpty()) {
                frameIn.setMaterial(materials.get(0));
            }
        }
        
        // Same rule for the provider: only filled when null and only when at least one provider
        // comes back.
        if(frameIn.getProvider() == null) {
            List<Provider> providers = providerService.findAll(0,1);
            if(!providers.isEmpty())
                frameIn.setProvider(providers.get(0));
        }
        
        // Same rule for the style; the combo for style is bound to this property in
        // initComponents.
        if(frameIn.getStyle() == null) {
            List<Style> styles = styleService.findAll(0,1);
            if(!styles.isEmpty())
                frameIn.setStyle(styles.get(0));
        }
    }
    
    /**
     * Registers one validator per checked input with the shared Validators set; each takes the
     * widget it checks and a display name read from the bundle by key, and all except
     * ImageValidator also take this dialog.
     */
    private void initValidators() {                
        // RequiredValidator is attached to name and number; number uniqueness is not a validator
        // but is checked against frameService in saveBtnActionPerformed.
        validators.add(new RequiredValidator(this, nameField, 
                NbBundle.getMessage(getClass(),"EditFrameDialog.nameField.name")));
        validators.add(new RequiredValidator(this, numberField, 
                NbBundle.getMessage(getClass(),"EditFrameDialog.numberField.name")));
        
        // Width and height get MinValidator with the bound 1f and a true flag, while innerWidth
        // below gets only a FloatValidator with no bound.
        validators.add(new MinValidator(this, widthField, 
                NbBundle.getMessage(getClass(),"EditFrameDialog.widthField.name"),1f, true));
        validators.add(new MinValidator(this, heightField, 
                NbBundle.getMessage(getClass(),"EditFrameDialog.heightField.name"),1f, true));
        validators.add(new FloatValidator(this, innerWidthField, 
                NbBundle.getMessage(getClass(),"EditFrameDialog.innerWidthField.name")));
        
        // The three price fields all use FloatValidator, matching the decimal prices they are
        // bound to.
        validators.add(new FloatValidator(this, preferentialPriceField, 
                NbBundle.getMessage(getClass(),"EditFrameDialog.preferentialPriceField.name")));
        validators.add(new FloatValidator(this, marketPriceField, 
                NbBundle.getMessage(getClass(),"EditFrameDialog.marketPriceField.name")));
        validators.add(new FloatValidator(this, wholesalePriceField, 
                NbBundle.getMessage(getClass(),"EditFrameDialog.wholesalePriceField.name")));
        
        // The four shadow fields use IntegerValidator, unlike the size and price fields which use
        // float-based validators.
        validators.add(new IntegerValidator(this, leftShadowField, 
                NbBundle.getMessage(getClass(),"EditFrameDialog.leftShadowField.name")));
        validators.add(new IntegerValidator(this, rightShadowField, 
                NbBundle.getMessage(getClass(),"EditFrameDialog.rightShadowField.name")));
        validators.add(new IntegerValidator(this, topShadowField, 
                NbBundle.getMessage(getClass(),"EditFrameDialog.topShadowField.name")));
        
        validators.add(new IntegerValidator(this, bottomShadowField, 
                NbBundle.getMessage(getClass(),"EditFrameDialog.bottomShadowField.name")));
        
        // ImageValidator gets only the preview label and its name; these four labels are exactly
        // the ones the file setters fill with icons.
        validators.add(new ImageValidator(abbreviatoryLabel, 
                NbBundle.getMessage(getClass(),"EditFrameDialog.abbreviatoryLabel.name")));
        
        validators.add(new ImageValidator(cornerLabel, 
                NbBundle.getMessage(getClass(),"EditFrameDialog.cornerLabel.name")));
        
        validators.add(new ImageValidator(horizontalLabel, 
                NbBundle.getMessage(getClass(),"EditFrameDialog.horizontalLabel.name")));
        
        validators.add(new ImageValidator(verticalLabel, 
                NbBundle.getMessage(getClass(),"EditFrameDialog.verticalLabel.name")));
        
    }
    
    /**
     * Sets the title by mode and makes saveBtn the default button; it must run after
     * initComponents because it uses wizardBtn and saveBtn and replaces the title set there.
     */
    private void initDialogState() {
        if(create) {
            setTitle(NbBundle.getMessage(EditFrameDialog.class, "CreateFrame"));
            // Initial focus goes to the wizard button only when creating, since a new frame
            // usually starts without images.
            wizardBtn.requestFocus();
        } else {
            setTitle(NbBundle.getMessage(EditFrameDialog.class, "EditFrame"));
        }
        // Pressing Enter anywhere in the dialog triggers saveBtn, and so the full
        // validate-and-save path.
        getRootPane().setDefaultButton(saveBtn);
    }
    

    public File getAbbreviatoryFile() {
        return abbreviatoryFile;
    }

    /**
     * Stores the file, writes its absolute path into the frame's path property, removes the
     * placeholder text so only the icon shows, then loads and resizes the image into the label.
     * The file must not be null, because its absolute path is read before anything else; the other
     * three setters follow the same steps for their own property and label.
     */
    public void setAbbreviatoryFile(File abbreviatoryFile) {
        this.abbreviatoryFile = abbreviatoryFile;
        // The path goes into the bound frame, so a later save sees the new image without any extra
        // copying.
        this.frame.setPath(abbreviatoryFile.getAbsolutePath());
        // Clearing the text matters because initComponents set placeholder text on the label,
        // which would otherwise appear next to the icon.
        this.abbreviatoryLabel.setText("");
        Image image = imageLoader.loadImage(abbreviatoryFile);
        // Scaled to the shared 115 by 83 bounds so all four previews fit the same label size.
        image = ImageUtil.resize(image, MAX_WIDTH, MAX_HEIGHT);
        this.abbreviatoryLabel.setIcon(new ImageIcon(image));
    }

    public File getCornerFile() {
        return cornerFile;
    }

    /**
     * Same steps as setAbbreviatoryFile, but the path goes to the frame's corner path (setCPath)
     * and the preview to cornerLabel.
     */
    public void setCornerFile(File cornerFile) {
        this.cornerFile = cornerFile;
        this.frame.setCPath(cornerFile.getAbsolutePath());
        this.cornerLabel.setText("");
        Image image = imageLoader.loadImage(cornerFile);
        image = ImageUtil.resize(image, MAX_WIDTH, MAX_HEIGHT);
        this.cornerLabel.setIcon(new ImageIcon(image));
    }

    public File getHorizontalFile() {
        return horizontalFile;
    }

    /**
     * Same steps as setAbbreviatoryFile, writing the horizontal path (setHPath) and filling
     * horizontalLabel.
     */
    public void setHorizontalFile(File horizontalFile) {
        this.horizontalFile = horizontalFile;
        this.frame.setHPath(horizontalFile.getAbsolutePath());
        this.horizontalLabel.setText("");
        Image image = imageLoader.loadImage(horizontalFile);
        image = ImageUtil.resize(image, MAX_WIDTH, MAX_HEIGHT);
        this.horizontalLabel.setIcon(new ImageIcon(image));
    }

    public File getVerticalFile() {
        return verticalFile;
    }

    /**
     * Same steps as setAbbreviatoryFile, writing the vertical path (setVPath) and filling
     * verticalLabel.
     */
    public void setVerticalFile(File verticalFile) {
        this.verticalFile = verticalFile;
        this.frame.setVPath(verticalFile.getAbsolutePath());
        this.verticalLabel.setText("");
        Image image = imageLoader.loadImage(verticalFile);
        image = ImageUtil.resize(image, MAX_WIDTH, MAX_HEIGHT);
        this.verticalLabel.setIcon(new ImageIcon(image));
    }
    
    /**
     * Collects every READ_WRITE binding made in initComponents; nothing is synchronized until
     * bind() is called at the end of that method.
     */
    private BindingGroup bindingGroup;

    /**
     * Creates the widgets, binds the text fields, check box and combo boxes to the frame, nests
     * the panels with GroupLayout and packs the dialog. Constructors call it once, after initFrame
     * and before initValidators, center and initDialogState.
     */
    private void initComponents() {

        // A new group each time, so the bindings made below are the only ones it holds.
        bindingGroup = new BindingGroup();

        checkBoxListRender = new CheckBoxListRender();
        craftNameRender = new CraftNameRender();
        // The bound bean is set here, before any binding is created, because each
        // createAutoBinding call below takes frame as its source.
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

        // Texts for the render objects come from the bundle like every other visible string in
        // this dialog.
        checkBoxListRender.setText(NbBundle.getMessage(EditFrameDialog.class, "FrameDialog.checkBoxListRender.text")); // NOI18N

        craftNameRender.setText(NbBundle.getMessage(EditFrameDialog.class, "FrameDialog.craftNameRender.text")); // NOI18N

        materialNameRender.setText(NbBundle.getMessage(EditFrameDialog.class, "EditFrameDialog.materialNameRender.text")); // NOI18N

        styleNameRender.setText(NbBundle.getMessage(EditFrameDialog.class, "EditFrameDialog.styleNameRender.text")); // NOI18N

        providerNameRender.setText(NbBundle.getMessage(EditFrameDialog.class, "EditFrameDialog.providerNameRender.text")); // NOI18N

        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 100, Short.MAX_VALUE)
        );
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(Alignment.LEADING)
            .addGap(0, 100, Short.MAX_VALUE)
        );

        // Generic title; initDialogState replaces it with the create or edit title after this
        // method returns.
        setTitle(NbBundle.getMessage(EditFrameDialog.class, "EditFrameDialog.title")); // NOI18N

        // Titled border for the outer panel with a bold 12 point Dialog font and a blue title
        // colour.
        infoPanel.setBorder(BorderFactory.createTitledBorder(null, NbBundle.getMessage(EditFrameDialog.class, "EditFrameDialog.infoPanel.border.title"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", 1, 12), new Color(0, 0, 204))); // NOI18N
        // Caps the outer panel at 871 by 601.
        infoPanel.setMaximumSize(new Dimension(871, 601));

        basePanel.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(EditFrameDialog.class, "EditFrameDialog.baseInfoPanel.border.title"))); // NOI18N
        // The parent layout later gives basePanel an explicit 809 by 52 size, which takes the
        // place of this preferred size in that layout.
        basePanel.setPreferredSize(new Dimension(400, 60));

        nameLabel.setText(NbBundle.getMessage(EditFrameDialog.class, "EditFrameDialog.nameLabel.text")); // NOI18N

        // READ_WRITE binding: the frame's name is copied into the field when bind() runs, and
        // edits in the field are written back to the frame, so getFrame and the save see them
        // without copying.
        AutoBinding binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, frame, ELProperty.create("${name}"), nameField, BeanProperty.create("text"));
        bindingGroup.addBinding(binding);

        numberLabel.setText(NbBundle.getMessage(EditFrameDialog.class, "EditFrameDialog.numberLabel.text")); // NOI18N

        // Number binding; saveBtnActionPerformed reads numberField text for its uniqueness check,
        // which this binding keeps equal to the frame's number.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, frame, ELProperty.create("${number}"), numberField, BeanProperty.create("text"));
        bindingGroup.addBinding(binding);

        widthLabel.setText(NbBundle.getMessage(EditFrameDialog.class, "EditFrameDialog.widthLabel.text")); // NOI18N

        widthField.setPreferredSize(new Dimension(75, 24));

        // Width, height and innerWidth are numeric on the frame but bound to the fields' text, so
        // the validators attached in initValidators check that text.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, frame, ELProperty.create("${width}"), widthField, BeanProperty.create("text"));
        bindingGroup.addBinding(binding);

        heightLabel.setText(NbBundle.getMessage(EditFrameDialog.class, "EditFrameDialog.heightLabel.text")); // NOI18N

        heightField.setPreferredSize(new Dimension(75, 24));

        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, frame, ELProperty.create("${height}"), heightField, BeanProperty.create("text"));
        bindingGroup.addBinding(binding);

        innerWidthLabel.setText(NbBundle.getMessage(EditFrameDialog.class, "EditFrameDialog.innerWidthLabel.text")); // NOI18N

        innerWidthField.setPreferredSize(new Dimension(75, 24));

        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, frame, ELProperty.create("${innerWidth}"), innerWidthField, BeanProperty.create("text"));
        bindingGroup.addBinding(binding);

        jLabel5.setText(NbBundle.getMessage(EditFrameDialog.class, "EditFrameDialog.jLabel5.text")); // NOI18N

        jLabel6.setText(NbBundle.getMessage(EditFrameDialog.class, "EditFrameDialog.jLabel6.text")); // NOI18N

        jLabel7.setText(NbBundle.getMessage(EditFrameDialog.class, "EditFrameDialog.jLabel7.text")); // NOI18N

        GroupLayout basePanelLayout = new GroupLayout(basePanel);
        basePanel.setLayout(basePanelLayout);
        // One horizontal row: name, number, width, height and inner width, each label followed by
        // its field and, for the sizes, by jLabel5, jLabel6 or jLabel7.
        basePanelLayout.setHorizontalGroup(
            basePanelLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(basePanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(nameLabel)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(nameField, GroupLayout.PREFERRED_SIZE, 108, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(numberLabel)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(numberField, GroupLayout.PREFERRED_SIZE, 99, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(widthLabel)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(widthField, GroupLayout.PREFERRED_SIZE, 91, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jLabel5)
                .addGap(16, 16, 16)
                .addComponent(heightLabel)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(heightField, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jLabel6)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(innerWidthLabel)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(innerWidthField, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jLabel7)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // All fields and labels of the row share one baseline, so the row is a single line high.
        basePanelLayout.setVerticalGroup(
            basePanelLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(basePanelLayout.createParallelGroup(Alignment.BASELINE)
                .addComponent(nameField, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addComponent(numberLabel)
                .addComponent(numberField, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addComponent(nameLabel)
                .addComponent(widthLabel)
                .addComponent(widthField, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addComponent(innerWidthLabel)
                .addComponent(innerWidthField, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addComponent(jLabel5)
                .addComponent(jLabel7)
                .addComponent(heightField, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addComponent(heightLabel)
                .addComponent(jLabel6))
        );

        selectedPanel.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(EditFrameDialog.class, "EditFrameDialog.selectedPanel.border.title"))); // NOI18N

        materialLabel.setText(NbBundle.getMessage(EditFrameDialog.class, "EditFrameDialog.materialLabel.text")); // NOI18N

        // The combo list is loaded once here with every material; a non-editable JComboBox only
        // selects a value equal to one of its items, so the frame's material shows only if it
        // matches an item.
        material.setModel(new DefaultComboBoxModel(materialService.findAll().toArray()));
        material.setRenderer(materialNameRender);

        // The selected item is bound to the frame's material in both directions, so picking
        // another material changes the entity directly.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, frame, ELProperty.create("${material}"), material, BeanProperty.create("selectedItem"));
        bindingGroup.addBinding(binding);

        styleLabel.setText(NbBundle.getMessage(EditFrameDialog.class, "EditFrameDialog.styleLabel.text")); // NOI18N

        // Styles are loaded and bound the same way as materials.
        style.setModel(new DefaultComboBoxModel(styleService.findAll().toArray()));
        style.setRenderer(styleNameRender);

        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, frame, ELProperty.create("${style}"), style, BeanProperty.create("selectedItem"));
        bindingGroup.addBinding(binding);

        jLabel1.setText(NbBundle.getMessage(EditFrameDialog.class, "EditFrameDialog.jLabel1.text")); // NOI18N

        // Providers are loaded and bound the same way; after a management dialog closes, the list
        // is rebuilt from the service.
        provider.setModel(new DefaultComboBoxModel(providerService.findAll().toArray()));
        provider.setRenderer(providerNameRender);

        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, frame, ELProperty.create("${provider}"), provider, BeanProperty.create("selectedItem"));
        bindingGroup.addBinding(binding);

        editMaterialBtn.setText(NbBundle.getMessage(EditFrameDialog.class, "EditFrameDialog.editMaterialBtn.text")); // NOI18N
        // Each button handler reloads its combo box after the opened dialog returns, so new or
        // removed entries show up.
        editMaterialBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                editMaterialBtnActionPerformed(evt);
            }
        });

        manageStyleBtn.setText(NbBundle.getMessage(EditFrameDialog.class, "EditFrameDialog.manageStyleBtn.text")); // NOI18N
        manageStyleBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                manageStyleBtnActionPerformed(evt);
            }
        });

        manageProviderBtn.setText(NbBundle.getMessage(EditFrameDialog.class, "EditFrameDialog.manageProviderBtn.text")); // NOI18N
        manageProviderBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                manageProviderBtnActionPerformed(evt);
            }
        });

        GroupLayout selectedPanelLayout = new GroupLayout(selectedPanel);
        selectedPanel.setLayout(selectedPanelLayout);
        // Material, style and provider sit in one row, each with its combo box and its management
        // button.
        selectedPanelLayout.setHorizontalGroup(
            selectedPanelLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(selectedPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(materialLabel)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(material, GroupLayout.PREFERRED_SIZE, 122, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(editMaterialBtn)
                .addGap(18, 18, 18)
                .addComponent(styleLabel)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(style, GroupLayout.PREFERRED_SIZE, 128, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(manageStyleBtn)
                .addGap(18, 18, 18)
                .addComponent(jLabel1)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(provider, GroupLayout.PREFERRED_SIZE, 109, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(manageProviderBtn)
                .addContainerGap(85, Short.MAX_VALUE))
        );
        selectedPanelLayout.setVerticalGroup(
            selectedPanelLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(selectedPanelLayout.createSequentialGroup()
                .addGroup(selectedPanelLayout.createParallelGroup(Alignment.LEADING)
                    .addGroup(selectedPanelLayout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(materialLabel)
                        .addComponent(material, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                    .addGroup(selectedPanelLayout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(editMaterialBtn)
                        .addComponent(styleLabel)
                        .addComponent(style, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                        .addComponent(manageStyleBtn)
                        .addComponent(jLabel1)
                        .addComponent(provider, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                        .addComponent(manageProviderBtn)))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        basePanel2.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(EditFrameDialog.class, "EditFrameDialog.basePanel2.border.title"))); // NOI18N

        // The three price fields are bound READ_WRITE like the size fields and checked by
        // FloatValidator.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, frame, ELProperty.create("${marketPrice}"), marketPriceField, BeanProperty.create("text"));
        bindingGroup.addBinding(binding);

        marketPriceLabel.setText(NbBundle.getMessage(EditFrameDialog.class, "EditFrameDialog.marketPriceLabel.text")); // NOI18N

        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, frame, ELProperty.create("${wholesalePrice}"), wholesalePriceField, BeanProperty.create("text"));
        bindingGroup.addBinding(binding);

        wholesalePriceLabel.setText(NbBundle.getMessage(EditFrameDialog.class, "EditFrameDialog.wholesalePriceLabel.text")); // NOI18N

        jLabel3.setText(NbBundle.getMessage(EditFrameDialog.class, "EditFrameDialog.jLabel3.text")); // NOI18N

        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, frame, ELProperty.create("${preferentialPrice}"), preferentialPriceField, BeanProperty.create("text"));
        bindingGroup.addBinding(binding);

        GroupLayout basePanel2Layout = new GroupLayout(basePanel2);
        basePanel2.setLayout(basePanel2Layout);
        // Prices are laid out as preferential, market, wholesale from left to right, with fixed
        // field widths of 55, 55 and 57.
        basePanel2Layout.setHorizontalGroup(
            basePanel2Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(basePanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel3)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(preferentialPriceField, GroupLayout.PREFERRED_SIZE, 55, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(marketPriceLabel)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(marketPriceField, GroupLayout.PREFERRED_SIZE, 55, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(wholesalePriceLabel)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(wholesalePriceField, GroupLayout.PREFERRED_SIZE, 57, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        basePanel2Layout.setVerticalGroup(
            basePanel2Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(basePanel2Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(basePanel2Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(marketPriceLabel)
                    .addComponent(marketPriceField, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addComponent(preferentialPriceField, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addComponent(wholesalePriceLabel)
                    .addComponent(wholesalePriceField, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel3))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        picPanel.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(EditFrameDialog.class, "EditFrameDialog.picPanel.border.title"))); // NOI18N
        picPanel.setPreferredSize(new Dimension(702, 286));

        jPanel5.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(EditFrameDialog.class, "EditFrameDialog.jPanel5.border.title"))); // NOI18N

        // One button per image opens the file chooser; each handler sends the chosen path to the
        // matching setter.
        selectAbbreviatoryFileBtn.setText(NbBundle.getMessage(EditFrameDialog.class, "FrameDialog.selectFrameBtn4.text")); // NOI18N
        selectAbbreviatoryFileBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                selectAbbreviatoryFileBtnActionPerformed(evt);
            }
        });

        jPanel6.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(EditFrameDialog.class, "EditFrameDialog.jPanel6.border.title"))); // NOI18N

        // Preview labels center both the image and the placeholder text; the setters clear that
        // text once an image is loaded.
        abbreviatoryLabel.setHorizontalAlignment(SwingConstants.CENTER);
        abbreviatoryLabel.setText(NbBundle.getMessage(EditFrameDialog.class, "EditFrameDialog.abbreviatoryLabel.text")); // NOI18N
        abbreviatoryLabel.setHorizontalTextPosition(SwingConstants.CENTER);

        GroupLayout jPanel6Layout = new GroupLayout(jPanel6);
        jPanel6.setLayout(jPanel6Layout);
        // Preview labels default to 118 by 95, a little more than the 115 by 83 resize bounds used
        // by the setters.
        jPanel6Layout.setHorizontalGroup(
            jPanel6Layout.createParallelGroup(Alignment.LEADING)
            .addComponent(abbreviatoryLabel, GroupLayout.DEFAULT_SIZE, 118, Short.MAX_VALUE)
        );
        jPanel6Layout.setVerticalGroup(
            jPanel6Layout.createParallelGroup(Alignment.LEADING)
            .addComponent(abbreviatoryLabel, GroupLayout.DEFAULT_SIZE, 95, Short.MAX_VALUE)
        );

        GroupLayout jPanel5Layout = new GroupLayout(jPanel5);
        jPanel5.setLayout(jPanel5Layout);
        // Each image panel stacks its preview panel above its choose button; the abbreviatory,
        // corner, horizontal and vertical panels repeat this structure.
        jPanel5Layout.setHorizontalGroup(
            jPanel5Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel5Layout.createSequentialGroup()
                .addGroup(jPanel5Layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(jPanel5Layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(jPanel6, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addGroup(jPanel5Layout.createSequentialGroup()
                        .addGap(34, 34, 34)
                        .addComponent(selectAbbreviatoryFileBtn)))
                .addContainerGap())
        );
        jPanel5Layout.setVerticalGroup(
            jPanel5Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel5Layout.createSequentialGroup()
                .addComponent(jPanel6, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(selectAbbreviatoryFileBtn))
        );

        jPanel9.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(EditFrameDialog.class, "EditFrameDialog.jPanel9.border.title"))); // NOI18N

        jPanel10.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(EditFrameDialog.class, "EditFrameDialog.jPanel10.border"))); // NOI18N

        cornerLabel.setHorizontalAlignment(SwingConstants.CENTER);
        cornerLabel.setText(NbBundle.getMessage(EditFrameDialog.class, "EditFrameDialog.cornerLabel.text")); // NOI18N
        cornerLabel.setHorizontalTextPosition(SwingConstants.CENTER);

        GroupLayout jPanel10Layout = new GroupLayout(jPanel10);
        jPanel10.setLayout(jPanel10Layout);
        jPanel10Layout.setHorizontalGroup(
            jPanel10Layout.createParallelGroup(Alignment.LEADING)
            .addComponent(cornerLabel, GroupLayout.DEFAULT_SIZE, 118, Short.MAX_VALUE)
        );
        jPanel10Layout.setVerticalGroup(
            jPanel10Layout.createParallelGroup(Alignment.LEADING)
            .addComponent(cornerLabel, GroupLayout.DEFAULT_SIZE, 95, Short.MAX_VALUE)
        );

        selectCorneFileBtn1.setText(NbBundle.getMessage(EditFrameDialog.class, "EditFrameDialog.selectCorneFileBtn1.text")); // NOI18N
        selectCorneFileBtn1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                selectCorneFileBtn1ActionPerformed(evt);
            }
        });

        GroupLayout jPanel9Layout = new GroupLayout(jPanel9);
        jPanel9.setLayout(jPanel9Layout);
        jPanel9Layout.setHorizontalGroup(
            jPanel9Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel9Layout.createSequentialGroup()
                .addGroup(jPanel9Layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(jPanel9Layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(jPanel10, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addGroup(jPanel9Layout.createSequentialGroup()
                        .addGap(33, 33, 33)
                        .addComponent(selectCorneFileBtn1)))
                .addContainerGap())
        );
        jPanel9Layout.setVerticalGroup(
            jPanel9Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel9Layout.createSequentialGroup()
                .addComponent(jPanel10, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(selectCorneFileBtn1))
        );

        jPanel11.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(EditFrameDialog.class, "EditFrameDialog.jPanel11.border.title"))); // NOI18N

        jPanel12.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(EditFrameDialog.class, "EditFrameDialog.jPanel12.border"))); // NOI18N

        horizontalLabel.setHorizontalAlignment(SwingConstants.CENTER);
        horizontalLabel.setText(NbBundle.getMessage(EditFrameDialog.class, "EditFrameDialog.horizontalLabel.text")); // NOI18N
        horizontalLabel.setHorizontalTextPosition(SwingConstants.CENTER);

        GroupLayout jPanel12Layout = new GroupLayout(jPanel12);
        jPanel12.setLayout(jPanel12Layout);
        jPanel12Layout.setHorizontalGroup(
            jPanel12Layout.createParallelGroup(Alignment.LEADING)
            .addComponent(horizontalLabel, GroupLayout.DEFAULT_SIZE, 118, Short.MAX_VALUE)
        );
        jPanel12Layout.setVerticalGroup(
            jPanel12Layout.createParallelGroup(Alignment.LEADING)
            .addComponent(horizontalLabel, GroupLayout.DEFAULT_SIZE, 95, Short.MAX_VALUE)
        );

        selectHorizontalFileBtn.setText(NbBundle.getMessage(EditFrameDialog.class, "FrameDialog.selectFrameBtn1.text")); // NOI18N
        selectHorizontalFileBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                selectHorizontalFileBtnActionPerformed(evt);
            }
        });

        GroupLayout jPanel11Layout = new GroupLayout(jPanel11);
        jPanel11.setLayout(jPanel11Layout);
        jPanel11Layout.setHorizontalGroup(
            jPanel11Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel11Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel11Layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(jPanel11Layout.createSequentialGroup()
                        .addComponent(jPanel12, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addContainerGap())
                    .addGroup(Alignment.TRAILING, jPanel11Layout.createSequentialGroup()
                        .addComponent(selectHorizontalFileBtn)
                        .addGap(31, 31, 31)))
            )
        );
        jPanel11Layout.setVerticalGroup(
            jPanel11Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel11Layout.createSequentialGroup()
                .addComponent(jPanel12, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(selectHorizontalFileBtn))
        );

        jPanel13.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(EditFrameDialog.class, "EditFrameDialog.jPanel13.border.title"))); // NOI18N

        jPanel14.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(EditFrameDialog.class, "EditFrameDialog.jPanel14.border"))); // NOI18N

        verticalLabel.setHorizontalAlignment(SwingConstants.CENTER);
        verticalLabel.setText(NbBundle.getMessage(EditFrameDialog.class, "EditFrameDialog.verticalLabel.text")); // NOI18N
        verticalLabel.setHorizontalTextPosition(SwingConstants.CENTER);

        GroupLayout jPanel14Layout = new GroupLayout(jPanel14);
        jPanel14.setLayout(jPanel14Layout);
        jPanel14Layout.setHorizontalGroup(
            jPanel14Layout.createParallelGroup(Alignment.LEADING)
            .addComponent(verticalLabel, GroupLayout.DEFAULT_SIZE, 118, Short.MAX_VALUE)
        );
        jPanel14Layout.setVerticalGroup(
            jPanel14Layout.createParallelGroup(Alignment.LEADING)
            .addComponent(verticalLabel, GroupLayout.DEFAULT_SIZE, 95, Short.MAX_VALUE)
        );

        selectVerticalFileBtn1.setText(NbBundle.getMessage(EditFrameDialog.class, "EditFrameDialog.selectVerticalFileBtn1.text")); // NOI18N
        selectVerticalFileBtn1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                selectVerticalFileBtn1ActionPerformed(evt);
            }
        });

        GroupLayout jPanel13Layout = new GroupLayout(jPanel13);
        jPanel13.setLayout(jPanel13Layout);
        jPanel13Layout.setHorizontalGroup(
            jPanel13Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel13Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel13Layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(jPanel13Layout.createSequentialGroup()
                        .addComponent(jPanel14, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addContainerGap())
                    .addGroup(Alignment.TRAILING, jPanel13Layout.createSequentialGroup()
                        .addComponent(selectVerticalFileBtn1)
                        .addGap(30, 30, 30)))
            )
        );
        jPanel13Layout.setVerticalGroup(
            jPanel13Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel13Layout.createSequentialGroup()
                .addComponent(jPanel14, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(selectVerticalFileBtn1))
        );

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(jPanel2Layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(jPanel5, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(jPanel9, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.UNRELATED)
                        .addComponent(jPanel11, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.UNRELATED)
                        .addComponent(jPanel13, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                    .addComponent(jSeparator1, GroupLayout.PREFERRED_SIZE, 829, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The four image panels are forced to the same width, so the previews line up in equal
        // columns.
        jPanel2Layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {jPanel11, jPanel13, jPanel5, jPanel9});

        // Vertically the separator sits on top and the four image panels share the remaining
        // height.
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel2Layout.createSequentialGroup()
                .addComponent(jSeparator1, GroupLayout.PREFERRED_SIZE, 2, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel2Layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jPanel11, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel13, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel9, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel5, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        wizardBtn.setText(NbBundle.getMessage(EditFrameDialog.class, "EditFrameDialog.wizardBtn.text")); // NOI18N
        wizardBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                wizardBtnActionPerformed(evt);
            }
        });

        jLabel2.setText(NbBundle.getMessage(EditFrameDialog.class, "EditFrameDialog.jLabel2.text")); // NOI18N

        GroupLayout picPanelLayout = new GroupLayout(picPanel);
        picPanel.setLayout(picPanelLayout);
        // Two rows in the picture panel: jLabel2 with the wizard button, then the strip with the
        // four image panels, fixed at 720 wide.
        picPanelLayout.setHorizontalGroup(
            picPanelLayout.createParallelGroup(Alignment.LEADING)

            .addGroup(picPanelLayout.createSequentialGroup()
                .addGap(175, 175, 175)
                .addComponent(jLabel2, GroupLayout.PREFERRED_SIZE, 254, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(wizardBtn)
                .addGap(338, 338, 338))
            .addGroup(picPanelLayout.createSequentialGroup()
                .addGap(44, 44, 44)
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, 720, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(23, Short.MAX_VALUE))
        );
        picPanelLayout.setVerticalGroup(
            picPanelLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(picPanelLayout.createSequentialGroup()
                .addGroup(picPanelLayout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabel2, GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE)
                    .addComponent(wizardBtn))
                .addGap(18, 18, 18)
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, 205, GroupLayout.PREFERRED_SIZE)
                .addGap(13, 13, 13))
        );

        // Shadow panel: the enabling check box on one line, the four offset fields on the next.
        lightPanel.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(EditFrameDialog.class, "EditFrameDialog.lightPanel.border.title"))); // NOI18N

        leftShadowLabel.setText(NbBundle.getMessage(EditFrameDialog.class, "EditFrameDialog.leftShadowLabel.text")); // NOI18N

        // Each shadow offset is bound READ_WRITE to its own frame property and checked by
        // IntegerValidator.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, frame, ELProperty.create("${leftShadow}"), leftShadowField, BeanProperty.create("text"));
        bindingGroup.addBinding(binding);

        rightShadowLabel.setText(NbBundle.getMessage(EditFrameDialog.class, "EditFrameDialog.rightShadowLabel.text")); // NOI18N

        topShadowLabel.setText(NbBundle.getMessage(EditFrameDialog.class, "EditFrameDialog.topShadowLabel.text")); // NOI18N

        bottomShadowLabel.setText(NbBundle.getMessage(EditFrameDialog.class, "EditFrameDialog.bottomShadowLabel.text")); // NOI18N

        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, frame, ELProperty.create("${rightShadow}"), rightShadowField, BeanProperty.create("text"));
        bindingGroup.addBinding(binding);

        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, frame, ELProperty.create("${topShadow}"), topShadowField, BeanProperty.create("text"));
        bindingGroup.addBinding(binding);

        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, frame, ELProperty.create("${bottomShadow}"), bottomShadowField, BeanProperty.create("text"));
        bindingGroup.addBinding(binding);

        jCheckBox13.setText(NbBundle.getMessage(EditFrameDialog.class, "EditFrameDialog.isOpenCheckBox.text")); // NOI18N

        // The check box's selected state is bound to the frame's shadowEnable property; the offset
        // fields are not disabled by it here.
        binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, frame, ELProperty.create("${shadowEnable}"), jCheckBox13, BeanProperty.create("selected"));
        bindingGroup.addBinding(binding);

        jLabel4.setText(NbBundle.getMessage(EditFrameDialog.class, "EditFrameDialog.jLabel4.text")); // NOI18N

        GroupLayout lightPanelLayout = new GroupLayout(lightPanel);
        lightPanel.setLayout(lightPanelLayout);
        lightPanelLayout.setHorizontalGroup(
            lightPanelLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(lightPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(lightPanelLayout.createParallelGroup(Alignment.LEADING)

                    .addGroup(lightPanelLayout.createSequentialGroup()
                        .addComponent(leftShadowLabel)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(leftShadowField, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(rightShadowLabel)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(rightShadowField, GroupLayout.PREFERRED_SIZE, 46, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(topShadowLabel)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(topShadowField, GroupLayout.PREFERRED_SIZE, 47, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(bottomShadowLabel)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(bottomShadowField, GroupLayout.PREFERRED_SIZE, 48, GroupLayout.PREFERRED_SIZE))
                    .addGroup(lightPanelLayout.createSequentialGroup()
                        .addComponent(jCheckBox13)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(jLabel4)))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        lightPanelLayout.setVerticalGroup(
            lightPanelLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(lightPanelLayout.createSequentialGroup()
                .addGroup(lightPanelLayout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jCheckBox13)
                    .addComponent(jLabel4))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(lightPanelLayout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(leftShadowLabel)
                    .addComponent(leftShadowField, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addComponent(rightShadowLabel)
                    .addComponent(rightShadowField, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addComponent(topShadowLabel)
                    .addComponent(topShadowField, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addComponent(bottomShadowLabel)
                    .addComponent(bottomShadowField, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        additivePanel.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(EditFrameDialog.class, "EditFrameDialog.additivePanel.border.title"))); // NOI18N

        // The additional text area gets 5 rows and 20 columns and is placed in a scroll pane 66
        // high.
        jTextArea1.setColumns(20);
        jTextArea1.setRows(5);
        jScrollPane1.setViewportView(jTextArea1);

        GroupLayout additivePanelLayout = new GroupLayout(additivePanel);
        additivePanel.setLayout(additivePanelLayout);
        additivePanelLayout.setHorizontalGroup(
            additivePanelLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(additivePanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 577, Short.MAX_VALUE)
                .addContainerGap())
        );
        additivePanelLayout.setVerticalGroup(
            additivePanelLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(additivePanelLayout.createSequentialGroup()
                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 66, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // saveBtn is also the default button set in initDialogState, so Enter reaches this same
        // handler.
        saveBtn.setText(NbBundle.getMessage(EditFrameDialog.class, "EditFrameDialog.saveBtn.text")); // NOI18N
        saveBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                saveBtnActionPerformed(evt);
            }
        });

        closeBtn.setText(NbBundle.getMessage(EditFrameDialog.class, "EditFrameDialog.closeBtn.text")); // NOI18N
        closeBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                closeBtnActionPerformed(evt);
            }
        });

        GroupLayout jPanel7Layout = new GroupLayout(jPanel7);
        jPanel7.setLayout(jPanel7Layout);
        jPanel7Layout.setHorizontalGroup(
            jPanel7Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel7Layout.createSequentialGroup()
                .addGap(6, 6, 6)
                .addComponent(saveBtn)
                .addGap(18, 18, 18)
                .addComponent(closeBtn)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel7Layout.setVerticalGroup(
            jPanel7Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel7Layout.createSequentialGroup()
                .addGap(22, 22, 22)
                .addGroup(jPanel7Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(saveBtn)
                    .addComponent(closeBtn))
                .addContainerGap(25, Short.MAX_VALUE))
        );

        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        // The main column stacks, from top to bottom, base info, selections, prices beside
        // shadows, pictures, then notes beside the save and close buttons.
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel3Layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(picPanel, GroupLayout.PREFERRED_SIZE, 799, GroupLayout.PREFERRED_SIZE)
                    .addComponent(selectedPanel, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addComponent(basePanel, GroupLayout.PREFERRED_SIZE, 809, GroupLayout.PREFERRED_SIZE)
                    .addGroup(jPanel3Layout.createSequentialGroup()
                        .addComponent(additivePanel, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(jPanel7, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel3Layout.createSequentialGroup()
                        .addComponent(basePanel2, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(lightPanel, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        // basePanel is fixed at 52 high; the other sections use their preferred heights.
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addComponent(basePanel, GroupLayout.PREFERRED_SIZE, 52, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(selectedPanel, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel3Layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(basePanel2, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lightPanel, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(picPanel, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(jPanel3Layout.createParallelGroup(Alignment.TRAILING)
                    .addGroup(jPanel3Layout.createSequentialGroup()
                        .addComponent(additivePanel, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap())
                    .addGroup(jPanel3Layout.createSequentialGroup()
                        .addComponent(jPanel7, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                        .addGap(37, 37, 37))))
        );

        GroupLayout infoPanelLayout = new GroupLayout(infoPanel);
        infoPanel.setLayout(infoPanelLayout);
        infoPanelLayout.setHorizontalGroup(
            infoPanelLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(infoPanelLayout.createSequentialGroup()
                .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        infoPanelLayout.setVerticalGroup(
            infoPanelLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(infoPanelLayout.createSequentialGroup()
                .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The content pane holds only infoPanel, at its preferred size.
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addComponent(infoPanel, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addComponent(infoPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        );

        // Activates every binding at once after all are added, copying the frame's current values
        // into the widgets; until this call edits do not reach the frame.
        bindingGroup.bind();

        // Sizes the dialog to its preferred layout; center() in the constructors relies on this
        // size.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Opens the style management dialog and, once setVisible returns, rebuilds the style list from
     * the service.
     */
    private void manageStyleBtnActionPerformed(final ActionEvent evt) {//GEN-FIRST:event_manageStyleBtnActionPerformed

        new EditStyleDialog().setVisible(true);
        // A new DefaultComboBoxModel built from an array starts with its first element selected,
        // if there is one, so the shown selection can change after this reload.
        style.setModel(new DefaultComboBoxModel(styleService.findAll().toArray()));
    }//GEN-LAST:event_manageStyleBtnActionPerformed

    /**
     * Lets the user pick the vertical image; the chooser returns a path string.
     */
    private void selectVerticalFileBtn1ActionPerformed(final ActionEvent evt) {//GEN-FIRST:event_selectVerticalFileBtn1ActionPerformed
        final String path = CustomFileChooser.loadImageFile();
        // An empty path leaves the current image and frame path unchanged.
        if(!path.isEmpty()) {
            this.setVerticalFile(new File(path));
        }
    }//GEN-LAST:event_selectVerticalFileBtn1ActionPerformed

    /**
     * Same pattern for the horizontal image: non-empty path goes to setHorizontalFile.
     */
    private void selectHorizontalFileBtnActionPerformed(final ActionEvent evt) {//GEN-FIRST:event_selectHorizontalFileBtnActionPerformed
        final String path = CustomFileChooser.loadImageFile();
        if(!path.isEmpty()) {
            this.setHorizontalFile(new File(path));
        }
    }//GEN-LAST:event_selectHorizontalFileBtnActionPerformed

    /**
     * Same pattern for the corner image: non-empty path goes to setCornerFile.
     */
    private void selectCorneFileBtn1ActionPerformed(final ActionEvent evt) {//GEN-FIRST:event_selectCorneFileBtn1ActionPerformed
        final String path = CustomFileChooser.loadImageFile();
        if(!path.isEmpty()) {
            this.setCornerFile(new File(path));
        }
    }//GEN-LAST:event_selectCorneFileBtn1ActionPerformed

    /**
     * Closes without saving; bound edits already written into the frame are not rolled back here.
     */
    private void closeBtnActionPerformed(final ActionEvent evt) {//GEN-FIRST:event_closeBtnActionPerformed
        dispose();
    }//GEN-LAST:event_closeBtnActionPerformed

    /**
     * Saves only after the validators pass and the number is not held by another frame; the write
     * runs on a SwingWorker while a wait dialog is shown, and the dialog closes only from done().
     */
    private void saveBtnActionPerformed(final ActionEvent evt) {//GEN-FIRST:event_saveBtnActionPerformed
        // When validation fails nothing happens here; any feedback comes from the validators.
        if(validators.validate()) {
            // The number is read from the field, which the binding keeps in step with the frame's
            // number property.
            final String frameNumber = numberField.getText();
            final Frame frame1;
            // A different frame with this number blocks the save. Example: editing frame A1
            // without changing the number finds A1 itself, equal to frame, so it passes; creating
            // a new frame with number A1 finds the stored A1, which is not the new frame, so the
            // error is shown.
            if((frame1 = frameService.findByNumber(frameNumber))!= null
                    && !frame1.equals(frame)) {
                
                // Error message text is read from the bundle and shown through the platform
                // DialogDisplayer.
                final NotifyDescriptor.Message errorMessage = new NotifyDescriptor.Message(
                                NbBundle.getMessage(EditFrameDialog.class, "SameNumberFrameFileExist"),
                                NotifyDescriptor.ERROR_MESSAGE);
                DialogDisplayer.getDefault().notify(errorMessage);
                
                // Focus goes back to the number field and the handler returns before anything is
                // written.
                numberField.requestFocus();
                return;
            }
            
            // Named reference used by done(), where this refers to the worker.
            final EditFrameDialog dialog = this;

            final JWaitDialog waitDialog = new JWaitDialog();
            waitDialog.setMessage(NbBundle.getMessage(EditFrameDialog.class, "EditFrameDialog.waitDialog.txt"));
            // The writes run in doInBackground; refreshing the views and closing run in done(),
            // which SwingWorker runs on the event dispatch thread.
            final SwingWorker worker = new SwingWorker() {
                
                @Override
                protected Object doInBackground(){
                    
                    // Image files are stored before the entity is saved, so the entity save runs
                    // after the image work for the same frame.
                    imageResourceService.saveFrameFile(frame);
                    
                    // Persists the bound frame, including the paths the image setters wrote into
                    // it.
                    frameService.save(frame);
                    return null;
                }
                
                @Override
                protected void done(){
                    // When saveFailed returns true, done() stops here: nothing is refreshed and
                    // neither this dialog nor the one it passes is disposed by the lines below.
                    if (saveFailed(this, waitDialog, saveBtn)) {
                        return;
                    }

                    // Only a dialog opened from a list has an owner to refresh.
                    if(listFrameDialog != null) {
                        listFrameDialog.refreshTable();
                    }

                    // The frame top component is refreshed only if one is currently open.
                    final FrameTopComponent instance = FrameTopComponent.getOpened();
                    if(instance != null) {
                        instance.refresh();
                    }
                    
                    // An open image explorer is told about the frame: added in create mode,
                    // updated in edit mode.
                    final FrameImageExplorerTopComponent explorer = FrameImageExplorerTopComponent.getOpened();
                    
                    if(explorer != null) {
                        if(create) {
                            explorer.addFrame(frame);
                        } else {
                            explorer.updateFrame(frame);
                        }    
                    }
                    
                    // Wait dialog is closed before the edit dialog, after all refreshes have run.
                    waitDialog.dispose();
                    
                    // Closes this dialog only on the success path; on failure it stays open for
                    // another attempt.
                    dialog.dispose();


                }
            };
            // Started before the wait dialog is shown, so that, if showing it blocks, the save is
            // already running and done() can close it.
            worker.execute();
            // Disabled right after the save starts, so a second click or Enter press cannot start
            // a second save while this one runs.
            saveBtn.setEnabled(false);
            
            // Shown last; done() is where it is disposed.
            waitDialog.setVisible(true);
            
        } 
    }//GEN-LAST:event_saveBtnActionPerformed

    /**
     * Opens the provider management dialog, then rebuilds the provider list from the service when
     * setVisible returns.
     */
    private void manageProviderBtnActionPerformed(final ActionEvent evt) {//GEN-FIRST:event_manageProviderBtnActionPerformed
        new EditProviderDialog().setVisible(true);
        provider.setModel(new DefaultComboBoxModel(providerService.findAll().toArray()));
    }//GEN-LAST:event_manageProviderBtnActionPerformed

    /**
     * Opens the material management dialog, then rebuilds the material list; the new model starts
     * on its first element, if any.
     */
    private void editMaterialBtnActionPerformed(final ActionEvent evt) {//GEN-FIRST:event_editMaterialBtnActionPerformed
        new EditMaterialDialog().setVisible(true);
        material.setModel(new DefaultComboBoxModel(materialService.findAll().toArray()));
    }//GEN-LAST:event_editMaterialBtnActionPerformed

    /**
     * Same chooser pattern for the abbreviatory image; a non-empty path goes to
     * setAbbreviatoryFile.
     */
    private void selectAbbreviatoryFileBtnActionPerformed(final ActionEvent evt) {//GEN-FIRST:event_selectAbbreviatoryFileBtnActionPerformed
        final String path = CustomFileChooser.loadImageFile();
        if(!path.isEmpty()) {
            this.setAbbreviatoryFile(new File(path));
        }
    }//GEN-LAST:event_selectAbbreviatoryFileBtnActionPerformed

    /**
     * Opens FrameGenerateDialog with this dialog as its argument; no image or field is changed in
     * this handler itself.
     */
    private void wizardBtnActionPerformed(final ActionEvent evt) {//GEN-FIRST:event_wizardBtnActionPerformed
        new FrameGenerateDialog(this).setVisible(true);
    }//GEN-LAST:event_wizardBtnActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JLabel abbreviatoryLabel;
    private JPanel additivePanel;
    private JPanel basePanel;
    private JPanel basePanel2;
    private JTextField bottomShadowField;
    private JLabel bottomShadowLabel;
    private CheckBoxListRender checkBoxListRender;
    private JButton closeBtn;
    private JLabel cornerLabel;
    private CraftNameRender craftNameRender;
    private JButton editMaterialBtn;
    /**
     * The bean every binding and file setter writes to; it is assigned from frameIn at the start
     * of initComponents, so the image setters must not run before that method.
     */
    private Frame frame;
    private JTextField heightField;
    private JLabel heightLabel;
    private JLabel horizontalLabel;
    private JPanel infoPanel;
    private JTextField innerWidthField;
    private JLabel innerWidthLabel;
    /**
     * Bound to the frame's shadowEnable property.
     */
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
    /**
     * Selected item bound to the frame's material; its list is rebuilt after the material dialog
     * closes.
     */
    private JComboBox material;
    private JLabel materialLabel;
    private MaterialNameRender materialNameRender;
    private JTextField nameField;
    private JLabel nameLabel;
    private JTextField numberField;
    private JLabel numberLabel;
    private JPanel picPanel;
    private JTextField preferentialPriceField;
    /**
     * Selected item bound to the frame's provider; its list is rebuilt after the provider dialog
     * closes.
     */
    private JComboBox provider;
    private ProviderNameRender providerNameRender;
    private JTextField rightShadowField;
    private JLabel rightShadowLabel;
    /**
     * Default button; disabled while a save is running.
     */
    private JButton saveBtn;
    private JButton selectAbbreviatoryFileBtn;
    private JButton selectCorneFileBtn1;
    private JButton selectHorizontalFileBtn;
    private JButton selectVerticalFileBtn1;
    private JPanel selectedPanel;
    /**
     * Selected item bound to the frame's style; its list is rebuilt after the style dialog closes.
     */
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
    // End of variables declaration//GEN-END:variables


}
