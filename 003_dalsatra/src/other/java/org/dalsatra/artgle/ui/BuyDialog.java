/*
 * Starts a purchase. The user picks a buyer from all users, then this dialog closes and
 * AddItemToOrderDialog opens with the Item and that user. Each constructor builds the widgets,
 * then builds the item from decorate content or from a bare picture, or takes an existing item.
 * The edit-user button closes this dialog, runs EditUserDialog, and then opens a new BuyDialog on
 * the same item. That new dialog loads the user list again but preselects no one.
 */
package org.dalsatra.artgle.ui;

import javax.swing.GroupLayout;
import javax.swing.JOptionPane;
import javax.swing.LayoutStyle;

import org.dalsatra.artgle.entities.Item;
import org.dalsatra.artgle.entities.Picture;
import org.dalsatra.artgle.entities.User;
import org.dalsatra.artgle.image.DecoratePictureContent;
import org.dalsatra.artgle.order.AddItemToOrderDialog;
import org.dalsatra.artgle.services.ServiceLocator;
import org.dalsatra.artgle.services.UserService;
import org.dalsatra.ui.JCenterDialog;
import org.jdesktop.beansbinding.BindingGroup;
import org.openide.util.NbBundle;

public class BuyDialog extends JCenterDialog {

    /**
     * Set in the field initializer, which runs before the constructor body, so initComponents can
     * call findAll on it.
     */
    private UserService userService = (UserService) ServiceLocator.findService(UserService.class);
    private Item item;

    public BuyDialog(DecoratePictureContent content) {
        initComponents();
        center();
        item = new Item();
        item.fromDeccoratePictureContent(content);
    }

    public BuyDialog(Picture picture) {
        initComponents();
        center();
        item = new Item();
        item.setPicture(picture);
    }

    /**
     * Used when the dialog reopens after a user is edited, so the item already built is kept.
     */
    public BuyDialog(Item item) {
        initComponents();
        center();
        this.item = item;
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        // Holds the list binding. Nothing appears in userList until bind() near the end of this
        // method.
        bindingGroup = new BindingGroup();

        //<editor-fold defaultstate="collapsed" desc=" Properties ">
        optionsList = userService.findAll();
        userNameRender = new org.dalsatra.artgle.ui.UserNameRender();
        //</editor-fold>

        jScrollPane1 = new javax.swing.JScrollPane();
        userList = new javax.swing.JList();
        confirmBtn = new javax.swing.JButton();
        jLabel1 = new javax.swing.JLabel();
        closeBtn = new javax.swing.JButton();
        editUserBtn = new javax.swing.JButton();

        userNameRender.setText(org.openide.util.NbBundle.getMessage(BuyDialog.class, "BuyDialog.userNameRender.text")); // NOI18N

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        userList.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        userList.setCellRenderer(userNameRender);

        // A READ_WRITE binding of optionsList to userList, so the list shows the users from
        // findAll in their order, drawn by userNameRender.
        org.jdesktop.swingbinding.JListBinding jListBinding = org.jdesktop.swingbinding.SwingBindings.createJListBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, optionsList, userList);
        bindingGroup.addBinding(jListBinding);

        jScrollPane1.setViewportView(userList);

        confirmBtn.setText(org.openide.util.NbBundle.getMessage(BuyDialog.class, "BuyDialog.confirmBtn.text")); // NOI18N
        confirmBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                // With nothing selected, the message is shown and the dialog stays open.
                Object user = userList.getSelectedValue();
                if (user == null) {
                    JOptionPane.showMessageDialog(BuyDialog.this, NbBundle.getMessage(BuyDialog.class, "BuyDialog.chooseUser"));
                    return;
                }
                // Only a User value closes this dialog and opens the order dialog. Any other value
                // leaves this dialog open with nothing done.
                if (user instanceof User) {
                    User cUser = (User) user;
                    // This dialog is disposed first, then the order dialog is shown with the same
                    // item and the chosen user.
                    dispose();
                    new AddItemToOrderDialog(item, cUser).setVisible(true);
                }
            }
        });

        jLabel1.setText(org.openide.util.NbBundle.getMessage(BuyDialog.class, "BuyDialog.jLabel1.text")); // NOI18N

        closeBtn.setText(org.openide.util.NbBundle.getMessage(BuyDialog.class, "BuyDialog.closeBtn.text")); // NOI18N
        closeBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                dispose();
            }
        });

        editUserBtn.setText(org.openide.util.NbBundle.getMessage(BuyDialog.class, "BuyDialog.editUserBtn.text")); // NOI18N
        editUserBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                // The new BuyDialog gets the same item object but no preselected user.
                dispose();
                new EditUserDialog().setVisible(true);
                new BuyDialog(item).setVisible(true);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The list is fixed at 224 by 193. The gap between the label and editUserBtn starts at 83
        // and can grow, which pushes the button to the right edge.
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 224, GroupLayout.PREFERRED_SIZE)
                .addGroup(layout.createSequentialGroup()
                .addComponent(jLabel1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 83, Short.MAX_VALUE)
                .addComponent(editUserBtn))
                .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addComponent(confirmBtn)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(closeBtn)))
                .addContainerGap())
                );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(jLabel1, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE)
                .addComponent(editUserBtn))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 193, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(confirmBtn)
                .addComponent(closeBtn))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                );

        // Activates the binding, which fills userList from optionsList before pack sizes the
        // dialog.
        bindingGroup.bind();

        pack();
    }

    private javax.swing.JButton closeBtn;
    private javax.swing.JButton confirmBtn;
    private javax.swing.JButton editUserBtn;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JList userList;
    private org.dalsatra.artgle.ui.UserNameRender userNameRender;
    private java.util.List<User> optionsList;
    private org.jdesktop.beansbinding.BindingGroup bindingGroup;
}
