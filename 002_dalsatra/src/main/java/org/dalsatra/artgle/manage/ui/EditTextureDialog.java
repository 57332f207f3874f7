/*
 * Edits the name and description of a Texture, either a fresh one or one passed in, and saves it
 * through a TextureService. initComponents binds the name field and the description area
 * read-write to the texture's name and description properties, so edits in the fields are written
 * into the texture object itself. Save runs the registered validators and, only when they pass,
 * saves the texture, asks the owning list dialog to refresh its table and disposes the dialog. The
 * constructor has to build the components before it registers the required-name validator, because
 * that validator takes the name field.
 */
package org.dalsatra.artgle.manage.ui;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.border.TitledBorder;

import org.edyansty.artgle.validation.RequiredValidator;
import org.edyansty.artgle.validation.Validators;
import org.dalsatra.artgle.entities.Texture;
import org.dalsatra.artgle.services.ServiceLocator;
import org.dalsatra.artgle.services.TextureService;
import org.dalsatra.ui.JCenterDialog;
import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.ELProperty;
import org.openide.util.NbBundle;

public class EditTextureDialog extends JCenterDialog {

    /**
     * Looked up once per dialog in the main constructor and used only by the save handler.
     */
    private TextureService textureService;
    /**
     * In the shown code this flag only chooses between the "new" and "edit" window titles; saving
     * goes through the same service call either way.
     */
    private boolean create = false;
    /**
     * May be null (the no-argument constructor passes none), so the save handler checks it before
     * refreshing.
     */
    private ListTextureDialog listTextureDialog;
    /**
     * The texture handed in by the caller; initComponents copies it into the bound texture field,
     * so both refer to the same object.
     */
    private Texture textureIn;
    private Validators validators = new Validators();

    /**
     * Create mode on a blank Texture with no list dialog to refresh after saving.
     */
    public EditTextureDialog() {
        this(null, new Texture(), true);
    }

    /**
     * Create mode on a blank Texture; the given list dialog's table is refreshed after a
     * successful save.
     */
    public EditTextureDialog(ListTextureDialog dialog) {
        this(dialog, new Texture(), true);
    }

    /**
     * Edit mode: create is false, so the title uses the edit text and the given texture is edited
     * in place.
     */
    public EditTextureDialog(ListTextureDialog dialog, Texture textureIn) {
        this(dialog, textureIn, false);
    }

    public EditTextureDialog(ListTextureDialog dialog, Texture textureIn, boolean create) {
        super(true);
        textureService = ServiceLocator.findService(TextureService.class);
        listTextureDialog = dialog;
        this.textureIn = textureIn;
        this.create = create;


        // Must come before the validator is added: nameField is only assigned inside
        // initComponents and would still be null before it.
        initComponents();
        validators.add(new RequiredValidator(this, nameField, NbBundle.getMessage(getClass(), "EditTextureDialog.nameField.name")));
        // Runs after initComponents, whose pack() has already given the dialog its size.
        center();

        if (create) {
            setTitle(NbBundle.getMessage(getClass(), "EditTextureDialog.newTexture"));
        } else {
            setTitle(NbBundle.getMessage(getClass(), "EditTextureDialog.editTexture"));
        }
        // Pressing Enter in the dialog triggers the save button, so it goes through the same
        // validation.
        getRootPane().setDefaultButton(saveBtn);

    }

    /**
     * When validation fails the method does nothing further and the dialog stays open for
     * correction.
     */
    private void saveBtnActionPerformed(ActionEvent evt) {
        if (validators.validate()) {
            // No values are copied from the fields here: the bindings have already written name
            // and description into this texture.
            textureService.save(texture);
            if (listTextureDialog != null) {
                // Refreshed after the save so the list shows the stored values.
                listTextureDialog.refreshTable();
            }
            dispose();
        }
    }

    /**
     * Only disposes; edits the bindings have already written into the texture stay in that object.
     */
    private void closeBtnActionPerformed(ActionEvent evt) {
        dispose();
    }

