/*
 * Saves a Favorite that links a picture to a user chosen from a list of all users. Each
 * constructor builds the widgets, then builds the favorite from decorate content or from a bare
 * picture, or takes an existing favorite. The confirm button sets the selected user on the
 * favorite and saves it through FavoriteService. The edit-user button closes this dialog, runs
 * EditUserDialog, and opens a new dialog on the same favorite with the returned user preselected.
 * The user list is loaded once per dialog, when initComponents calls findAll.
 */
package org.dalsatra.artgle.ui;

import javax.swing.GroupLayout;
import javax.swing.JOptionPane;
import javax.swing.LayoutStyle;
import javax.swing.ListModel;

import org.dalsatra.artgle.entities.Favorite;
import org.dalsatra.artgle.entities.Picture;
import org.dalsatra.artgle.entities.User;
import org.dalsatra.artgle.image.DecoratePictureContent;
import org.dalsatra.artgle.services.FavoriteService;
import org.dalsatra.artgle.services.ServiceLocator;
import org.dalsatra.artgle.services.UserService;
import org.dalsatra.ui.JCenterDialog;
import org.jdesktop.beansbinding.BindingGroup;
import org.openide.util.NbBundle;

public class AddFavoriteDialog extends JCenterDialog {

    /**
     * Both services are looked up in field initializers, which run before the constructor body, so
     * userService is ready when initComponents calls findAll.
     */
    private UserService userService = (UserService) ServiceLocator.findService(UserService.class);
    private FavoriteService favoriteService = (FavoriteService) ServiceLocator.findService(FavoriteService.class);
    private Favorite favorite;

    public AddFavoriteDialog(DecoratePictureContent content) {
        initComponents();
        center();
        favorite = new Favorite();
        favorite.fromDeccoratePictureContent(content);
    }

    public AddFavoriteDialog(Picture picture) {
        initComponents();
        center();
        favorite = new Favorite();
        favorite.setPicture(picture);
    }

    /**
     * Used when the dialog reopens after a user is edited, so the favorite already built keeps its
     * picture and data.
     */
    public AddFavoriteDialog(Favorite favorite) {
        initComponents();
        center();
        this.favorite = favorite;
    }

    /**
     * Selects the entry equal to user by a linear search. When no entry matches, the loop ends
     * with count equal to the size, and the first user is selected instead. With an empty list
     * nothing is selected. Example: with three users and a match at index 1, index 1 is selected;
     * with no match, index 0 is selected.
     */
    public void setSelectedUser(User user) {
        ListModel model = userList.getModel();
        int count = 0;
        for (count = 0; count < model.getSize(); count++) {
            User element = (User) model.getElementAt(count);
            if (user.equals(element)) {
                break;
            }
        }
        if (model.getSize() > 0) {
            userList.setSelectedIndex(count < model.getSize() ? count : 0);
        }
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        // The group is created first because the list binding below is added to it. The next line
        // loads optionsList from findAll, and nothing shows in userList until bind() near the end.
        bindingGroup = new BindingGroup();

        //<editor-fold defaultstate="collapsed" desc=" Properties ">
        optionsList = userService.findAll();
        userNameRender = new org.dalsatra.artgle.ui.UserNameRender();
        //</editor-fold>

        jScrollPane1 = new javax.swing.JScrollPane();
        userList = new javax.swing.JList();
        confirmBtn = new javax.swing.JButton();
        jLabel1 = new javax.swing.JLabel();
        editUserBtn = new javax.swing.JButton();
        closeBtn = new javax.swing.JButton();

        userNameRender.setText(org.openide.util.NbBundle.getMessage(AddFavoriteDialog.class, "AddFavoriteDialog.userNameRender.text")); // NOI18N

        // Closing the window disposes the dialog, as the close button does.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        userList.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        userList.setCellRenderer(userNameRender);

        // Binds userList to optionsList, so the list shows the users returned by findAll in their
        // order, drawn by userNameRender.
        org.jdesktop.swingbinding.JListBinding jListBinding = org.jdesktop.swingbinding.SwingBindings.createJListBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, optionsList, userList);
        bindingGroup.addBinding(jListBinding);

        jScrollPane1.setViewportView(userList);

        confirmBtn.setText(org.openide.util.NbBundle.getMessage(AddFavoriteDialog.class, "AddFavoriteDialog.confirmBtn.text")); // NOI18N
        confirmBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                // A null value means nothing is selected. The message is shown and the dialog
                // stays open for another try.
                Object user = userList.getSelectedValue();
                if (user == null) {
                    JOptionPane.showMessageDialog(AddFavoriteDialog.this, NbBundle.getMessage(AddFavoriteDialog.class, "AddFavoriteDialog.chooseUser"));
                    return;
                }
                // Only a User value is set on the favorite and saved. The dialog closes either way
                // once something is selected.
                if (user instanceof User) {
                    User cUser = (User) user;
                    favorite.setUser(cUser);
                    favoriteService.save(favorite);
                }
                dispose();
            }
        });

        jLabel1.setText(org.openide.util.NbBundle.getMessage(AddFavoriteDialog.class, "AddFavoriteDialog.jLabel1.text")); // NOI18N

        editUserBtn.setText(org.openide.util.NbBundle.getMessage(AddFavoriteDialog.class, "AddFavoriteDialog.editUserBtn.text")); // NOI18N
        editUserBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                // This dialog is closed before the user editor opens, and a new dialog takes its
                // place below.
                dispose();

                EditUserDialog dialog = new EditUserDialog();
                dialog.setVisible(true);
                // The user is read right after setVisible returns and passed on to setSelectedUser
                // in the new dialog.
                User user = dialog.getUser();

                // The new dialog calls findAll again and reuses the same favorite object.
                AddFavoriteDialog add = new AddFavoriteDialog(favorite);
                add.setSelectedUser(user);
                add.setVisible(true);

            }
        });

        closeBtn.setText(org.openide.util.NbBundle.getMessage(AddFavoriteDialog.class, "AddFavoriteDialog.closeBtn.text")); // NOI18N
        closeBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                dispose();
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
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 13, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(confirmBtn)
                .addComponent(closeBtn))
                .addContainerGap())
                );

        // Activates the list binding, which fills userList from optionsList. It must come after
        // addBinding and runs before pack.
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
