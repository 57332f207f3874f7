/*
 * Lets the user pick one of the given scenes and sends the picture being decorated into the window
 * that shows that scene. The constructor builds the widgets, fills the list with the scenes and
 * keeps the DecorateTopComponent. selectScene runs from the choose button or from a double click
 * on the list. It reads the selection, asks the ImageScaler for a size array from the decorate
 * content, and passes the picture's name, its decorated image and the second size entry to that
 * scene's SceneShowTopComponent. The dialog is disposed after a choice, and the close button
 * disposes it without adding anything.
 */
package org.dalsatra.artgle.ui;

import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.LayoutStyle;

import org.dalsatra.artgle.decorate.DecorateTopComponent;
import org.dalsatra.artgle.entities.Scene;
import org.dalsatra.artgle.image.ImageScaler;
import org.dalsatra.artgle.scene.SceneShowTopComponent;
import org.dalsatra.artgle.services.ServiceLocator;
import org.dalsatra.ui.JCenterDialog;

public class AddToSceneDialog extends JCenterDialog {

    /**
     * The service is looked up in the field initializer, which runs before the constructor body,
     * so it is set before any call to selectScene.
     */
    private ImageScaler imageScaler = ServiceLocator.findService(ImageScaler.class);
    private DecorateTopComponent decorateTopComponent;

    /**
     * initComponents must run first because it creates sceneList. The scenes are wrapped in a
     * DefaultComboBoxModel, which also serves as a ListModel. With an empty scenes list there is
     * nothing to select, so choosing only closes the dialog.
     */
    public AddToSceneDialog(List<Scene> scenes, DecorateTopComponent decorateTopComponent) {
        initComponents();
        center();
        sceneList.setModel(new DefaultComboBoxModel(scenes.toArray()));
        // The component is stored here and read only in selectScene, which runs from user events
        // after construction.
        this.decorateTopComponent = decorateTopComponent;
    }

    private void initComponents() {//GEN-BEGIN:initComponents

        sceneNameRender = new org.dalsatra.artgle.ui.SceneNameRender();
        jPanel1 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        sceneList = new javax.swing.JList();
        chooseBtn = new javax.swing.JButton();
        closeBtn = new javax.swing.JButton();

        sceneNameRender.setText(org.openide.util.NbBundle.getMessage(AddToSceneDialog.class, "AddToSceneDialog.sceneNameRender.text")); // NOI18N

        jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(null, org.openide.util.NbBundle.getMessage(AddToSceneDialog.class, "AddToSceneDialog.jPanel1.border.title"), javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, new java.awt.Font("Dialog", 1, 12), new java.awt.Color(0, 0, 204))); // NOI18N

        // With single selection, getSelectedValue in selectScene returns the one chosen scene, or
        // null when nothing is selected.
        sceneList.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        sceneList.setCellRenderer(sceneNameRender);
        sceneList.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                // Only a double click picks a scene; a single click just changes the selection.
                if (evt.getClickCount() == 2) {
                    selectScene();
                }
            }
        });
        jScrollPane1.setViewportView(sceneList);

        chooseBtn.setText(org.openide.util.NbBundle.getMessage(AddToSceneDialog.class, "AddToSceneDialog.chooseBtn.text")); // NOI18N
        chooseBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                selectScene();
            }
        });

        closeBtn.setText(org.openide.util.NbBundle.getMessage(AddToSceneDialog.class, "AddToSceneDialog.closeBtn.text")); // NOI18N
        closeBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                // Closing this way adds nothing to any scene.
                dispose();
            }
        });

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 271, Short.MAX_VALUE)
                .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                .addComponent(chooseBtn)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(closeBtn)))
                .addContainerGap())
                );
        jPanel1Layout.setVerticalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 315, Short.MAX_VALUE)
                .addGap(18, 18, 18)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(closeBtn)
                .addComponent(chooseBtn))
                .addGap(13, 13, 13))
                );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                );

        // pack sizes the dialog from the layout's preferred sizes, with the list area at 271 by
        // 315 plus gaps, before the constructor calls center.
        pack();
    }//GEN-END:initComponents

    /**
     * Any selection that is not a Scene, including null when nothing is selected, skips the add
     * and only closes the dialog.
     */
    public void selectScene() {
        Object chosed = sceneList.getSelectedValue();
        if (chosed instanceof Scene) {
            Scene sc = (Scene) chosed;
            // This returns null when no open window shows the chosen scene. In that case nothing
            // is added, but the dialog still closes.
            SceneShowTopComponent topComponent = SceneShowTopComponent.findShowingScene(sc);
            if (topComponent != null) {
                // The size comes back as strings, and only index 1 is used. Float.valueOf throws
                // NumberFormatException on text that is not a number, and dispose is then not
                // reached.
                String[] range = imageScaler.getSize(decorateTopComponent.getDecoratePictureContent());
                topComponent.addImage(decorateTopComponent.getPicture().getName(),
                        decorateTopComponent.getDecorateImage(),
                        Float.valueOf(range[1]));
                // Brings the scene window to the front so the added image can be seen.
                topComponent.requestActive();
            }
        }
        // This runs whether or not an image was added, so one choice closes the dialog.
        dispose();
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton chooseBtn;
    private javax.swing.JButton closeBtn;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JList sceneList;
    private org.dalsatra.artgle.ui.SceneNameRender sceneNameRender;
    // End of variables declaration//GEN-END:variables
}
