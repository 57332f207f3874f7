/*
 * Lets the user pick which stored user an Item is bought for, then passes the Item and that user
 * to AddItemToOrderDialog. The Item comes from a decorated picture, a plain picture or an existing
 * Item. Each constructor builds the form, centers it, prepares the Item and preselects the first
 * user. The user list is loaded through UserService and bound to the JList in initComponents.
 * Editing users closes this dialog and opens a new one for the same Item, selecting the user the
 * editor returns.
 */
package org.dalsatra.artgle.ui;

import javax.swing.JOptionPane;

import org.dalsatra.artgle.entities.Item;
import org.dalsatra.artgle.entities.Picture;
import org.dalsatra.artgle.entities.User;
import org.dalsatra.artgle.image.DecoratePictureContent;
import org.dalsatra.artgle.order.AddItemToOrderDialog;
import org.dalsatra.artgle.services.ServiceLocator;
import org.dalsatra.artgle.services.UserService;
import org.dalsatra.ui.JCenterDialog;
import org.openide.util.NbBundle;

/**
 * dialog for creating Item
 *
 */
public class BuyDialog extends JCenterDialog {

    /**
     * This is initialized before the constructor body runs, so initComponents can call findAll on
     * it.
     */
    private UserService userService = ServiceLocator.findService(UserService.class);
    /**
     * The Item being bought. It is shared with the order dialog on confirm and with the reopened
     * dialog after editing users.
     */
    private Item item;

    /**
     * Builds a new Item from a decorated picture. Selecting row 0 works only after initComponents
     * has bound the users, and JList ignores the call when the list is empty.
     */
    public BuyDialog(DecoratePictureContent dec) {
        initComponents();
        center();
        this.item = new Item();
        item.fromDeccoratePictureContent(dec);
        userList.setSelectedIndex(0);
    }

    /**
     * Builds a new Item that holds only the given picture, then preselects the first user.
     */
    public BuyDialog(Picture picture) {
        initComponents();
        center();
        this.item = new Item();
        item.setPicture(picture);
        userList.setSelectedIndex(0);
    }

    /**
     * Keeps an existing Item as it is, which lets editUserBtnActionPerformed carry it into a
     * reopened dialog.
     */
    public BuyDialog(Item item) {
        initComponents();
        center();
        this.item = item;
        userList.setSelectedIndex(0);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        bindingGroup = new org.jdesktop.beansbinding.BindingGroup();

        // A fresh query for each dialog. The field must be set before createJListBinding takes it
        // as the source.
        users = userService.findAll();
        userNameRender = new UserNameRender();
        jScrollPane1 = new javax.swing.JScrollPane();
        userList = new javax.swing.JList<>();
        confirmBtn = new javax.swing.JButton();
        jLabel1 = new javax.swing.JLabel();
        closeBtn = new javax.swing.JButton();
        editUserBtn = new javax.swing.JButton();

        userNameRender.setText(org.openide.util.NbBundle.getMessage(BuyDialog.class, "BuyDialog.userNameRender.text")); // NOI18N

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(org.openide.util.NbBundle.getMessage(BuyDialog.class, "BuyDialog.title")); // NOI18N

        userList.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        userList.setCellRenderer(userNameRender);

        // A READ_WRITE binding that fills the JList from users once bindingGroup.bind() runs.
        org.jdesktop.swingbinding.JListBinding binding = org.jdesktop.swingbinding.SwingBindings.createJListBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, users, userList);
        bindingGroup.addBinding(binding);

        jScrollPane1.setViewportView(userList);

        confirmBtn.setText(org.openide.util.NbBundle.getMessage(BuyDialog.class, "BuyDialog.confirmBtn.text")); // NOI18N
        confirmBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                confirmBtnActionPerformed(evt);
            }
        });

        jLabel1.setText(org.openide.util.NbBundle.getMessage(BuyDialog.class, "BuyDialog.jLabel1.text")); // NOI18N

        closeBtn.setText(org.openide.util.NbBundle.getMessage(BuyDialog.class, "BuyDialog.closeBtn.text")); // NOI18N
        closeBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                closeBtnActionPerformed(evt);
            }
        });

        editUserBtn.setText(org.openide.util.NbBundle.getMessage(BuyDialog.class, "BuyDialog.editUserBtn.text")); // NOI18N
        editUserBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                editUserBtnActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The list is fixed at 224 wide. The label gap, from 81 up to Short.MAX_VALUE, pushes the
        // edit button right, and confirm and close sit right-aligned below.
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addComponent(jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 224, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addGroup(layout.createSequentialGroup()
                                                .addComponent(jLabel1)
                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 81, Short.MAX_VALUE)
                                                .addComponent(editUserBtn))
                                        .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                                                .addComponent(confirmBtn)
                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(closeBtn)))
                                .addContainerGap())
        );
        // The label and edit button share a baseline over a list fixed at 193 high. Only an
        // UNRELATED gap separates the list from the buttons, and the bottom container gap is the
        // part that stretches.
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                        .addComponent(jLabel1, javax.swing.GroupLayout.PREFERRED_SIZE, 15, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addComponent(editUserBtn))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 193, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                        .addComponent(confirmBtn)
                                        .addComponent(closeBtn))
                                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Binding after all components exist is what gives the constructors' setSelectedIndex(0) a
        // row to select.
        bindingGroup.bind();

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void closeBtnActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_closeBtnActionPerformed
        this.dispose();
    }// GEN-LAST:event_closeBtnActionPerformed

    /**
     * Closes this dialog, shows the user editor, and opens a new BuyDialog for the same Item,
     * which reloads users through findAll. The editor's user is selected only when it is not null;
     * otherwise the constructor's row 0 selection stays.
     */
    private void editUserBtnActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_editUserBtnActionPerformed
        this.dispose();
        EditUserDialog editUserDialog = new EditUserDialog();
        editUserDialog.setVisible(true);
        BuyDialog buyDialog = new BuyDialog(item);
        User u = editUserDialog.getUser();
        if (u != null) {
            buyDialog.selectUser(u);
        }
        buyDialog.setVisible(true);
    }// GEN-LAST:event_editUserBtnActionPerformed

    /**
     * An empty selection shows a prompt and keeps the dialog open. For a User, this dialog is
     * disposed before the order dialog is shown. When the selection is not a User, nothing happens
     * and the dialog stays open.
     */
    private void confirmBtnActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_confirmBtnActionPerformed
        Object obj = userList.getSelectedValue();
        if (obj == null) {
            JOptionPane.showMessageDialog(this, NbBundle.getMessage(BuyDialog.class, "BuyDialog.chooseUser"));
            return;
        }
        if (obj instanceof User) {
            User user = (User) obj;
            this.dispose();
            new AddItemToOrderDialog(item, user).setVisible(true);
        }
    }// GEN-LAST:event_confirmBtnActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton closeBtn;
    private javax.swing.JButton confirmBtn;
    private javax.swing.JButton editUserBtn;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JScrollPane jScrollPane1;
    /**
     * A raw JList whose rows are the User objects bound from users.
     */
    private javax.swing.JList userList;
    private UserNameRender userNameRender;
    // End of variables declaration//GEN-END:variables

    private java.util.List<org.dalsatra.artgle.entities.User> users;
    private org.jdesktop.beansbinding.BindingGroup bindingGroup;

    /**
     * Finds the row with indexOf, which compares by equals, on the same list the JList is bound
     * to, so list positions and row indexes match. The only caller passes a non-null user.
     */
    public void selectUser(User user) {
        int index = users.indexOf(user);
        userList.setSelectedIndex(index);
    }
}
