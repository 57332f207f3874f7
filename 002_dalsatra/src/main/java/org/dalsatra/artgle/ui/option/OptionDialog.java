/*
 * Edits the figures of CalculateConfiguration, one text field per property, and saves them on
 * request. initComponents loops over PROPERTIES and makes, for each, a localized label, a field
 * bound one-way from the configuration, a float validator and a layout row; bind() then fills the
 * fields. Edits stay in the fields until Save passes validation, writes every binding back to the
 * configuration and calls its save(). Close discards the edits by disposing.
 */
package org.dalsatra.artgle.ui.option;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.border.TitledBorder;

import org.dalsatra.configuration.CalculateConfiguration;
import org.dalsatra.ui.JCenterDialog;
import org.edyansty.artgle.validation.FloatValidator;
import org.edyansty.artgle.validation.Validators;
import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.ELProperty;
import org.openide.util.NbBundle;

/** The options of the program: the figures the prices are calculated with. */
public class OptionDialog extends JCenterDialog {

    /** The CalculateConfiguration properties shown, one text field each. */
    private static final String[] PROPERTIES = {"pricePerCm2", "baseFactor", "noFrameFactor",
        "marketPercent", "pictureCostPercent", "frameCostPercent", "matCostPercent",
        "manualCostPercent", "glassPercent", "commonGlassPrice", "commonGlassBasePrice",
        "organicGlassPrice", "organicGlassBasePrice", "backboardPrice", "backboardBasePrice"};
    /**
     * The shared configuration instance: the bindings read from it, and Save writes into it.
     */
    private CalculateConfiguration configuration = CalculateConfiguration.getInstance();
    /**
     * Holds one FloatValidator per field; validate() decides whether Save proceeds.
     */
    private Validators validators = new Validators();
    /**
     * Collects one binding per property, so Save can write them all back and bind() can start them
     * together.
     */
    private BindingGroup bindingGroup = new BindingGroup();

    public OptionDialog() {
        super(true);
        initComponents();
        center();
    }

    private void saveBtnActionPerformed(ActionEvent evt) {
        // A failed validation leaves the dialog open and the configuration untouched.
        if (validators.validate()) {
            for (Binding binding : bindingGroup.getBindings()) {
                // The bindings use READ, which only copies configuration values into the fields.
                // Each binding must therefore be saved explicitly to push the field text back into
                // the configuration.
                binding.save();
            }
            // Called after all bindings are saved, so it sees every edited value.
            configuration.save();
            dispose();
        }
    }

    private void initComponents() {
        JPanel optionPanel = new JPanel();
        saveBtn = new JButton(NbBundle.getMessage(OptionDialog.class, "OptionDialog.saveBtn.text"));
        closeBtn = new JButton(NbBundle.getMessage(OptionDialog.class, "OptionDialog.closeBtn.text"));
        setTitle(NbBundle.getMessage(OptionDialog.class, "OptionDialog.title"));
        optionPanel.setBorder(BorderFactory.createTitledBorder(null,
                NbBundle.getMessage(OptionDialog.class, "OptionDialog.optionPanel.border.title"),
                TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION,
                new Font("Dialog", Font.BOLD, 12), new Color(0, 0, 204)));

        GroupLayout optionLayout = new GroupLayout(optionPanel);
        optionPanel.setLayout(optionLayout);
        optionLayout.setAutoCreateGaps(true);
        optionLayout.setAutoCreateContainerGaps(true);
        // Labels form a right-aligned column and fields a left-aligned one. Each loop pass adds to
        // both columns and adds one baseline row.
        GroupLayout.ParallelGroup labelColumn = optionLayout.createParallelGroup(GroupLayout.Alignment.TRAILING);
        GroupLayout.ParallelGroup fieldColumn = optionLayout.createParallelGroup(GroupLayout.Alignment.LEADING);
        GroupLayout.SequentialGroup rows = optionLayout.createSequentialGroup();
        for (String property : PROPERTIES) {
            // The bundle key is "OptionDialog." plus the property, e.g.
            // "OptionDialog.pricePerCm2". The same text names the field in validation messages.
            String name = NbBundle.getMessage(OptionDialog.class, "OptionDialog." + property);
            JLabel label = new JLabel(name);
            JTextField field = new JTextField(10);
            // The EL path is the property name, e.g. "${baseFactor}". Adding an entry to
            // PROPERTIES therefore needs a matching readable property and a bundle key.
            bindingGroup.addBinding(Bindings.createAutoBinding(AutoBinding.UpdateStrategy.READ,
                    configuration, ELProperty.create("${" + property + "}"), field, BeanProperty.create("text")));
            validators.add(new FloatValidator(this, field, name, true));
            labelColumn.addComponent(label);
            fieldColumn.addComponent(field, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
            rows.addGroup(optionLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(label)
                    .addComponent(field));
        }
        // The fifteen properties give fifteen rows, with the two columns side by side.
        optionLayout.setHorizontalGroup(optionLayout.createSequentialGroup().addGroup(labelColumn).addGroup(fieldColumn));
        optionLayout.setVerticalGroup(rows);

        saveBtn.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                saveBtnActionPerformed(evt);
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
                    .addComponent(optionPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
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
                .addComponent(optionPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(saveBtn)
                    .addComponent(closeBtn))
                .addContainerGap())
        );

        // Runs last, after all bindings exist, so every field is filled from the configuration
        // before display.
        bindingGroup.bind();
        // Enter in any field triggers Save.
        getRootPane().setDefaultButton(saveBtn);
        pack();
    }

    private JButton saveBtn;
    private JButton closeBtn;
}
