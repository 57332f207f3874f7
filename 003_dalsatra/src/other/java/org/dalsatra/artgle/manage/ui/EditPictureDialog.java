/*
 * Implements a modal Swing dialog that creates or edits one Picture record together with its
 * image. Each constructor first fills empty craft, artist, provider and category references with
 * defaults. It then builds the form, attaches validators, and shows a preview: the stored image
 * when editing, or a downloaded one for a NetPicture. Form widgets are tied to the shared picture
 * bean through a Beans Binding group, so typing changes the entity in memory, while key listeners
 * keep print width and height in the image's proportion. Saving validates the form, refuses a
 * number already used by another picture, then stores the entity and image on a SwingWorker and
 * refreshes either the owning list dialog or the explorer views.
 */
package org.dalsatra.artgle.manage.ui;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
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
import org.dalsatra.artgle.image.editor.EditImageDialog;
import org.dalsatra.artgle.image.editor.ImageSetter;
import org.dalsatra.artgle.model.CategoryListModel;
import org.dalsatra.artgle.net.NetPicture;
import org.dalsatra.artgle.picture.PictureExplorerTopComponent;
import org.dalsatra.artgle.render.ArtistNameRender;
import org.dalsatra.artgle.render.CategoryNameRender;
import org.dalsatra.artgle.render.CheckBoxListRender;
import org.dalsatra.artgle.render.CraftNameRender;
import org.dalsatra.artgle.render.ProviderNameRender;
import org.dalsatra.artgle.services.ArtistService;
import org.dalsatra.artgle.services.CategoryService;
import org.dalsatra.artgle.services.CraftService;
import org.dalsatra.artgle.services.PictureService;
import org.dalsatra.artgle.services.ProviderService;
import org.dalsatra.artgle.services.ServiceLocator;
import org.dalsatra.artgle.utils.ImageUtil;
import org.dalsatra.artgle.utils.NetworkUtil;
import org.dalsatra.ui.FooterProvider;
import org.dalsatra.ui.ImageFileChooser;
import org.dalsatra.ui.JCenterDialog;
import org.dalsatra.ui.JWaitDialog;
import org.jdesktop.beansbinding.BindingGroup;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.NbBundle;

/**
 * Implements ImageSetter so that EditImageDialog can hand an edited image back through setImage.
 * The create flag decides between save and merge when saving, and it also picks the dialog title.
 */
public class EditPictureDialog extends JCenterDialog implements ImageSetter {
	/**
	 * Factor from image pixels to the default print size that updateImage writes into empty size
	 * fields. For example, a 2000-pixel-wide image gives 2000 × 0.035 = 70 after truncation to
	 * int.
	 */
	public static final float CM_PIXEL = 0.035f;
	/**
	 * Every service is looked up through ServiceLocator in field initializers. Field initializers
	 * run before any constructor body, so initPicture and initComponents can already use these
	 * services.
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
	 * True when the dialog builds a new picture. The save worker then calls save instead of merge,
	 * updateTitle shows the create text, and the image edit button starts disabled.
	 */
	private boolean create;
	/**
	 * Optional owner. When it is set, a successful save refreshes only its table; when it is null,
	 * the category view, the picture explorer and the footer count are refreshed instead.
	 */
	private  ListPictureDialog listPictureDialog;
	/**
	 * The entity being created or edited. initComponents copies this reference into picture, so
	 * both fields point at the same object that the bindings read from and write into.
	 */
	private  Picture pictureIn;
	/**
	 * Holds the field checks registered by addValidators. The save button proceeds only when
	 * validate() returns true.
	 */
	private  Validators validators = new Validators();

	/**
	 * The full-size image behind the preview. It is written by the constructors, the file chooser
	 * and setImage, and read by the ratio listeners, the image editor and the save worker.
	 */
	private  BufferedImage image;
	/**
	 * Absolute path of the image source: the stored file when editing, the download file for a
	 * NetPicture, or the chooser's result.
	 */
	private  String imageFilePath;

	/**
	 * Create mode with an owning list dialog, starting from a blank Picture.
	 */
	public EditPictureDialog(ListPictureDialog dialog) {
		this(dialog, new Picture(), true);
	}
	/**
	 * Create mode without an owner, so a successful save refreshes the explorer views instead of a
	 * list.
	 */
	public EditPictureDialog() {
		this(null, new Picture(), true);
	}

	/**
	 * Edit mode for an existing picture without an owner.
	 */
	public EditPictureDialog(Picture picture) {
		this(null, picture, false);
	}
	/**
	 * Edit mode whose successful save refreshes the given list dialog's table.
	 */
	public EditPictureDialog(ListPictureDialog dialog, Picture picture) {
		this(dialog, picture, false);
	}