    private void initComponents() {

        // Has to run before the bindings are created, because they take this.texture as their
        // source object.
        texture = textureIn;

        bindingGroup = new BindingGroup();
        infoPanel = new JPanel();
        nameLabel = new JLabel();
        descriptionLabel = new JLabel();
        nameField = new JTextField();
        jScrollPane2 = new JScrollPane();
        description = new JTextArea();
        saveBtn = new JButton();
        closeBtn = new JButton();

        infoPanel.setBorder(BorderFactory.createTitledBorder(null, NbBundle.getMessage(EditTextureDialog.class, "EditTextureDialog.infoPanel.border.title"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", Font.BOLD, 12), new Color(0, 0, 204)));

        nameLabel.setText(NbBundle.getMessage(EditTextureDialog.class, "EditTextureDialog.nameLabel.text")); // NOI18N

        descriptionLabel.setText(NbBundle.getMessage(EditTextureDialog.class, "EditTextureDialog.descriptionLabel.text")); // NOI18N

        // READ_WRITE keeps the texture's name and the field's text in step in both directions.
        AutoBinding binding = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, this.texture, ELProperty.create("${name}"), nameField, BeanProperty.create("text"));
        bindingGroup.addBinding(binding);

        description.setColumns(20);
        description.setRows(5);
        AutoBinding binding1 = Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE, this.texture, ELProperty.create("${description}"), description, BeanProperty.create("text"));
        bindingGroup.addBinding(binding1);

        jScrollPane2.setViewportView(description);

        saveBtn.setText(NbBundle.getMessage(EditTextureDialog.class, "EditTextureDialog.saveBtn.text")); // NOI18N
        saveBtn.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                saveBtnActionPerformed(evt);
            }
        });

        closeBtn.setText(NbBundle.getMessage(EditTextureDialog.class, "EditTextureDialog.closeBtn.text")); // NOI18N
        closeBtn.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                closeBtnActionPerformed(evt);
            }
        });

        GroupLayout infoPanelLayout = new GroupLayout(infoPanel);
        infoPanel.setLayout(infoPanelLayout);
        infoPanelLayout.setHorizontalGroup(
                infoPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(infoPanelLayout.createSequentialGroup()
                .addGap(18, 18, 18)
                .addGroup(infoPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(infoPanelLayout.createSequentialGroup()
                .addComponent(nameLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(nameField, GroupLayout.PREFERRED_SIZE, 374, GroupLayout.PREFERRED_SIZE))
                .addGroup(infoPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                .addGroup(infoPanelLayout.createSequentialGroup()
                .addComponent(saveBtn)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(closeBtn))
                .addGroup(infoPanelLayout.createSequentialGroup()
                .addComponent(descriptionLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane2, GroupLayout.PREFERRED_SIZE, 382, GroupLayout.PREFERRED_SIZE))))
                .addContainerGap(25, Short.MAX_VALUE))
                );
        infoPanelLayout.setVerticalGroup(
                infoPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(infoPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(infoPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(nameLabel)
                .addComponent(nameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(9, 9, 9)
                .addGroup(infoPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                .addGroup(infoPanelLayout.createSequentialGroup()
                .addComponent(descriptionLabel)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 73, GroupLayout.PREFERRED_SIZE))
                .addComponent(jScrollPane2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 10, Short.MAX_VALUE)
                .addGroup(infoPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(saveBtn)
                .addComponent(closeBtn))
                .addContainerGap())
                );

        GroupLayout mainPanelLayout = new GroupLayout(getContentPane());
        getContentPane().setLayout(mainPanelLayout);
        mainPanelLayout.setHorizontalGroup(
                mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(infoPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                );
        mainPanelLayout.setVerticalGroup(
                mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(infoPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                );

        // Activated only after both bindings are added; binding copies the texture's current name
        // and description into the components.
        bindingGroup.bind();

        pack();
    }
    /**
     * The binding source; the same object that the save handler passes to the service.
     */
    private Texture texture;
    private JButton closeBtn;
    private JTextArea description;
    private JLabel descriptionLabel;
    private JPanel infoPanel;
    private JScrollPane jScrollPane2;
    private JTextField nameField;
    private JLabel nameLabel;
    private JButton saveBtn;
    private BindingGroup bindingGroup;
}
