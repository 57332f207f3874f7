/*
 * Swing dialog that lets the user pick a destination jar for a given list of scenes and then hands
 * the export to ExportSceneWorker. The constructor builds the form, shows how many scenes were
 * passed in, and keeps the list for the worker to read through getScenes. Export stays disabled
 * until a save location is approved in the file chooser. Pressing it starts a new worker, which
 * reads the path from the text field and drives the progress label and both buttons through the
 * getters while it runs.
 */
package org.dalsatra.artgle.manage.scene;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.LayoutStyle.ComponentPlacement;

import org.dalsatra.artgle.entities.Scene;
import org.dalsatra.ui.JCenterDialog;
import org.openide.util.NbBundle;
import org.openide.windows.TopComponent;

public class ExportSceneDialog extends JCenterDialog {

    /**
     * Scenes to export, supplied by the caller and read back by the worker; the dialog itself only
     * uses their count.
     */
    private List<Scene> scenes;

    /**
     * Components are built before countLabel is touched, so the scene count replaces the
     * placeholder text set in initComponents. For example, three scenes show "3". A null list is
     * stored first and then fails at size() with a NullPointerException.
     */
    public ExportSceneDialog(List<Scene> scenes) {
        super(true);
        initComponents();
        center();
        this.scenes = scenes;
        countLabel.setText(""+scenes.size());
    }

    public List<Scene> getScenes() {
        return scenes;
    }

    /**
     * Returns whatever the path field holds when called, including any hand edits made after a
     * chooser selection, because the field stays editable.
     */
    public String getPath() {
        return pathLabel.getText();
    }

    /**
     * These getters expose live components so ExportSceneWorker can write progress text and lock
     * or unlock the buttons while an export runs.
     */
    public JLabel getProgressLabel() {
        return progressLabel;
    }

    public JButton getBeginExportBtn() {
        return beginExportBtn;
    }