	/**
	 * Shared constructor; the order of steps matters. initPicture must fill defaults before
	 * initComponents binds the combo boxes to the entity, addValidators needs the widgets that
	 * initComponents creates, and updateTitle reads the final create flag.
	 */
	public EditPictureDialog(ListPictureDialog listPictureDialog, Picture pictureIn, boolean create) {
		this.create = false;
		this.setModal(true);
		this.listPictureDialog = listPictureDialog;
		this.pictureIn = pictureIn;
		// Fills missing craft, artist, provider and category before any binding reads them.
		initPicture();
		this.create = create;
		// Creates all widgets and bindings; widget fields are null until this runs.
		initComponents();
		addValidators();
		center();
		updateTitle();
		if (!create) {
			// Edit mode loads the stored image for this picture and shows it scaled to 280×280 as
			// the preview.
			image = imageLoadService.loadPictureImage(pictureIn);
			imageLabel.setIcon(new ImageIcon(ImageUtil.resize(image, 280, 280)));
		}
		if(this.create){
			// With no image yet there is nothing to edit; updateImage enables the button once an
			// image is chosen.
			editImageBtn.setEnabled(false);
		}else{
			// Edit mode remembers where the stored image file lives.
			File pictureImageFile = imageResourceService.getPictureFile(pictureIn);
			imageFilePath = pictureImageFile.getAbsolutePath();
		}
	}

	/**
	 * Builds a create-mode dialog from a remote picture. The entity comes from constructPiccture,
	 * and the image is read from the local download file kept for the picture's number, which is
	 * fetched from getImageUrl first when needed.
	 */
	public EditPictureDialog(NetPicture netPicture) {
		this.setModal(true);
		// The entity is built from the NetPicture, and create is set before initComponents so the
		// bindings, the title and the save path all treat it as a new record.
		this.pictureIn = netPicture.constructPiccture();
		this.create = true;
		// Only empty references are filled, so values already supplied by the NetPicture are kept.
		initPicture();
		initComponents();
		addValidators();
		center();
		updateTitle();
		File pictureImageFile = imageResourceService.getDownloadPictureImageFile(netPicture.getNumber());
        // download the image unless a non-empty local copy already exists
        if (pictureImageFile == null || !pictureImageFile.exists() || 
            pictureImageFile.exists() && pictureImageFile.length() == 0) {
            NetworkUtil.download(netPicture.getImageUrl(), pictureImageFile.getAbsolutePath());
        }
        // The preview and image field come from the local file, whether it existed already or was
        // just downloaded.
        image = imageLoadService.loadImage(pictureImageFile);
        imageLabel.setIcon(new ImageIcon(ImageUtil.resize(image, 280, 280)));
        imageFilePath = pictureImageFile.getAbsolutePath();
	}


    /**
     * Fills each empty reference with the first element returned by findAll(0, 1) from its
     * service, and leaves the field unchanged when that list is empty. The category is chosen
     * after the craft so it can be taken from the craft's own categories; only when no craft is
     * set does it fall back to any category. When the chosen source is empty, the category is set
     * to null. Example: a blank Picture, whose first craft has a non-empty category set, gets that
     * craft and the first category that the set's iterator returns.
     */
    public void initPicture() {
		if (pictureIn.getCraft() == null) {
			List crafts = craftService.findAll(0, 1);
			if (!crafts.isEmpty()) {
				pictureIn.setCraft((Craft) crafts.get(0));
			}
		}
		if (pictureIn.getArtist() == null) {
			List artists = artistService.findAll(0, 1);
			if (!artists.isEmpty()) {
				pictureIn.setArtist((Artist) artists.get(0));
			}
		}
		if (pictureIn.getProvider() == null) {
			List providers = providerService.findAll(0, 1);
			if (!providers.isEmpty()) {
				pictureIn.setProvider((Provider) providers.get(0));
			}
		}
		// Runs after the craft step, so a craft assigned just above already decides where the
		// category comes from.
		if (pictureIn.getCategory() == null) {
			Category category = null;
			if (pictureIn.getCraft() != null) {
				Set craftCategories = pictureIn.getCraft().getCategorys();
				if (!craftCategories.isEmpty()) {
					category = (Category) craftCategories.iterator().next();
				}
			} else {
				List categories = categoryService.findAll(0, 1);
				if (!categories.isEmpty()) {
					category = (Category) categories.get(0);
				}
			}
			// Reached with null when the selected source had no category, which leaves the
			// category empty.
			pictureIn.setCategory(category);
		}
	}

	/**
	 * Name and number must be non-empty, and the three prices and two print sizes must parse as
	 * floats. The print-size validators also get an extra true flag, whose meaning is defined in
	 * FloatValidator. ImageValidator checks the preview label. Each field's display name for
	 * messages comes from the resource bundle.
	 */
	private void addValidators() {
		validators.add(new RequiredValidator(this, nameField, NbBundle.getMessage(getClass(), "EditPictureDialog.nameField.name")));
		validators.add(new RequiredValidator(this, numberField, NbBundle.getMessage(getClass(), "EditPictureDialog.numberField.name")));
		validators.add(new FloatValidator(this, preferentialPriceField, NbBundle.getMessage(getClass(), "EditPictureDialog.preferentialPriceField.name")));
		validators.add(new FloatValidator(this, marketPriceField, NbBundle.getMessage(getClass(), "EditPictureDialog.marketPriceField.name")));
		validators.add(new FloatValidator(this, wholesalePriceField, NbBundle.getMessage(getClass(), "EditPictureDialog.wholesalePriceField.name")));
		validators.add(new FloatValidator(this, printHeightField, NbBundle.getMessage(getClass(), "EditPictureDialog.printHeightField.name"), true));
		validators.add(new FloatValidator(this, printWidthField, NbBundle.getMessage(getClass(), "EditPictureDialog.printWidthField.name"), true));
		validators.add(new ImageValidator(imageLabel, NbBundle.getMessage(getClass(), "EditPictureDialog.imageLabel.name")));
	}

