/*
 * Edits one Artist in a form with a name field and a description area. It starts from either a new
 * Artist (create mode) or an existing one (edit mode). Both widgets are bound read-write to the
 * Artist's name and description, so typing changes that object directly. Save checks the
 * required-name rule, stores the Artist through the artist service, asks the owning list dialog to
 * refresh and then closes; Close only disposes. The constructor must assign the Artist and create
 * the binding group before building the widgets, because widget setup reads both.
 */
package org.dalsatra.artgle.manage.ui;

import java.awt.Color;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.border.TitledBorder;

import org.edyansty.artgle.validation.RequiredValidator;
import org.edyansty.artgle.validation.Validators;
import org.edyansty.artgle.validation.WantsValidationStatus;
import org.dalsatra.artgle.entities.Artist;
import org.dalsatra.artgle.services.ArtistService;
import org.dalsatra.artgle.services.ServiceLocator;
import org.dalsatra.ui.JCenterDialog;
import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.ELProperty;
import org.openide.util.NbBundle;

/**
 * Receives validation outcomes so that the save button is enabled only while the form passes.
 */
public class EditArtistDialog extends JCenterDialog implements
		WantsValidationStatus {
	private ArtistService artistService = ServiceLocator
			.findService(ArtistService.class);
	/**
	 * True when opened for a new Artist; it only decides which window title is shown.
	 */
	private boolean create = false;
	
	/**
	 * List dialog refreshed after a save; it may be null, which the save handler checks.
	 */
	private ListArtistDialog listArtistDialog;
	private Artist artistIn;
	private Validators validators = new Validators();
	/**
	 * Same object as artistIn; the bindings and the save handler both work on this reference.
	 */
	private Artist artist;

	/**
	 * Create mode starts from a freshly constructed, empty Artist.
	 */
	public EditArtistDialog(ListArtistDialog listDialog) {
		this(listDialog,new Artist(),true);
	}
	
	/**
	 * Edit mode binds the given Artist directly, so field edits change it even if the dialog is
	 * closed without saving.
	 */
	public EditArtistDialog(ListArtistDialog listDialog,Artist artist) {
		this(listDialog,artist,false);
	}

	public EditArtistDialog(ListArtistDialog listDialog,Artist artistParam,boolean createParam) {
		super(true);
		this.listArtistDialog = listDialog;
		artistIn = artistParam;
		create = createParam;
		// This must exist before initComponents runs, because that method adds the two field
		// bindings to it and then binds them.
		binding = new BindingGroup();
		artist = artistIn;
		initComponents();
		// This is added after initComponents because it needs the nameField created there; the
		// field's display name comes from the bundle.
		validators.add(new RequiredValidator(this, nameField, NbBundle
				.getMessage(this.getClass(), "EditArtistDialog.nameField.name")));
		center();
		// This replaces the generic title that initComponents set.
		if(create){
			setTitle(NbBundle.getMessage(EditArtistDialog.class, "CreateArtist"));
		} else {
			setTitle(NbBundle.getMessage(EditArtistDialog.class, "EditArtist"));
		}
		center();
		// Pressing Enter triggers Save, which goes through the same validation as a click.
		this.getRootPane().setDefaultButton(saveBtn);
	}

	/**
	 * Disabling Save here keeps the button from storing an Artist whose name fails the required
	 * check.
	 */
	@Override
	public void validateFailed() {
		saveBtn.setEnabled(false);
	}

	@Override
	public void validatePassed() {
		saveBtn.setEnabled(true);
	}

	private JButton closeBtn;
	private JTextArea description;
	private JLabel descriptionLabel;
	private JPanel infoPanel;
	private JPanel jPanel1;
	private JScrollPane jScrollPane2;
	private JTextField nameField;
	private JLabel nameLabel;
	private JButton saveBtn;
	private BindingGroup binding;

	private void initComponents() {

		jPanel1 = new JPanel();
		infoPanel = new JPanel();
		nameField = new JTextField();
		jScrollPane2 = new JScrollPane();
		description = new JTextArea();
		nameLabel = new JLabel();
		descriptionLabel = new JLabel();
		saveBtn = new JButton();
		closeBtn = new JButton();

		setTitle(NbBundle.getMessage(EditArtistDialog.class,
				"EditArtistDialog.title"));

		infoPanel.setBorder(BorderFactory
				.createTitledBorder(
						null,
						NbBundle.getMessage(EditArtistDialog.class,
								"EditArtistDialog.infoPanel.border.title"),
						TitledBorder.DEFAULT_JUSTIFICATION,
						TitledBorder.DEFAULT_POSITION, new Font("Dialog", 1, 12),
						new Color(0, 0, 204))); // NOI18N

		// READ_WRITE shows the Artist's name in the field and writes every edit back into the
		// Artist.
		AutoBinding autoBinding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, artist,
				ELProperty.create("${name}"), nameField,
				BeanProperty.create("text"));
		binding.addBinding(autoBinding);

		description.setColumns(20);
		description.setRows(5);
		// The description gets the same two-way binding, inside a 20-column by 5-row text area.
		autoBinding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, artist,
				ELProperty.create("${description}"), description,
				BeanProperty.create("text"));
		binding.addBinding(autoBinding);
		jScrollPane2.setViewportView(description);

		nameLabel.setText(NbBundle.getMessage(EditArtistDialog.class,
				"EditArtistDialog.nameLabel.text")); // NOI18N

		descriptionLabel.setText(NbBundle.getMessage(EditArtistDialog.class,
				"EditArtistDialog.descriptionLabel.text")); // NOI18N

		// Builds two columns after a 33 px indent: the labels, right-aligned with each other, then
		// the name field fixed at 127 px and the description pane at 336 px.
		GroupLayout infoPanelLayout = new GroupLayout(infoPanel);
		infoPanel.setLayout(infoPanelLayout);
		infoPanelLayout
				.setHorizontalGroup(infoPanelLayout
						.createParallelGroup(Alignment.LEADING)
						.addGroup(
								infoPanelLayout
										.createSequentialGroup()
										.addGap(33, 33, 33)
										.addGroup(
												infoPanelLayout
														.createParallelGroup(
																Alignment.TRAILING)
														.addComponent(nameLabel)
														.addComponent(
																descriptionLabel))
										.addPreferredGap(
												ComponentPlacement.RELATED)
										.addGroup(
												infoPanelLayout
														.createParallelGroup(
																Alignment.LEADING)
														.addComponent(
																jScrollPane2,
																GroupLayout.PREFERRED_SIZE,
																336,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(
																nameField,
																GroupLayout.PREFERRED_SIZE,
																127,
																GroupLayout.PREFERRED_SIZE))
										.addContainerGap(
												GroupLayout.DEFAULT_SIZE,
												Short.MAX_VALUE)));

		// The name label and field share a baseline; below them, the description label is pushed
		// 23 px down beside the scroll pane.
		infoPanelLayout.setVerticalGroup(infoPanelLayout.createParallelGroup(
				Alignment.LEADING).addGroup(
				infoPanelLayout
						.createSequentialGroup()
						.addContainerGap()
						.addGroup(
								infoPanelLayout
										.createParallelGroup(Alignment.BASELINE)
										.addComponent(nameLabel)
										.addComponent(nameField,
												GroupLayout.PREFERRED_SIZE,
												GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE))
						.addGroup(
								infoPanelLayout
										.createParallelGroup(
												Alignment.LEADING)
										.addGroup(
												infoPanelLayout
														.createSequentialGroup()
														.addGap(23, 23, 23)
														.addComponent(
																descriptionLabel))
										.addGroup(
												infoPanelLayout
														.createSequentialGroup()
														.addPreferredGap(ComponentPlacement.RELATED)
														.addComponent(jScrollPane2,
																GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)))
						.addContainerGap()));

		saveBtn.setText(NbBundle.getMessage(EditArtistDialog.class,
				"EditCategoryDialog.saveBtn.text")); // NOI18N
		saveBtn.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				// When validate() returns false, the handler stops here, so the dialog stays open
				// and nothing is saved.
				if (validators.validate()) {
					artistService.save(artist);
					// Refreshing after the save lets the list show the stored values; this is
					// skipped when no list dialog was given.
					if(listArtistDialog!=null) listArtistDialog.refreshTable();
					dispose();
				}
			}
		});

		closeBtn.setText(NbBundle.getMessage(EditArtistDialog.class,
				"EditArtistDialog.closeBtn.text")); // NOI18N
		closeBtn.addActionListener(new java.awt.event.ActionListener() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				// Closing disposes the dialog without undoing edits already written into the bound
				// Artist.
				dispose();
			}
		});

		GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
		jPanel1.setLayout(jPanel1Layout);
		// Places the info panel above the button row; a gap of at least 349 px before Save pushes
		// both buttons right, with 17 px after Close.
		jPanel1Layout
				.setHorizontalGroup(jPanel1Layout
						.createParallelGroup(Alignment.LEADING)
						.addGroup(
								jPanel1Layout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												jPanel1Layout
														.createParallelGroup(
																Alignment.LEADING)
														.addComponent(infoPanel,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addGroup(
																GroupLayout.Alignment.TRAILING,
																jPanel1Layout
																		.createSequentialGroup()
																		.addPreferredGap(
																				ComponentPlacement.RELATED,
																				349,
																				Short.MAX_VALUE)
																		.addComponent(
																				saveBtn)
																		.addPreferredGap(
																				ComponentPlacement.RELATED)
																		.addComponent(
																				closeBtn)
																		.addGap(17,
																				17,
																				17)))
										.addContainerGap()));
		jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(
				Alignment.LEADING).addGroup(
				jPanel1Layout
						.createSequentialGroup()
						.addContainerGap()
						.addComponent(infoPanel, GroupLayout.PREFERRED_SIZE,
								GroupLayout.DEFAULT_SIZE,
								GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(ComponentPlacement.RELATED)
						.addGroup(
								jPanel1Layout
										.createParallelGroup(Alignment.BASELINE)
										.addComponent(saveBtn)
										.addComponent(closeBtn))
						.addContainerGap(GroupLayout.DEFAULT_SIZE,
								Short.MAX_VALUE)));

		// jPanel1 fills the content pane and grows with it.
		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(Alignment.LEADING)
				.addComponent(jPanel1, GroupLayout.DEFAULT_SIZE,
						GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
		layout.setVerticalGroup(layout.createParallelGroup(Alignment.LEADING)
				.addComponent(jPanel1, GroupLayout.DEFAULT_SIZE,
						GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));

		// Starts the bindings, which fills the fields from the Artist; it must follow every
		// addBinding call.
		binding.bind();

		// Sizes the dialog to its preferred layout before the constructor centers it.
		pack();
	}

}
