/*
 * Lets the user attach a picture, or an existing Favorite, to one of the stored users and save it
 * as a favorite. Each constructor builds the form, centers it and sets up the single Favorite the
 * dialog works on, while initComponents loads every user from UserService into a bound list.
 * Confirm copies the chosen user into that Favorite, saves it through FavoriteService and passes
 * it to the favorites explorer if one is open. Editing users closes this dialog and opens a fresh
 * one for the same Favorite, so the list reloads and shows any users just added.
 */
package org.dalsatra.artgle.ui;

import javax.swing.JOptionPane;
import javax.swing.ListModel;

import org.dalsatra.artgle.entities.Favorite;
import org.dalsatra.artgle.entities.Picture;
import org.dalsatra.artgle.entities.User;
import org.dalsatra.artgle.favorite.ExploreFavoriteImageTopComponent;
import org.dalsatra.artgle.image.DecoratePictureContent;
import org.dalsatra.artgle.services.FavoriteService;
import org.dalsatra.artgle.services.ServiceLocator;
import org.dalsatra.artgle.services.UserService;
import org.dalsatra.ui.JCenterDialog;
import org.openide.util.NbBundle;

/**
 * dialog for add favorite
 *
 */
public class AddFavoriteDialog extends JCenterDialog {

    /**
     * Field initializers run before any constructor body, so userService is already set when
     * initComponents calls findAll.
     */
    private UserService userService = ServiceLocator.findService(UserService.class);
    private FavoriteService favoriteService = ServiceLocator.findService(FavoriteService.class);
    /**
     * The Favorite being built. The constructors, the confirm handler and the edit-users round
     * trip all share it, and that round trip hands this same object to the new dialog.
     */
    private Favorite favorite;

    /**
     * Starts a new Favorite filled from a decorated picture. initComponents must come first
     * because it creates the list and loads the users.
     */
    public AddFavoriteDialog(DecoratePictureContent dec) {
        initComponents();
        center();
        favorite = new Favorite();
        favorite.fromDeccoratePictureContent(dec);
    }

    /**
     * Starts a new Favorite that holds only the given picture.
     */
    public AddFavoriteDialog(Picture picture) {
        initComponents();
        center();
        favorite = new Favorite();
        favorite.setPicture(picture);
    }

    /**
     * Reuses an existing Favorite as it is, which is how editUserBtnActionPerformed keeps the
     * picture and its data when it reopens the dialog.
     */
    public AddFavoriteDialog(Favorite favorite) {
        initComponents();
        center();
        this.favorite = favorite;
    }

