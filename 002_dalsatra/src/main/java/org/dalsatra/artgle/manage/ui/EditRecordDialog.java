/*
 * Gives each small edit dialog its form. A subclass constructor calls the add methods, each of
 * which binds a component to one record property through the shared BindingGroup and queues a
 * label and component row. The constructor then calls initComponents once, which lays out the
 * queued rows, activates the bindings, sets the title and sizes the dialog. Save runs the
 * Validators, hands the record to the GenericService, runs the optional saved callback and closes
 * the dialog; a failing validation keeps it open. Validators report back through validateFailed
 * and validatePassed, which turn the save button off and on.
 */
package org.dalsatra.artgle.manage.ui;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.ListCellRenderer;
import javax.swing.border.TitledBorder;

import org.dalsatra.artgle.base.GenericService;
import org.dalsatra.ui.JCenterDialog;
import org.edyansty.artgle.validation.RequiredValidator;
import org.edyansty.artgle.validation.Validators;
import org.edyansty.artgle.validation.WantsValidationStatus;
import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.ELProperty;
import org.openide.util.NbBundle;

/**
 * Base of the small edit dialogs (like EditArtistDialog): a form of labelled fields bound to
 * one record, with save and close. The texts are the keys "&lt;dialog class&gt;.create",
 * "&lt;dialog class&gt;.edit" (titles) and "&lt;dialog class&gt;.&lt;property&gt;" (labels).
 */
abstract class EditRecordDialog<T> extends JCenterDialog implements WantsValidationStatus {

    /**
     * This is the record every binding reads and writes, so edits in the form reach it directly
     * once the bindings are bound.
     */
    protected final T record;
    private final GenericService<T> service;
    /**
     * Chooses the title key: create for a new record, edit for an existing one.
     */
    private final boolean create;
    private final Runnable saved;
    protected final Validators validators = new Validators();
    protected final BindingGroup bindingGroup = new BindingGroup();
    /**
     * labels and fields are index-aligned: entry i of each list forms row i, in the order the rows
     * were added.
     */
    private final List<JLabel> labels = new ArrayList<JLabel>();
    private final List<JComponent> fields = new ArrayList<JComponent>();

    /**
     * @param saved run after the record is saved (e.g. the list dialog's refresh); may be null
     */
    protected EditRecordDialog(GenericService<T> service, T record, boolean create, Runnable saved) {
        super(true);
        this.service = service;
        this.record = record;
        this.create = create;
        this.saved = saved;
    }

    /**
     * Resolves a key against the runtime subclass: in EditCraftDialog, text("name") reads
     * EditCraftDialog.name from this package's bundle, so every dialog needs its own keys.
     */
    private String text(String key) {
        return NbBundle.getMessage(getClass(), getClass().getSimpleName() + "." + key);
    }

    /** Adds a row with the component under the label of the key. */
    protected void addRow(String key, JComponent field) {
        labels.add(new JLabel(text(key)));
        fields.add(field);
    }