	/**
	 * Reloads the category list for the picture's current craft and reselects the picture's
	 * category by matching ids. It expects a craft, because getCraft().getId() is dereferenced
	 * directly. An empty list leaves an empty model, and a category missing from the list leaves
	 * no index set. Example: a list with ids [4, 7, 9] and a category with id 7 stops the loop at
	 * index 1.
	 */
	private void updateCategoryComboBox() {
		List list = categoryService.findByCraft(pictureIn.getCraft().getId());
		categoryComboBox.setModel(new CategoryListModel(list));
		if (list.isEmpty()) {
			return;
		}
		Category category = pictureIn.getCategory();
		boolean found = false;
		int index = 0;
		if (category != null) {
			for (Iterator iterator = list.iterator(); iterator.hasNext();) {
				Category category1;
				// Ids are compared with equals, so a different entity instance with the same id
				// still matches.
				if ((category1 = (Category) iterator.next()).getId().equals(category.getId())) {
					found = true;
					break;
				}
				index++;
			}

		}
		if (found) {
			categoryComboBox.setSelectedIndex(index);
		}
	}

	/**
	 * Chooses the bundle text for the title from the create flag.
	 */
	private void updateTitle() {
		if (create) {
			setTitle(NbBundle.getMessage(EditPictureDialog.class, "CreatePicture"));
		} else {
			setTitle(NbBundle.getMessage(EditPictureDialog.class, "EditPicture"));
		}
	}

