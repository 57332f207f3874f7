/*
 * Tells the user the absolute path where a file was saved and offers to open it with the desktop's
 * default application. Open hands the file to java.awt.Desktop and then closes the dialog whether
 * or not opening worked; Close only disposes.
 */
package org.dalsatra.artgle.ui;

import java.awt.Desktop;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.LayoutStyle;

import org.dalsatra.ui.JCenterDialog;
import org.openide.util.Exceptions;
import org.openide.util.NbBundle;

/**
 * Tells where an image was saved and opens it on request.
 */
public class OpenSavedFileDialog extends JCenterDialog {

    /**
     * Set once by the constructor and read by both the message text and the Open action.
     */
    private File file;

    public OpenSavedFileDialog(File file) {
        // Must be set before initComponents, which reads it for the message and the Open action.
        this.file = file;
        initComponents();
        center();
    }

    private void initComponents() {
        // The absolute path fills the parameter in the bundle message text.
        messageLabel = new JLabel(NbBundle.getMessage(OpenSavedFileDialog.class, "OpenSavedFileDialog.messageLabel.text", file.getAbsolutePath()));
        openBtn = new JButton(NbBundle.getMessage(OpenSavedFileDialog.class, "OpenSavedFileDialog.openBtn.text"));
        closeBtn = new JButton(NbBundle.getMessage(OpenSavedFileDialog.class, "OpenSavedFileDialog.closeBtn.text"));
        setTitle(NbBundle.getMessage(OpenSavedFileDialog.class, "OpenSavedFileDialog.title"));

        openBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                try {
                    // Opens the file with the application the desktop associates with its type.
                    Desktop.getDesktop().open(file);
                } catch (IOException ex) {
                    // An I/O failure is only reported; the dialog still closes on the next line.
                    Exceptions.printStackTrace(ex);
                }
                dispose();
            }
        });
        closeBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                dispose();
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The message and buttons share a right-aligned column, so the buttons end under the
        // label's right edge.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addComponent(messageLabel)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(openBtn)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(closeBtn)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(messageLabel)
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(openBtn)
                    .addComponent(closeBtn))
                .addContainerGap())
        );
        pack();
    }

    private JLabel messageLabel;
    private JButton openBtn;
    private JButton closeBtn;
}
