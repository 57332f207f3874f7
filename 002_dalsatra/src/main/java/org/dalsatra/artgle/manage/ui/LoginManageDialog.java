/*
 * Lets the user change the login name and password kept by ConfigBean's default instance. The
 * constructor builds the widgets, fills the name field with the stored login name and leaves the
 * password field empty. Pressing the save button, or Enter since it is the default button, writes
 * both fields back to the configuration and closes the dialog. Cancel closes it without writing
 * anything, so the stored values stay as they were.
 */
package org.dalsatra.artgle.manage.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

import org.dalsatra.artgle.login.bean.ConfigBean;
import org.dalsatra.ui.JCenterDialog;
import org.openide.util.NbBundle;

/** Sets the name and password of the program's login. */
public class LoginManageDialog extends JCenterDialog {

    public LoginManageDialog() {
        super(true);
        // initComponents has to run first, because it creates nameField, which the next line
        // fills.
        initComponents();
        nameField.setText(ConfigBean.getDefault().getLoginName());
        // Called last, after pack() inside initComponents has given the dialog its size.
        center();
    }

    /**
     * Stores the name with its surrounding spaces removed, so "  admin " becomes "admin". The
     * password is stored exactly as typed, spaces included. Nothing is checked here, so an empty
     * field is stored as an empty string.
     */
    private void loginBtnActionPerformed(ActionEvent evt) {
        ConfigBean config = ConfigBean.getDefault();
        config.setLoginName(nameField.getText().trim());
        // getPassword returns a char array, which is turned into a String because the
        // configuration setter takes one.
        config.setLoginPassword(new String(passwordField.getPassword()));
        dispose();
    }

    /**
     * Creates the labels, fields and buttons with texts from this class's resource bundle, wires
     * the buttons and lays them out. The rest of the class uses these fields only after this has
     * run.
     */
    private void initComponents() {
        nameLabel = new JLabel(NbBundle.getMessage(LoginManageDialog.class, "LoginManageDialog.nameLabel.text"));
        nameField = new JTextField(16);
        passwordLabel = new JLabel(NbBundle.getMessage(LoginManageDialog.class, "LoginManageDialog.passwordLabel.text"));
        passwordField = new JPasswordField(16);
        loginBtn = new JButton(NbBundle.getMessage(LoginManageDialog.class, "LoginManageDialog.loginBtn.text"));
        cancelBtn = new JButton(NbBundle.getMessage(LoginManageDialog.class, "LoginManageDialog.cancelBtn.text"));
        setTitle(NbBundle.getMessage(LoginManageDialog.class, "LoginManageDialog.title"));

        loginBtn.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                loginBtnActionPerformed(evt);
            }
        });
        // Cancel only disposes the dialog, leaving the stored name and password unchanged.
        cancelBtn.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                dispose();
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Horizontally, the three rows share one trailing-aligned column, so both fields and the
        // cancel button line up on the right edge. Both fields are fixed at 160 pixels wide.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(nameLabel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(nameField, GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(passwordLabel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(passwordField, GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(loginBtn)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(cancelBtn)))
                .addContainerGap())
        );
        // Vertically, each row aligns its parts on the text baseline, and a wider UNRELATED gap
        // separates the fields from the button row.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(nameLabel)
                    .addComponent(nameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(passwordLabel)
                    .addComponent(passwordField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(loginBtn)
                    .addComponent(cancelBtn))
                .addContainerGap())
        );
        // Pressing Enter in either field acts like the save button.
        getRootPane().setDefaultButton(loginBtn);
        // Sizes the window to the layout's preferred size before the constructor calls center().
        pack();
    }

    private JLabel nameLabel;
    private JTextField nameField;
    private JLabel passwordLabel;
    private JPasswordField passwordField;
    private JButton loginBtn;
    private JButton cancelBtn;
}