    /** Adds a text field bound to the record's property; a required one may not be left empty. */
    protected JTextField addTextField(String property, boolean required) {
        JTextField field = new JTextField(20);
        // A READ_WRITE binding joins the EL expression ${property} on the record to the field's
        // text, so the record's value fills the field and changes in the field go back to the
        // record; for the property name, the expression is ${name}.
        bindingGroup.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                record, ELProperty.create("${" + property + "}"), field, BeanProperty.create("text")));
        addRow(property, field);
        // Only required fields get a validator here; optional ones accept any text, including
        // empty text.
        if (required) {
            validators.add(new RequiredValidator(this, field, text(property)));
        }
        return field;
    }

    /** Adds a text area bound to the record's property. */
    protected JTextArea addTextArea(String property) {
        JTextArea area = new JTextArea(5, 20);
        bindingGroup.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                record, ELProperty.create("${" + property + "}"), area, BeanProperty.create("text")));
        // The area itself is bound, but its row holds the scroll pane, so long text scrolls inside
        // the five-row area.
        addRow(property, new JScrollPane(area));
        return area;
    }

    /**
     * Adds a combo box of the choices (and none) bound to the record's property.
     */
    protected JComboBox addComboBox(String property, List<?> choices, ListCellRenderer renderer) {
        Vector<Object> items = new Vector<Object>();
        // A leading null lets the user choose no value: choices [A, B] become [null, A, B], and
        // the renderer is given null for that first entry.
        items.add(null);
        items.addAll(choices);
        JComboBox box = new JComboBox(items);
        box.setRenderer(renderer);
        // Binds selectedItem, so the chosen object itself, or null, is written into the record
        // property.
        bindingGroup.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ_WRITE,
                record, ELProperty.create("${" + property + "}"), box, BeanProperty.create("selectedItem")));
        addRow(property, box);
        return box;
    }

    /** Saves the record when its inputs are right, then closes. */
    protected void save() {
        // A failing validation skips the save and leaves the dialog open for corrections.
        if (validators.validate()) {
            service.save(record);
            // The callback runs after the service save and before dispose, so a list dialog
            // reloads with the stored record.
            if (saved != null) {
                saved.run();
            }
            dispose();
        }
    }

    @Override
    public void validateFailed() {
        // Both callbacks use saveBtn, which exists only once initComponents has run.
        saveBtn.setEnabled(false);
    }

    @Override
    public void validatePassed() {
        saveBtn.setEnabled(true);
    }

    /** Lays out the rows added so far; called at the end of the subclass constructor. */
    protected void initComponents() {
        JPanel infoPanel = new JPanel();
        saveBtn = new JButton(NbBundle.getMessage(EditRecordDialog.class, "EditRecordDialog.saveBtn.text"));
        closeBtn = new JButton(NbBundle.getMessage(EditRecordDialog.class, "EditRecordDialog.closeBtn.text"));
        infoPanel.setBorder(BorderFactory.createTitledBorder(null,
                NbBundle.getMessage(EditRecordDialog.class, "EditRecordDialog.infoPanel.border.title"),
                TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION,
                new Font("Dialog", Font.BOLD, 12), new Color(0, 0, 204)));

        GroupLayout infoLayout = new GroupLayout(infoPanel);
        infoPanel.setLayout(infoLayout);
        infoLayout.setAutoCreateGaps(true);
        infoLayout.setAutoCreateContainerGaps(true);
        // Labels align trailing and fields align leading, so each label sits flush against its
        // field, and the baseline rows keep the text of label and field on one line.
        GroupLayout.ParallelGroup labelColumn = infoLayout.createParallelGroup(GroupLayout.Alignment.TRAILING);
        GroupLayout.ParallelGroup fieldColumn = infoLayout.createParallelGroup(GroupLayout.Alignment.LEADING);
        GroupLayout.SequentialGroup rows = infoLayout.createSequentialGroup();
        for (int i = 0; i < labels.size(); i++) {
            labelColumn.addComponent(labels.get(i));
            fieldColumn.addComponent(fields.get(i));
            rows.addGroup(infoLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(labels.get(i))
                    .addComponent(fields.get(i)));
        }
        // The horizontal group holds the two columns side by side and the vertical group holds the
        // baseline rows, so every component is placed once on each axis, as GroupLayout requires.
        infoLayout.setHorizontalGroup(infoLayout.createSequentialGroup().addGroup(labelColumn).addGroup(fieldColumn));
        infoLayout.setVerticalGroup(rows);

        saveBtn.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                save();
            }
        });
        closeBtn.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                dispose();
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(infoPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(saveBtn)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(closeBtn)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(infoPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(saveBtn)
                    .addComponent(closeBtn))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Binding happens here, after all the add calls, and loads the record's current values
        // into the fields.
        bindingGroup.bind();
        setTitle(text(create ? "create" : "edit"));
        // Pressing Enter in the form presses save.
        getRootPane().setDefaultButton(saveBtn);
        pack();
        center();
    }

    JButton saveBtn;
    private JButton closeBtn;
}
