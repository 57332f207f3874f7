/*
 * Checks a name and password against the values in ConfigBean.getDefault() and records success in
 * the certed flag. On a match, the OK handler sets the flag, closes the dialog and, when a
 * DecorateTopComponent was given, opens a PriceInfoDialog for it. On a mismatch it reports the
 * error and asks for the password again. Cancel closes the dialog with the flag still false.
 */
package org.dalsatra.artgle.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import org.dalsatra.artgle.decorate.DecorateTopComponent;
import org.dalsatra.artgle.encode.ConfigBean;
import org.dalsatra.ui.JCenterDialog;
import org.openide.util.NbBundle;

/**
 * The shop's login: name and password as kept in ConfigBean. At the start
 * (ConfigBean.getShow()) the caller reads isCerted(); given the decorate
 * window it opens the price dialog of that window once the login is right.
 */
public class LoginDialog extends JCenterDialog {

    /**
     * Null when built with the no-argument constructor; in that case a right login only sets
     * certed.
     */
    private DecorateTopComponent decorateTopComponent;
    /**
     * Becomes true only in okBtnActionPerformed on a matching login, and is never reset.
     */
    private boolean certed = false;

    public LoginDialog() {
        // Delegates with no window, so a right login opens no price dialog.
        this(null);
    }

    public LoginDialog(DecorateTopComponent decorateTopComponent) {
        super(true);
        this.decorateTopComponent = decorateTopComponent;
        initComponents();
        center();
    }

    /** True once the right name and password were given. */
    public boolean isCerted() {
        return certed;
    }

    /**
     * Components are created here and stored in the fields declared at the end of the class.
     */
    private void initComponents() {

        jPanel1 = new JPanel();
        nameLabel = new JLabel();
        nameTextField = new JTextField();
        passwordLabel = new JLabel();
        passwordField = new JPasswordField();
        okBtn = new JButton();
        cancelBtn = new JButton();

        setTitle(NbBundle.getMessage(LoginDialog.class, "LoginDialog.title"));

        jPanel1.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(LoginDialog.class, "LoginDialog.jPanel1.border.title")));

        nameLabel.setText(NbBundle.getMessage(LoginDialog.class, "LoginDialog.nameLabel.text"));
        nameTextField.setColumns(16);

        passwordLabel.setText(NbBundle.getMessage(LoginDialog.class, "LoginDialog.passwordLabel.text"));
        passwordField.setColumns(16);

        okBtn.setText(NbBundle.getMessage(LoginDialog.class, "LoginDialog.okBtn.text"));
        okBtn.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                okBtnActionPerformed();
            }
        });
        // Enter in either field triggers the OK check.
        getRootPane().setDefaultButton(okBtn);

        cancelBtn.setText(NbBundle.getMessage(LoginDialog.class, "LoginDialog.cancelBtn.text"));
        cancelBtn.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                dispose();
            }
        });

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setAutoCreateGaps(true);
        jPanel1Layout.setAutoCreateContainerGaps(true);
        // Labels share a right-aligned column and fields a left-aligned one, so both labels end at
        // the same edge.
        jPanel1Layout.setHorizontalGroup(jPanel1Layout.createSequentialGroup()
            .addGroup(jPanel1Layout.createParallelGroup(Alignment.TRAILING)
                .addComponent(nameLabel)
                .addComponent(passwordLabel))
            .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                .addComponent(nameTextField)
                .addComponent(passwordField))
        );
        // Each row aligns its label and field on the text baseline, and the fields keep their
        // preferred height.
        jPanel1Layout.setVerticalGroup(jPanel1Layout.createSequentialGroup()
            .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                .addComponent(nameLabel)
                .addComponent(nameTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                .addComponent(passwordLabel)
                .addComponent(passwordField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setAutoCreateGaps(true);
        layout.setAutoCreateContainerGaps(true);
        // The button row is aligned to the right edge, under the titled panel.
        layout.setHorizontalGroup(layout.createParallelGroup(Alignment.TRAILING)
            .addComponent(jPanel1)
            .addGroup(layout.createSequentialGroup()
                .addComponent(okBtn)
                .addComponent(cancelBtn))
        );
        layout.setVerticalGroup(layout.createSequentialGroup()
            .addComponent(jPanel1)
            .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                .addComponent(okBtn)
                .addComponent(cancelBtn))
        );

        pack();
    }

    private void okBtnActionPerformed() {
        ConfigBean config = ConfigBean.getDefault();
        String name = nameTextField.getText();
        // getPassword returns characters, which are turned into a String for the equals
        // comparison.
        String password = new String(passwordField.getPassword());
        // Both values must match exactly, case included. An empty name matches only an empty
        // configured name.
        if (name.equals(config.getLoginName()) && password.equals(config.getLoginPassword())) {
            certed = true;
            // The login dialog closes before the price dialog opens, so the two are not shown
            // together.
            dispose();
            if (decorateTopComponent != null) {
                new PriceInfoDialog(decorateTopComponent).setVisible(true);
            }
        } else {
            JOptionPane.showMessageDialog(this, NbBundle.getMessage(LoginDialog.class, "LoginDialog.wrongLogin"));
            // Only the password is cleared; the name stays, so the user retypes just the password.
            passwordField.setText("");
            passwordField.requestFocusInWindow();
        }
    }

    private JPanel jPanel1;
    private JLabel nameLabel;
    private JTextField nameTextField;
    private JLabel passwordLabel;
    private JPasswordField passwordField;
    private JButton okBtn;
    private JButton cancelBtn;
}
