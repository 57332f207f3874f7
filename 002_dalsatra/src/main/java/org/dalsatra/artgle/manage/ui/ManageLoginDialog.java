/*
 * Guards the data management with the manager's password from ConfigBean's default instance. A
 * caller shows the dialog and then reads isCerted(), which is true only when the typed text
 * matched the stored password exactly. A wrong entry shows a message and keeps the dialog open for
 * another try. Cancel leaves the flag false, and so does closing the window.
 */
package org.dalsatra.artgle.manage.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.LayoutStyle;

import org.dalsatra.artgle.login.bean.ConfigBean;
import org.dalsatra.ui.JCenterDialog;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.NbBundle;

/** Asks the manager's password before the data management opens. */
public class ManageLoginDialog extends JCenterDialog {

    /**
     * Starts false and is set true only on a match, just before dispose. Nothing resets it, so one
     * instance serves for one check.
     */
    private boolean certed = false;

    public ManageLoginDialog() {
        super(true);
        initComponents();
        center();
    }

    /** Whether the manager's password was given right. */
    public boolean isCerted() {
        return certed;
    }

    /**
     * Compares the typed text with the stored password using equals, so the match is sensitive to
     * case and spaces. If the stored password is null, the comparison is false and every entry is
     * rejected.
     */
    private void loginBtnActionPerformed(ActionEvent evt) {
        String password = new String(passwordField.getPassword());
        if (!password.equals(ConfigBean.getDefault().getManageLoginPassword())) {
            DialogDisplayer.getDefault().notify(new NotifyDescriptor.Message(
                    NbBundle.getMessage(ManageLoginDialog.class, "ManageLoginDialog.wrongPwd")));
            // Returns without disposing, so the user can try again. The field still holds the
            // wrong text.
            return;
        }
        // The flag is set before dispose, so it is already true when the caller reads it.
        certed = true;
        dispose();
    }

    /**
     * Same pattern as the login editor: bundle texts, button wiring, then a GroupLayout with the
     * password row over the button row.
     */
    private void initComponents() {
        passwordLabel = new JLabel(NbBundle.getMessage(ManageLoginDialog.class, "ManageLoginDialog.passwordLabel.text"));
        passwordField = new JPasswordField(16);
        loginBtn = new JButton(NbBundle.getMessage(ManageLoginDialog.class, "ManageLoginDialog.loginBtn.text"));
        cancelBtn = new JButton(NbBundle.getMessage(ManageLoginDialog.class, "ManageLoginDialog.cancelBtn.text"));
        setTitle(NbBundle.getMessage(ManageLoginDialog.class, "ManageLoginDialog.title"));

        loginBtn.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                loginBtnActionPerformed(evt);
            }
        });
        cancelBtn.addActionListener(new ActionListener() {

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
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(passwordLabel)
                    .addComponent(passwordField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(loginBtn)
                    .addComponent(cancelBtn))
                .addContainerGap())
        );
        // Pressing Enter in the password field submits it, just as the login button does.
        getRootPane().setDefaultButton(loginBtn);
        pack();
    }

    private JLabel passwordLabel;
    /**
     * These two fields have package access, unlike the others, so other classes in the same
     * package can reach them.
     */
    JPasswordField passwordField;
    JButton loginBtn;
    private JButton cancelBtn;
}