	/**
	 * Builds every widget and ties each editable one to the matching property of picture with a
	 * READ_WRITE auto binding. It attaches the listeners and lays out four titled panels inside
	 * infoPanel. Only after every binding is registered does it call bindingGroup.bind(), which
	 * copies the entity's values into the widgets, and then pack() sizes the dialog.
	 */
	private  void initComponents() {
		bindingGroup = new BindingGroup();
		checkBoxListRender = new CheckBoxListRender();
		// Must be assigned before the bindings below, which all use picture as their source.
		picture = pictureIn;
		artistNameRender = new ArtistNameRender();
		craftNameRender = new CraftNameRender();
		categoryNameRender = new CategoryNameRender();
		providerNameRender = new ProviderNameRender();
		infoPanel = new JPanel();
		basePanel = new JPanel();
		nameLabel = new JLabel();
		nameField = new JTextField();
		numberLabel = new JLabel();
		numberField = new JTextField();
		printWidthField = new JTextField();
		printWidthLabel = new JLabel();
		printHeightLabel = new JLabel();
		printHeightField = new JTextField();
		wholesalePriceLabel = new JLabel();
		wholesalePriceField = new JTextField();
		unitLabel = new JLabel();
		unitLabel2 = new JLabel();
		marketPriceLabel = new JLabel();
		marketPriceField = new JTextField();
		preferentialPriceLabel = new JLabel();
		preferentialPriceField = new JTextField();
		biliCheckbox = new JCheckBox();
		categoryPanel = new JPanel();
		craftLabel = new JLabel();
		craftComboBox = new JComboBox();
		categoryLabel = new JLabel();
		categoryComboBox = new JComboBox();
		jLabel1 = new JLabel();
		artistCombox = new JComboBox();
		jLabel2 = new JLabel();
		providerCombox = new JComboBox();
		editCraftBtn = new JButton();
		editArtistBtn = new JButton();
		editCategoryBtn = new JButton();
		editProviderBtn = new JButton();
		addedPanel = new JPanel();
		jScrollPane3 = new JScrollPane();
		jTextArea1 = new JTextArea();
		picPanel = new JPanel();
		selectPictureBtn = new JButton();
		fileLabel = new JLabel();
		jPanel1 = new JPanel();
		imageLabel = new JLabel();
		editImageBtn = new JButton();
		saveBtn = new JButton();
		closeBtn = new JButton();
		// Renderer labels are set from the bundle; the renderers display entity names in the combo
		// boxes.
		checkBoxListRender.setText(NbBundle.getMessage(EditPictureDialog.class, "PictureDialog.checkBoxListRender.text"));
		artistNameRender.setText(NbBundle.getMessage(EditPictureDialog.class, "EditPictureDialog.artistNameRender.text"));
		craftNameRender.setText(NbBundle.getMessage(EditPictureDialog.class, "EditPictureDialog.craftNameRender.text"));
		categoryNameRender.setText(NbBundle.getMessage(EditPictureDialog.class, "EditPictureDialog.categoryNameRender.text"));
		providerNameRender.setText(NbBundle.getMessage(EditPictureDialog.class, "EditPictureDialog.providerNameRender.text"));
		// Outer border titled in bold 12-point Dialog font with a blue title colour.
		infoPanel.setBorder(BorderFactory.createTitledBorder(null, NbBundle.getMessage(EditPictureDialog.class, "EditPictureDialog.infoPanel.border.title"), 0, 0, new Font("Dialog", 1, 12), new Color(0, 0, 204)));
		basePanel.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(EditPictureDialog.class, "EditPictureDialog.basePanel.border.title")));
		nameLabel.setText(NbBundle.getMessage(EditPictureDialog.class, "PictureDialog.nameLabel.text"));
		org.jdesktop.beansbinding.ELProperty nameFieldBinding = org.jdesktop.beansbinding.ELProperty.create("${name}");
		// READ_WRITE keeps the text field and the name property in sync in both directions; the
		// trailing string argument is only the binding's name.
		org.jdesktop.beansbinding.AutoBinding nameFieldAutoBinding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, picture, nameFieldBinding, nameField, org.jdesktop.beansbinding.BeanProperty.create("text"), "\u540d\u79f0");
		bindingGroup.addBinding(nameFieldAutoBinding);
		numberLabel.setText(NbBundle.getMessage(EditPictureDialog.class, "PictureDialog.numberLabel.text"));
		org.jdesktop.beansbinding.ELProperty numberFieldBinding = org.jdesktop.beansbinding.ELProperty.create("${number}");
		org.jdesktop.beansbinding.AutoBinding numberFieldAutoBinding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, picture, numberFieldBinding, numberField, org.jdesktop.beansbinding.BeanProperty.create("text"), "\u7f16\u53f7");
		bindingGroup.addBinding(numberFieldAutoBinding);
		org.jdesktop.beansbinding.ELProperty printWidthFieldBinding = org.jdesktop.beansbinding.ELProperty.create("${printWidth}");
		org.jdesktop.beansbinding.AutoBinding printWidthFieldAutoBinding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, picture, printWidthFieldBinding, printWidthField, org.jdesktop.beansbinding.BeanProperty.create("text"),"\u6253\u5370\u5bbd\u5ea6");
        bindingGroup.addBinding(printWidthFieldAutoBinding);
        // keeps the print height in proportion to the image when the width is typed
        printWidthField.addKeyListener(new KeyAdapter() {
            public final void keyReleased(KeyEvent evt) {
				char c = evt.getKeyChar();
				if (!Character.isDigit(c)) {
					getToolkit().beep();
                    evt.consume();
                }
				printWidthField.setBackground(Color.WHITE);
				if (biliCheckbox.isSelected() && image != null) {
					String width = printWidthField.getText();
					int widthInteger = 0;
					try {
						widthInteger = Integer.parseInt(width);
					} catch (NumberFormatException ex) {
						printWidthField.setBackground(Color.PINK);
					}
					// The cast to float keeps the fraction; integer division would turn a 1200×800
					// ratio into 1.
					float imageBili = (float) image.getWidth() / image.getHeight();
					Float height = widthInteger / imageBili;
					printHeightField.setText(height.intValue() + "");
				}
			}
		});
		printWidthLabel.setText(NbBundle.getMessage(EditPictureDialog.class, "PictureDialog.printWidthLabel.text"));
		printHeightLabel.setText(NbBundle.getMessage(EditPictureDialog.class, "PictureDialog.printHeightLabel.text"));
		org.jdesktop.beansbinding.ELProperty printHeightFieldBinding = org.jdesktop.beansbinding.ELProperty.create("${printHeight}");
		org.jdesktop.beansbinding.AutoBinding printHeightFieldAutoBinding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, picture, printHeightFieldBinding, printHeightField, org.jdesktop.beansbinding.BeanProperty.create("text"), "\u6253\u5370\u9ad8\u5ea6");
        bindingGroup.addBinding(printHeightFieldAutoBinding);
        // keeps the print width in proportion to the image when the height is typed
        printHeightField.addKeyListener(new KeyAdapter() {
            public final void keyReleased(KeyEvent evt) {
				char c = evt.getKeyChar();
                if (!Character.isDigit(c)) {
                    getToolkit().beep();
                    evt.consume();
                }
                printHeightField.setBackground(Color.WHITE);
                if (biliCheckbox.isSelected() && image != null) {
                    String height = printHeightField.getText();
                    int heightInteger = 0;
                    try {
                        heightInteger = Integer.parseInt(height);
                    } catch (NumberFormatException ex) {
                        printHeightField.setBackground(Color.PINK);
                    }
                    float imageBili = (float) image.getWidth() / image.getHeight();
                    Float width = heightInteger * imageBili;
                    printWidthField.setText(width.intValue() + "");
                }
            }
        });
        wholesalePriceLabel.setText(NbBundle.getMessage(EditPictureDialog.class, "PictureDialog.preferentialPriceLabel.text"));
		org.jdesktop.beansbinding.ELProperty wholesalePriceFieldBinding = org.jdesktop.beansbinding.ELProperty.create("${wholesalePrice}");
		org.jdesktop.beansbinding.AutoBinding wholesalePriceFieldAutoBinding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, picture, wholesalePriceFieldBinding, wholesalePriceField, org.jdesktop.beansbinding.BeanProperty.create("text"), "\u6210\u672c\u4ef7\u683c");
		bindingGroup.addBinding(wholesalePriceFieldAutoBinding);
		// Both unit labels beside the print sizes show the same bundle text.
		unitLabel.setText(NbBundle.getMessage(EditPictureDialog.class, "PictureDialog.unitLabel.text"));
		unitLabel2.setText(NbBundle.getMessage(EditPictureDialog.class, "PictureDialog.unitLabel.text"));
		marketPriceLabel.setText(NbBundle.getMessage(EditPictureDialog.class, "EditPictureDialog.marketPriceLabel.text"));
		org.jdesktop.beansbinding.ELProperty marketPriceFieldBinding = org.jdesktop.beansbinding.ELProperty.create("${marketPrice}");
		// Unlike its neighbours, this binding is created without a name argument.
		org.jdesktop.beansbinding.AutoBinding marketPriceFieldAutoBinding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, picture, marketPriceFieldBinding, marketPriceField, org.jdesktop.beansbinding.BeanProperty.create("text"));
		bindingGroup.addBinding(marketPriceFieldAutoBinding);
		preferentialPriceLabel.setText(NbBundle.getMessage(EditPictureDialog.class, "EditPictureDialog.preferentialPriceLabel.text"));
		org.jdesktop.beansbinding.ELProperty preferentialPriceFieldBinding = org.jdesktop.beansbinding.ELProperty.create("${preferentialPrice}");
		org.jdesktop.beansbinding.AutoBinding preferentialPriceFieldAutoBinding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, picture, preferentialPriceFieldBinding, preferentialPriceField, org.jdesktop.beansbinding.BeanProperty.create("text"), "\u4f18\u60e0\u4ef7\u683c");
		bindingGroup.addBinding(preferentialPriceFieldAutoBinding);
		// Proportional editing starts switched on, so the ratio listeners act right away.
		biliCheckbox.setSelected(true);
		biliCheckbox.setText(NbBundle.getMessage(EditPictureDialog.class, "EditPictureDialog.biliCheckbox.text"));
		// Three rows: name and number, then print width and height with their units and the ratio
		// checkbox, then the preferential, market and wholesale price fields.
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
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 33, Short.MAX_VALUE)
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
						.addComponent(numberField, javax.swing.GroupLayout.DEFAULT_SIZE, 159, Short.MAX_VALUE))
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
						.addComponent(unitLabel2, javax.swing.GroupLayout.DEFAULT_SIZE, 46, Short.MAX_VALUE)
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
		categoryPanel.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(EditPictureDialog.class, "EditPictureDialog.categoryPanel.border.title")));
		craftLabel.setText(NbBundle.getMessage(EditPictureDialog.class, "PictureDialog.craftLabel.text"));
		// Offers every craft. The selected item is bound to the craft property, so picking an
		// entry writes it into picture.
		craftComboBox.setModel(new DefaultComboBoxModel(craftService.findAll().toArray()));
		craftComboBox.setRenderer(craftNameRender);
		org.jdesktop.beansbinding.ELProperty craftComboBoxBinding = org.jdesktop.beansbinding.ELProperty.create("${craft}");
		org.jdesktop.beansbinding.AutoBinding craftComboBoxAutoBinding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, picture, craftComboBoxBinding, craftComboBox, org.jdesktop.beansbinding.BeanProperty.create("selectedItem"));
		bindingGroup.addBinding(craftComboBoxAutoBinding);
        // Any craft selection reloads the category list, so categories follow the chosen craft.
        // JComboBox also fires action events when the selection is set from code, so the list is
        // filled as well when bind() first sets the craft.
        craftComboBox.addActionListener(new ActionListener() {
			public final void actionPerformed(ActionEvent evt) {
				updateCategoryComboBox();
			}
		});
		categoryLabel.setText(NbBundle.getMessage(EditPictureDialog.class, "EditPictureDialog.categoryLabel.text"));
		// No model is set here; the items come only from updateCategoryComboBox.
		categoryComboBox.setRenderer(categoryNameRender);
		org.jdesktop.beansbinding.ELProperty categoryComboBoxBinding = org.jdesktop.beansbinding.ELProperty.create("${category}");
		org.jdesktop.beansbinding.AutoBinding categoryComboBoxAutoBinding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, picture, categoryComboBoxBinding, categoryComboBox, org.jdesktop.beansbinding.BeanProperty.create("selectedItem"));
		bindingGroup.addBinding(categoryComboBoxAutoBinding);
		jLabel1.setText(NbBundle.getMessage(EditPictureDialog.class, "EditPictureDialog.jLabel1.text"));
		// Artist and provider combos list every record from their services, and their selection is
		// bound straight to the entity.
		artistCombox.setModel(new DefaultComboBoxModel(artistService.findAll().toArray()));
		artistCombox.setRenderer(artistNameRender);
		org.jdesktop.beansbinding.ELProperty artistComboBoxBinding = org.jdesktop.beansbinding.ELProperty.create("${artist}");
		org.jdesktop.beansbinding.AutoBinding artistComboBoxAutoBinding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, picture, artistComboBoxBinding, artistCombox, org.jdesktop.beansbinding.BeanProperty.create("selectedItem"));
		bindingGroup.addBinding(artistComboBoxAutoBinding);
		jLabel2.setText(NbBundle.getMessage(EditPictureDialog.class, "EditPictureDialog.jLabel2.text"));
		providerCombox.setModel(new DefaultComboBoxModel(providerService.findAll().toArray()));
		providerCombox.setRenderer(providerNameRender);
		org.jdesktop.beansbinding.ELProperty providerComboBoxBinding = org.jdesktop.beansbinding.ELProperty.create("${provider}");
		org.jdesktop.beansbinding.AutoBinding providerComboBoxAutoBinding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, picture, providerComboBoxBinding, providerCombox, org.jdesktop.beansbinding.BeanProperty.create("selectedItem"));
		bindingGroup.addBinding(providerComboBoxAutoBinding);
		editCraftBtn.setText(NbBundle.getMessage(EditPictureDialog.class, "EditPictureDialog.editCraftBtn.text"));
        // Opens the craft list dialog, then rebuilds the craft model from the database. If that
        // dialog is modal, setVisible returns only after it closes, so the reload includes the
        // edits made there.
        editCraftBtn.addActionListener(new ActionListener() {
            public final void actionPerformed(ActionEvent evt) {
				new ListCraftDialog().setVisible(true);
				craftComboBox.setModel(new DefaultComboBoxModel(craftService.findAll().toArray()));
			}
		});
		editArtistBtn.setText(NbBundle.getMessage(EditPictureDialog.class, "EditPictureDialog.editArtistBtn.text"));
        editArtistBtn.addActionListener(new ActionListener() {
            public final void actionPerformed(ActionEvent evt) {
				new ListArtistDialog().setVisible(true);
				artistCombox.setModel(new DefaultComboBoxModel(artistService.findAll().toArray()));
			}
		});
		editCategoryBtn.setText(NbBundle.getMessage(EditPictureDialog.class, "EditPictureDialog.editCategoryBtn.text"));
        // After the category list dialog is used, the categories are reloaded for the current
        // craft rather than for all crafts.
        editCategoryBtn.addActionListener(new ActionListener() {
            public final void actionPerformed(ActionEvent evt) {
				new ListCategoryDialog().setVisible(true);
				updateCategoryComboBox();
			}
		});
		editProviderBtn.setText(NbBundle.getMessage(EditPictureDialog.class, "EditPictureDialog.editProviderBtn.text"));
        editProviderBtn.addActionListener(new ActionListener() {
            public final void actionPerformed(ActionEvent evt) {
				new ListProviderDialog().setVisible(true);
				providerCombox.setModel(new DefaultComboBoxModel(providerService.findAll().toArray()));
			}
		});
		// Two rows: craft with category, and artist with provider, each followed by its edit
		// button.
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
		addedPanel.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(EditPictureDialog.class, "EditPictureDialog.addedPanel.border.title")));
		jTextArea1.setColumns(20);
		jTextArea1.setRows(5);
		// The description text area is bound to the description property the same way as the text
		// fields.
		org.jdesktop.beansbinding.ELProperty jTextArea1Binding = org.jdesktop.beansbinding.ELProperty.create("${description}");
		org.jdesktop.beansbinding.AutoBinding jTextArea1AutoBinding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, picture, jTextArea1Binding, jTextArea1, org.jdesktop.beansbinding.BeanProperty.create("text"));
		bindingGroup.addBinding(jTextArea1AutoBinding);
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
				.addComponent(jScrollPane3, javax.swing.GroupLayout.DEFAULT_SIZE, 85, Short.MAX_VALUE)
				.addContainerGap())
		);
		picPanel.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(EditPictureDialog.class, "EditPictureDialog.picPanel.border.title")));
		selectPictureBtn.setText(NbBundle.getMessage(EditPictureDialog.class, "PictureDialog.selectFrameBtn.text"));
		// Stores the chosen path on the entity first; an empty path then stops before any image is
		// loaded. Otherwise the file name fills the name and number fields if they are empty, and
		// the image is loaded and shown.
		selectPictureBtn.addActionListener(new ActionListener() {
           public final void actionPerformed(ActionEvent evt) {
				imageFilePath = ImageFileChooser.getImageFileName();
				picture.setPath(imageFilePath);
                if (imageFilePath.isEmpty()) {
                    return;
                }
                // the file name without extension prefills empty name and number fields
                String fileName = FilenameUtils.getName(imageFilePath);
                // Cuts at the first dot, so photo.v2.jpg gives photo.
                fileName = fileName.substring(0, fileName.indexOf("."));
                if (nameField.getText().isEmpty()) {
                    nameField.setText(fileName);
                }
                if (numberField.getText().isEmpty()) {
                    numberField.setText(fileName);
                }
                // A chosen file is read with imageLoader, while the constructors use
                // imageLoadService. updateImage then refreshes the preview and the default print
                // sizes.
                image = imageLoader.loadImage(new File(imageFilePath));
                updateImage();
            }

		});
		fileLabel.setText(NbBundle.getMessage(EditPictureDialog.class, "PictureDialog.fileLabel.text"));
		jPanel1.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(EditPictureDialog.class, "EditPictureDialog.jPanel1.border.title")));
		// The label first shows placeholder text, which updateImage clears when it sets the icon.
		imageLabel.setHorizontalAlignment(SwingConstants.CENTER);
		imageLabel.setText(NbBundle.getMessage(EditPictureDialog.class, "EditPictureDialog.imageLabel.text"));
		imageLabel.setHorizontalTextPosition(SwingConstants.CENTER);
		javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
		jPanel1.setLayout(jPanel1Layout);
		// The preview area is laid out 280 wide and 262 tall; updateImage scales images to this
		// size.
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
		editImageBtn.setText(NbBundle.getMessage(EditPictureDialog.class, "EditPictureDialog.editImageBtn.text"));
		// Opens the image editor on the current image, with this dialog as its ImageSetter, so the
		// result comes back through setImage.
		editImageBtn.addActionListener(new ActionListener() {
            public final void actionPerformed(ActionEvent evt) {
				new EditImageDialog(EditPictureDialog.this, image).setVisible(true);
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
		saveBtn.setText(NbBundle.getMessage(EditPictureDialog.class, "EditPictureDialog.saveBtn.text"));
		// Acts only when every validator passes. findByNumber looks up the typed number; a match
		// that is not equal to picture means another record already uses it, so an error is shown
		// and focus returns to the number field. The equality test lets an edited record keep its
		// own number.
		saveBtn.addActionListener(new ActionListener() {
            public final void actionPerformed(ActionEvent evt) {
                if (validators.validate()) {
                	Picture _picture = pictureService.findByNumber(numberField.getText());
                    if (_picture != null && !_picture.equals(picture)) {
                    	NotifyDescriptor.Message message = new NotifyDescriptor.Message(
                            NbBundle.getMessage(EditPictureDialog.class, "SameNumberPictureFileExist"), 
                            NotifyDescriptor.ERROR_MESSAGE);
                        DialogDisplayer.getDefault().notify(message);
                        numberField.requestFocus();
                        return;
                    }
                    // The wait message is shown while the worker stores the data off the event
                    // thread.
                    final JWaitDialog waitDialog = new JWaitDialog();
                    waitDialog.setMessage(NbBundle.getMessage(EditPictureDialog.class, "EditPictureDialog.waitDialog.txt"));
                    SwingWorker worker = new SwingWorker() {
                    	private volatile Exception failure;
                    	// Runs on a background thread. Create mode saves the entity and then
                    	// writes the image file; any exception leaves this method and reaches
                    	// done() through get(), wrapped in an ExecutionException. Edit mode merges
                    	// the entity and writes the image, and catches any exception into failure
                    	// itself.
                    	protected final Object doInBackground() {
							if (EditPictureDialog.this.create) {
								pictureService.save(picture);
								imageResourceService.savePictureFile(picture, image);
							} else {
								try {
									pictureService.merge(picture);
									imageResourceService.savePictureFile(picture, image);
								} catch (Exception e) {
									e.printStackTrace();
									failure = e;
								}
							}
							return null;
						}

						// Runs on the event thread after the background work ends. The wait dialog
						// is closed first, whatever the outcome. A failure, caught here or in the
						// background, is shown with its toString text, and the save button is
						// enabled again so the user can retry; the dialog stays open.
						protected final void done() {
							waitDialog.dispose();
							try {
								get();
							} catch (Exception e) {
								failure = e;
							}
							if (failure != null) {
								DialogDisplayer.getDefault().notify(new NotifyDescriptor.Message(
										failure.toString(), NotifyDescriptor.ERROR_MESSAGE));
								saveBtn.setEnabled(true);
								return;
							}
							// On success, only the owning list is refreshed when there is one.
							// Otherwise the category tree and picture explorer are refreshed, and
							// the footer shows the new picture count.
							if (listPictureDialog!=null) {
								listPictureDialog.refreshTable();
							} else {
								CategoryTopComponent.findInstance().refresh();
								PictureExplorerTopComponent.findInstance().refreshAll();
								FooterProvider.setMessage(NbBundle.getMessage(EditPictureDialog.class,
										"EditPictureDialog.imageCount") + pictureService.getCount());
							}
							EditPictureDialog.this.dispose();
						}
						
					};
					// The worker is started before the wait dialog is shown. If the wait dialog is
					// modal, setVisible blocks until done() disposes it, so starting the worker
					// after that call would never happen. Save stays disabled meanwhile, so a
					// second click cannot start another write.
					worker.execute();
					saveBtn.setEnabled(false);
					waitDialog.setVisible(true);
					return;
				}
			}
		});
		closeBtn.setText(NbBundle.getMessage(EditPictureDialog.class, "EditPictureDialog.closeBtn.text"));
		// Closes without a database write. The READ_WRITE bindings have already copied typed
		// values into picture, and closing does not undo those in-memory changes.
		closeBtn.addActionListener(new ActionListener() {
			public final void actionPerformed(ActionEvent evt) {
				dispose();
			}

		});
		// The picture panel sits on the left, with the base, category and description panels
		// stacked on the right; save and close sit bottom right.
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
						.addComponent(basePanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(categoryPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(addedPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
					.addComponent(picPanel, javax.swing.GroupLayout.PREFERRED_SIZE, 378, javax.swing.GroupLayout.PREFERRED_SIZE))
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 19, Short.MAX_VALUE)
				.addGroup(infoPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
					.addComponent(closeBtn)
					.addComponent(saveBtn))
				.addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
		// The content pane holds only infoPanel, stretched to its width.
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
		// Bound only now, after every binding is registered, so the widgets receive the entity's
		// values in one pass.
		bindingGroup.bind();

		pack();
	}

	/**
	 * ImageSetter callback from the image editor: stores the image and refreshes the preview and
	 * default sizes.
	 */
	public void setImage(BufferedImage _image) {
		this.image = _image;
		updateImage();
	}

	/**
	 * Only records the path; the preview and the entity's path are not changed here.
	 */
	public void setImageFilePath(String imageFilePath) {
		this.imageFilePath = imageFilePath;
	}

	// shows the new image and derives print sizes from its pixel size where they are still 0
	private void updateImage() {
		// Marks that a new image has been supplied since the dialog opened.
		fileChanged = true;
		// An image now exists, so it can be edited, including in create mode where the button
		// started disabled.
		editImageBtn.setEnabled(true);
		imageLabel.setText("");
		// The image is scaled to the label's current laid-out size.
		imageLabel.setIcon(new ImageIcon(ImageUtil.resize(image, imageLabel.getWidth(), imageLabel.getHeight())));
		// Only a field that reads exactly "0" is replaced, so sizes the user has entered survive a
		// new image. Example: a 2000×1500 image gives a width of 70 and a height of 52 (1500 ×
		// 0.035 = 52.5, truncated).
		if (printWidthField.getText().equals("0")) {
			printWidthField.setText(new Float(image.getWidth() * CM_PIXEL).intValue() + "");
		}
		if (printHeightField.getText().equals("0")) {
			printHeightField.setText(new Float(image.getHeight() * CM_PIXEL).intValue() + "");
		}
	}
	
	
	/**
	 * Widgets created in initComponents; they stay null until that call.
	 */
	private JPanel addedPanel;
	private JComboBox artistCombox;
	private ArtistNameRender artistNameRender;
	private JPanel basePanel;
	private JCheckBox biliCheckbox;
	private JComboBox categoryComboBox;
	private JLabel categoryLabel;
	private CategoryNameRender categoryNameRender;
	private JPanel categoryPanel;
	private CheckBoxListRender checkBoxListRender;
	private JButton closeBtn;
	private JComboBox craftComboBox;
	private JLabel craftLabel;
	private CraftNameRender craftNameRender;
	private JButton editArtistBtn;
	private JButton editCategoryBtn;
	private JButton editCraftBtn;
	private JButton editImageBtn;
	private JButton editProviderBtn;
	private JLabel fileLabel;
	private JLabel imageLabel;
	private JPanel infoPanel;
	private JLabel jLabel1;
	private JLabel jLabel2;
	private JPanel jPanel1;
	private JScrollPane jScrollPane3;
	private JTextArea jTextArea1;
	private JTextField marketPriceField;
	private JLabel marketPriceLabel;
	private JTextField nameField;
	private JLabel nameLabel;
	private JTextField numberField;
	private JLabel numberLabel;
	private JPanel picPanel;
	/**
	 * The same object as pictureIn. It is the source of every binding and the value compared
	 * against findByNumber's result when saving.
	 */
	private Picture picture;
	private JTextField preferentialPriceField;
	private JLabel preferentialPriceLabel;
	private JTextField printHeightField;
	private JLabel printHeightLabel;
	private JTextField printWidthField;
	private JLabel printWidthLabel;
	private JComboBox providerCombox;
	private ProviderNameRender providerNameRender;
	private JButton saveBtn;
	private JButton selectPictureBtn;
	private JLabel unitLabel;
	private JLabel unitLabel2;
	private JTextField wholesalePriceField;
	private JLabel wholesalePriceLabel;
	/**
	 * Groups every auto binding so that a single bind() call activates them all.
	 */
	private BindingGroup bindingGroup;
	/**
	 * Set by updateImage whenever a new image is shown.
	 */
	private volatile boolean fileChanged = false;
}
