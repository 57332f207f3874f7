/*
 * Collects a new user's name, phones, email and address, checks through Validators that the name
 * is filled, and saves a new User through UserService. Save builds the entity, stores what the
 * service returns in the user field, and closes. Close just disposes and leaves that field null,
 * which is how getUser tells the caller whether anything was saved.
 */
package org.dalsatra.artgle.ui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.dalsatra.artgle.entities.User;
import org.dalsatra.artgle.services.ServiceLocator;
import org.dalsatra.artgle.services.UserService;
import org.dalsatra.ui.JCenterDialog;
import org.edyansty.artgle.validation.RequiredValidator;
import org.edyansty.artgle.validation.Validators;
import org.openide.util.NbBundle;

/**
 * Modal dialog that adds a new user (customer); getUser() gives the saved user, or null when closed.
 */
public class EditUserDialog extends JCenterDialog {

    /**
     * Found once per dialog through ServiceLocator.
     */
    private UserService userService = ServiceLocator.findService(UserService.class);
    /**
     * Holds the one required-name check; validate() runs it before saving.
     */
    private Validators validators = new Validators();
    /**
     * Set only in saveBtnActionPerformed, from the service's return value.
     */
    private User user;
    private JTextField nameField = new JTextField(20);
    private JTextField telephoneField = new JTextField(20);
    private JTextField mobilephoneField = new JTextField(20);
    private JTextField emailField = new JTextField(20);
    private JTextField addressField = new JTextField(20);
    private JButton saveBtn = new JButton(NbBundle.getMessage(EditUserDialog.class, "EditUserDialog.saveBtn.text"));
    private JButton closeBtn = new JButton(NbBundle.getMessage(EditUserDialog.class, "EditUserDialog.closeBtn.text"));

    public EditUserDialog() {
        super(true);
        setTitle(NbBundle.getMessage(EditUserDialog.class, "EditUserDialog.title"));
        // Zero rows lets GridLayout add rows as needed. The five label/field pairs give five rows
        // of two columns, with 5-pixel gaps.
        JPanel fieldPanel = new JPanel(new GridLayout(0, 2, 5, 5));
        fieldPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        fieldPanel.add(new JLabel(NbBundle.getMessage(EditUserDialog.class, "EditUserDialog.nameLabel.text")));
        fieldPanel.add(nameField);
        fieldPanel.add(new JLabel(NbBundle.getMessage(EditUserDialog.class, "EditUserDialog.telephoneLabel.text")));
        fieldPanel.add(telephoneField);
        fieldPanel.add(new JLabel(NbBundle.getMessage(EditUserDialog.class, "EditUserDialog.mobilephoneLabel.text")));
        fieldPanel.add(mobilephoneField);
        fieldPanel.add(new JLabel(NbBundle.getMessage(EditUserDialog.class, "EditUserDialog.emailLabel.text")));
        fieldPanel.add(emailField);
        fieldPanel.add(new JLabel(NbBundle.getMessage(EditUserDialog.class, "EditUserDialog.addressLabel.text")));
        fieldPanel.add(addressField);
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttonPanel.add(saveBtn);
        buttonPanel.add(closeBtn);
        getContentPane().add(fieldPanel, BorderLayout.CENTER);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);
        // The name label's text also serves as the field name the validator reports. The other
        // four fields may stay empty.
        validators.add(new RequiredValidator(this, nameField, NbBundle.getMessage(EditUserDialog.class, "EditUserDialog.nameLabel.text")));
        saveBtn.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                saveBtnActionPerformed();
            }
        });
        closeBtn.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                dispose();
            }
        });
        // Enter in any field triggers save.
        getRootPane().setDefaultButton(saveBtn);
        pack();
        center();
    }

    private void saveBtnActionPerformed() {
        // When validation fails, the dialog stays open with its input intact.
        if (!validators.validate()) {
            return;
        }
        // A fresh User is built on each save. Empty fields are stored as empty strings, since
        // getText returns "" for an empty field.
        User u = new User();
        u.setName(nameField.getText());
        u.setTelephone(telephoneField.getText());
        u.setMobilephone(mobilephoneField.getText());
        u.setEmail(emailField.getText());
        u.setAddress(addressField.getText());
        // Keeps the service's returned user, not the local object, so the caller gets what save
        // returned.
        user = userService.save(u);
        dispose();
    }

    /** The user saved by this dialog, null if none was saved. */
    public User getUser() {
        return user;
    }
}