    public JButton getCloseBtn() {
        return closeBtn;
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        buttonPane = new JPanel();
        closeBtn = new JButton();
        beginExportBtn = new JButton();
        jPanel1 = new JPanel();
        jLabel1 = new JLabel();
        countLabel = new JLabel();
        jLabel3 = new JLabel();
        pathLabel = new JTextField();
        selectBtn = new JButton();
        jLabel2 = new JLabel();
        progressLabel = new JLabel();
        jScrollPane1 = new JScrollPane();
        exportSceneTextPane = new JTextPane();

        // Closing the window normally disposes it; the worker switches this to do-nothing while an
        // export runs and restores it in done().
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(NbBundle.getMessage(ExportSceneDialog.class, "ExportSceneDialog.title")); // NOI18N

        closeBtn.setText(NbBundle.getMessage(ExportSceneDialog.class, "ExportFrameDialog.closeBtn.text")); // NOI18N
        closeBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                closeBtnActionPerformed(evt);
            }
        });

        beginExportBtn.setText(NbBundle.getMessage(ExportSceneDialog.class, "ExportFrameDialog.beginExportBtn.text")); // NOI18N
        // Starts disabled and is only enabled once a file has been approved in
        // selectBtnActionPerformed, so the worker never runs against the initial placeholder path.
        beginExportBtn.setEnabled(false);
        beginExportBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                beginExportBtnActionPerformed(evt);
            }
        });

        GroupLayout buttonPaneLayout = new GroupLayout(buttonPane);
        buttonPane.setLayout(buttonPaneLayout);
        // The flexible leading container gap (at least 464 pixels, growing without bound) pushes
        // both buttons to the right edge, with 18 pixels between them and 2 after Close.
        buttonPaneLayout.setHorizontalGroup(
            buttonPaneLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(Alignment.TRAILING, buttonPaneLayout.createSequentialGroup()
                    .addContainerGap(464, Short.MAX_VALUE)
                    .addComponent(beginExportBtn)
                    .addGap(18, 18, 18)
                    .addComponent(closeBtn)
                    .addGap(2, 2, 2))
        );
        buttonPaneLayout.setVerticalGroup(
            buttonPaneLayout.createParallelGroup(Alignment.LEADING)
                .addGroup(buttonPaneLayout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(beginExportBtn)
                    .addComponent(closeBtn))
        );

        jPanel1.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(ExportSceneDialog.class, "ExportSceneDialog.jPanel1.border.title"))); // NOI18N

        jLabel1.setText(NbBundle.getMessage(ExportSceneDialog.class, "ExportSceneDialog.jLabel1.text")); // NOI18N

        countLabel.setText(NbBundle.getMessage(ExportSceneDialog.class, "ExportSceneDialog.countLabel.text")); // NOI18N

        jLabel3.setText(NbBundle.getMessage(ExportSceneDialog.class, "ExportSceneDialog.jLabel3.text")); // NOI18N

        // Placeholder until a file is chosen; this text is what getPath hands to the worker as the
        // target.
        pathLabel.setText(NbBundle.getMessage(ExportSceneDialog.class, "ExportSceneDialog.pathLabel.text")); // NOI18N

        selectBtn.setText(NbBundle.getMessage(ExportSceneDialog.class, "ExportFrameDialog.selectBtn.text")); // NOI18N
        selectBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                selectBtnActionPerformed(evt);
            }
        });

        jLabel2.setText(NbBundle.getMessage(ExportSceneDialog.class, "ExportFrameDialog.jLabel2.text")); // NOI18N

        progressLabel.setText(NbBundle.getMessage(ExportSceneDialog.class, "ExportFrameDialog.progressLabel.text")); // NOI18N

        // Read-only explanatory text inside a scroll pane whose height the vertical layout fixes
        // at 57 pixels.
        exportSceneTextPane.setEditable(false);
        exportSceneTextPane.setText(NbBundle.getMessage(ExportSceneDialog.class, "exportSceneTextPane.text")); // NOI18N
        jScrollPane1.setViewportView(exportSceneTextPane);

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // The progress label and path field sit about 30 pixels in from their captions and stretch
        // with the dialog width, while selectBtn stays directly beside the path field.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING)
                        .addComponent(jScrollPane1, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 594, Short.MAX_VALUE)
                        .addGroup(jPanel1Layout.createSequentialGroup()
                            .addComponent(jLabel1)
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(countLabel))
                        .addComponent(jLabel3)
                        .addComponent(jLabel2)
                        .addGroup(Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                            .addGroup(jPanel1Layout.createParallelGroup(Alignment.TRAILING)
                                .addGroup(Alignment.LEADING, jPanel1Layout.createSequentialGroup()
                                    .addGap(30, 30, 30)
                                    .addComponent(progressLabel, GroupLayout.DEFAULT_SIZE, 499, Short.MAX_VALUE))
                                .addGroup(jPanel1Layout.createSequentialGroup()
                                    .addGap(31, 31, 31)
                                    .addComponent(pathLabel, GroupLayout.DEFAULT_SIZE, 498, Short.MAX_VALUE)))
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addComponent(selectBtn)))
                    .addContainerGap())
        );
        // Rows run top to bottom: text pane, scene count, path caption, path field with its
        // button, progress caption, progress label; the final flexible gap absorbs any extra
        // height.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 57, GroupLayout.PREFERRED_SIZE)
                    .addGap(18, 18, 18)
                    .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(jLabel1)
                        .addComponent(countLabel))
                    .addGap(18, 18, 18)
                    .addComponent(jLabel3)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(pathLabel, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                        .addComponent(selectBtn))
                    .addGap(18, 18, 18)
                    .addComponent(jLabel2)
                    .addPreferredGap(ComponentPlacement.UNRELATED)
                    .addComponent(progressLabel)
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
                .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                    .addGroup(layout.createParallelGroup(Alignment.TRAILING)
                        .addComponent(buttonPane, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addContainerGap())
        );
        // Both panels are held at their preferred heights, so enlarging the dialog vertically does
        // not stretch them.
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(buttonPane, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addContainerGap())
        );

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Close only disposes the window; the worker disables it during an export, so it cannot end
     * the dialog mid-run.
     */
    private void closeBtnActionPerformed(ActionEvent evt) {//GEN-FIRST:event_closeBtnActionPerformed
        dispose();
    }//GEN-LAST:event_closeBtnActionPerformed

    /**
     * Opens a save dialog parented to the activated TopComponent. Only an approved choice (return
     * value 0, JFileChooser.APPROVE_OPTION) updates the path and enables export; cancelling leaves
     * both as they were. The .jar suffix is always appended, so choosing /tmp/scenes stores
     * /tmp/scenes.jar.
     */
    private void selectBtnActionPerformed(ActionEvent evt) {//GEN-FIRST:event_selectBtnActionPerformed
        JFileChooser chooser = new JFileChooser(new File(""));
        int result = chooser.showSaveDialog(TopComponent.getRegistry().getActivated());
        if (result == 0) {
            pathLabel.setText(chooser.getSelectedFile().getAbsolutePath()+".jar");
            beginExportBtn.setEnabled(true);
        }
    }//GEN-LAST:event_selectBtnActionPerformed

    /**
     * A fresh worker is created on each click because a SwingWorker instance executes only once;
     * the worker disables this button until it finishes.
     */
    private void beginExportBtnActionPerformed(ActionEvent evt) {//GEN-FIRST:event_beginExportBtnActionPerformed
        new ExportSceneWorker(this).execute();
    }//GEN-LAST:event_beginExportBtnActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton beginExportBtn;
    private JPanel buttonPane;
    private JButton closeBtn;
    private JLabel countLabel;
    private JTextPane exportSceneTextPane;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JPanel jPanel1;
    private JScrollPane jScrollPane1;
    /**
     * Holds the target jar path returned by getPath; it is filled by the chooser but the user can
     * also type into it.
     */
    private JTextField pathLabel;
    /**
     * Shows progress text written by ExportSceneWorker during and after an export.
     */
    private JLabel progressLabel;
    private JButton selectBtn;
    // End of variables declaration//GEN-END:variables
}
