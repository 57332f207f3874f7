/*
 * Gives the export and import dialogs their shared flow: choose a file, then run a job on it. The
 * constructor builds and packs the components with texts keyed by the runtime subclass, then
 * centres the dialog. The select button calls the subclass's chooseFile, and a non-null path fills
 * the read-only field and enables the job button. That button starts disabled, so runJob can only
 * run once a file has been chosen. Workers reach the field, progress label and close button
 * through the getters.
 */
package org.dalsatra.artgle.manage.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

import org.dalsatra.ui.JCenterDialog;
import org.openide.util.NbBundle;

/**
 * Base of the export and import dialogs: a file chosen by the user, a progress
 * label, a button running the job and a close button. Its texts are the keys
 * "&lt;class name&gt;.title", ".filePanel.border.title", ".fileLabel.text",
 * ".selectBtn.text", ".closeBtn.text" and the job button's key.
 */
abstract class FileJobDialog extends JCenterDialog {

    FileJobDialog(String jobBtnKey) {
        super(true);
        // Components are built and packed before center runs, so centring works on the final size.
        initComponents(jobBtnKey);
        center();
    }

    public JTextField getFileField() {
        return fileField;
    }

    public JLabel getProgressLabel() {
        return progressLabel;
    }

    public JButton getCloseBtn() {
        return closeBtn;
    }

    /** Shows the chooser; returns the path to put in the file field, or null when cancelled. */
    abstract String chooseFile(JFileChooser fc);

    /** Runs the job on the file of the file field. */
    abstract void runJob();

    private void selectBtnActionPerformed(ActionEvent evt) {
        // Each press opens a fresh chooser, so it does not remember the folder of a previous
        // choice.
        String path = chooseFile(new JFileChooser(new File("")));
        // Null means cancelled: the field and the job button stay as they were, so an earlier
        // choice is kept.
        if (path != null) {
            fileField.setText(path);
            // Enabling only ever goes one way; once a file has been chosen, the job button stays
            // enabled for the life of the dialog.
            jobBtn.setEnabled(true);
        }
    }

    private String text(String key) {
        // The key is prefixed with the runtime class's simple name and looked up relative to that
        // class, so "title" in an ImportDialog becomes "ImportDialog.title". Each subclass
        // therefore needs its own full set of keys.
        return NbBundle.getMessage(getClass(), getClass().getSimpleName() + "." + key);
    }

    private void initComponents(String jobBtnKey) {
        JPanel filePanel = new JPanel();
        JLabel fileLabel = new JLabel(text("fileLabel.text"));
        fileField = new JTextField(30);
        // Not editable, so the path only ever comes from chooseFile, never from typing.
        fileField.setEditable(false);
        JButton selectBtn = new JButton(text("selectBtn.text"));
        // A single space instead of empty text keeps the label's height, so the layout does not
        // jump when a worker writes progress into it.
        progressLabel = new JLabel(" ");
        jobBtn = new JButton(text(jobBtnKey));
        // Disabled until selectBtnActionPerformed accepts a path; runJob itself never checks the
        // field.
        jobBtn.setEnabled(false);
        closeBtn = new JButton(text("closeBtn.text"));
        setTitle(text("title"));
        filePanel.setBorder(BorderFactory.createTitledBorder(text("filePanel.border.title")));

        selectBtn.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                selectBtnActionPerformed(evt);
            }
        });
        jobBtn.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                // Each click starts a new job; nothing here blocks a second click while one is
                // running.
                runJob();
            }
        });
        closeBtn.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                dispose();
            }
        });

        GroupLayout filePanelLayout = new GroupLayout(filePanel);
        filePanel.setLayout(filePanelLayout);
        filePanelLayout.setHorizontalGroup(
            filePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(filePanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(filePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(filePanelLayout.createSequentialGroup()
                        .addComponent(fileLabel)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(fileField, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(selectBtn))
                    .addComponent(progressLabel))
                .addContainerGap())
        );
        filePanelLayout.setVerticalGroup(
            filePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(filePanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(filePanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(fileLabel)
                    .addComponent(fileField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(selectBtn))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(progressLabel)
                .addContainerGap())
        );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(filePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jobBtn)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(closeBtn)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(filePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jobBtn)
                    .addComponent(closeBtn))
                .addContainerGap())
        );
        // Sizes the dialog to the components' preferred sizes; the constructor centres it only
        // after this.
        pack();
    }

    private JTextField fileField;
    private JLabel progressLabel;
    /**
     * Package-private so ExportDialog and ImportDialog can return it from getExportBtn and
     * getImportBtn.
     */
    JButton jobBtn;
    private JButton closeBtn;
}
