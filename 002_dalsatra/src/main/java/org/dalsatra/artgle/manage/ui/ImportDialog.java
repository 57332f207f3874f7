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

import org.dalsatra.artgle.manage.actions.ImportWorker;
import org.dalsatra.ui.JCenterDialog;
import org.openide.util.NbBundle;

/** Imports the data (images and database) of an archive file made by the export. */
public class ImportDialog extends JCenterDialog {

    public ImportDialog() {
        super(true);
        initComponents();
        center();
    }

    public JTextField getFileField() {
        return fileField;
    }

    public JLabel getProgressLabel() {
        return progressLabel;
    }

    public JButton getImportBtn() {
        return importBtn;
    }

    public JButton getCloseBtn() {
        return closeBtn;
    }

    private void selectBtnActionPerformed(ActionEvent evt) {
        JFileChooser fc = new JFileChooser(new File(""));
        if (fc.showOpenDialog(this) == JFileChooser.APPROVE_OPTION) {
            fileField.setText(fc.getSelectedFile().getAbsolutePath());
            importBtn.setEnabled(true);
        }
    }

    private void importBtnActionPerformed(ActionEvent evt) {
        new ImportWorker(this).execute();
    }

    private void initComponents() {
        JPanel filePanel = new JPanel();
        JLabel fileLabel = new JLabel(NbBundle.getMessage(ImportDialog.class, "ImportDialog.fileLabel.text"));
        fileField = new JTextField(30);
        fileField.setEditable(false);
        selectBtn = new JButton(NbBundle.getMessage(ImportDialog.class, "ImportDialog.selectBtn.text"));
        progressLabel = new JLabel(" ");
        importBtn = new JButton(NbBundle.getMessage(ImportDialog.class, "ImportDialog.importBtn.text"));
        importBtn.setEnabled(false);
        closeBtn = new JButton(NbBundle.getMessage(ImportDialog.class, "ImportDialog.closeBtn.text"));
        setTitle(NbBundle.getMessage(ImportDialog.class, "ImportDialog.title"));
        filePanel.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(ImportDialog.class, "ImportDialog.filePanel.border.title")));

        selectBtn.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                selectBtnActionPerformed(evt);
            }
        });
        importBtn.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                importBtnActionPerformed(evt);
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
                        .addComponent(importBtn)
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
                    .addComponent(importBtn)
                    .addComponent(closeBtn))
                .addContainerGap())
        );
        pack();
    }

    private JTextField fileField;
    private JButton selectBtn;
    private JLabel progressLabel;
    private JButton importBtn;
    private JButton closeBtn;
}