    /**
     * Selects the row whose user equals the argument, and falls back to row 0 when the argument is
     * null or not found. For example, with three users and no match, index stays 0 and the first
     * user is selected. With an empty list nothing is selected, because setSelectedIndex is only
     * called when the model has entries.
     */
    public void setSelectedUser(User user) {
        ListModel model = userList.getModel();
        int index = 0;
        for (int i = 0; i < model.getSize(); i++) {
            User u = (User) model.getElementAt(i);
            if (user != null && user.equals(u)) {
                index = i;
                break;
            }
        }
        if (model.getSize() > 0) {
            userList.setSelectedIndex(index);
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Created before the components but bound only at the end, once the list it targets
        // exists.
        bindingGroup = new org.jdesktop.beansbinding.BindingGroup();

        // Users are fetched again each time a dialog is built. The list must be assigned here,
        // before createJListBinding receives it, because it is what backs the JList.
        users = userService.findAll();
        userNameRender = new UserNameRender();
        jScrollPane1 = new javax.swing.JScrollPane();
        userList = new javax.swing.JList<>();
        confirmBtn = new javax.swing.JButton();
        jLabel1 = new javax.swing.JLabel();
        editUserBtn = new javax.swing.JButton();
        closeBtn = new javax.swing.JButton();

        userNameRender.setText(org.openide.util.NbBundle.getMessage(AddFavoriteDialog.class, "AddFavoriteDialog.userNameRender.text")); // NOI18N

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(org.openide.util.NbBundle.getMessage(AddFavoriteDialog.class, "AddFavoriteDialog.title")); // NOI18N

        userList.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        // The renderer decides how each User row is shown. The list itself holds User objects.
        userList.setCellRenderer(userNameRender);

        // A READ_WRITE binding between users and the JList. The JList gets its rows from users
        // only after bindingGroup.bind() runs below.
        org.jdesktop.swingbinding.JListBinding binding = org.jdesktop.swingbinding.SwingBindings.createJListBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, users, userList);
        bindingGroup.addBinding(binding);

        jScrollPane1.setViewportView(userList);

        confirmBtn.setText(org.openide.util.NbBundle.getMessage(AddFavoriteDialog.class, "AddFavoriteDialog.confirmBtn.text")); // NOI18N
        confirmBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                confirmBtnActionPerformed(evt);
            }
        });

        jLabel1.setText(org.openide.util.NbBundle.getMessage(AddFavoriteDialog.class, "AddFavoriteDialog.jLabel1.text")); // NOI18N

        editUserBtn.setText(org.openide.util.NbBundle.getMessage(AddFavoriteDialog.class, "AddFavoriteDialog.editUserBtn.text")); // NOI18N
        editUserBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                editUserBtnActionPerformed(evt);
            }
        });

        closeBtn.setText(org.openide.util.NbBundle.getMessage(AddFavoriteDialog.class, "AddFavoriteDialog.closeBtn.text")); // NOI18N
        closeBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                closeBtnActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The scroll pane is fixed at 224 wide. The gap after the label stretches from 83 up to
        // Short.MAX_VALUE, which pushes the edit button to the right edge, and confirm and close
        // are right-aligned under the list.
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                                        .addComponent(jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 224, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addGroup(layout.createSequentialGroup()
                                                .addComponent(jLabel1)
                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 83, Short.MAX_VALUE)
                                                .addComponent(editUserBtn))
                                        .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                                                .addComponent(confirmBtn)
                                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(closeBtn)))
                                .addContainerGap())
        );
        // The label and edit button share a baseline above a list fixed at 193 high, and a
        // stretchable gap of at least 13 separates the list from the button row.
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                        .addComponent(jLabel1, javax.swing.GroupLayout.PREFERRED_SIZE, 15, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addComponent(editUserBtn))
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 193, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 13, Short.MAX_VALUE)
                                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                                        .addComponent(confirmBtn)
                                        .addComponent(closeBtn))
                                .addContainerGap())
        );

        // Binding only after every component exists fills the JList from users. The selection made
        // later by setSelectedUser depends on this having run.
        bindingGroup.bind();

        // pack sizes the window from the layout. The constructors call center() only after this
        // returns.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void closeBtnActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_closeBtnActionPerformed
        this.dispose();
    }// GEN-LAST:event_closeBtnActionPerformed

    /**
     * Closes this dialog, shows the user editor, and reads its getUser result once setVisible
     * returns. It then opens a new AddFavoriteDialog for the same Favorite. The new instance runs
     * findAll again, so edited users appear, and the returned user is preselected; setSelectedUser
     * accepts null.
     */
    private void editUserBtnActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_editUserBtnActionPerformed
        this.dispose();
        EditUserDialog editUserDialog = new EditUserDialog();
        editUserDialog.setVisible(true);
        AddFavoriteDialog addFavoriteDialog = new AddFavoriteDialog(favorite);
        addFavoriteDialog.setSelectedUser(editUserDialog.getUser());
        addFavoriteDialog.setVisible(true);
    }// GEN-LAST:event_editUserBtnActionPerformed

    /**
     * With no selection it shows a prompt and returns, leaving the dialog open. Otherwise the user
     * is set on the Favorite before save, so the saved record carries the user, and the same
     * object goes to the open explorer. The dialog closes in both the User and non-User branches.
     */
    private void confirmBtnActionPerformed(java.awt.event.ActionEvent evt) {// GEN-FIRST:event_confirmBtnActionPerformed
        Object obj = userList.getSelectedValue();
        if (obj == null) {
            JOptionPane.showMessageDialog(this, NbBundle.getMessage(AddFavoriteDialog.class, "AddFavoriteDialog.chooseUser"));
            return;
        }
        if (obj instanceof User) {
            User user = (User) obj;
            favorite.setUser(user);
            favoriteService.save(favorite);
            // getOpened gives null when no favorites explorer is shown, so the explorer is updated
            // only while it is open.
            ExploreFavoriteImageTopComponent opened = ExploreFavoriteImageTopComponent.getOpened();
            if (opened != null) {
                opened.addFavorite(favorite);
            }
        }
        this.dispose();
    }// GEN-LAST:event_confirmBtnActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton closeBtn;
    private javax.swing.JButton confirmBtn;
    private javax.swing.JButton editUserBtn;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JScrollPane jScrollPane1;
    /**
     * A raw JList whose rows are the bound User objects. Selected values are checked with
     * instanceof before they are used.
     */
    private javax.swing.JList userList;
    private UserNameRender userNameRender;
    // End of variables declaration//GEN-END:variables

    private java.util.List<org.dalsatra.artgle.entities.User> users;
    /**
     * Holds the single list binding, bound once at the end of initComponents.
     */
    private org.jdesktop.beansbinding.BindingGroup bindingGroup;
}
