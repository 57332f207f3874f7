/*
 * A modal error dialog, centred on screen, that says this machine could not be identified. It
 * shows a localized message, a hyperlink that opens a fixed web page in the browser, and a close
 * button. LoginInstaller.checkMachine shows it when reading the local machine addresses returns an
 * empty list, and exits the application afterwards. The dialog changes no shared state, so closing
 * it only releases the window.
 */
package org.dalsatra.artgle.login;

import static javax.swing.GroupLayout.Alignment.LEADING;
import static javax.swing.GroupLayout.Alignment.TRAILING;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import org.dalsatra.artgle.utils.BrowseUtil;
import org.dalsatra.ui.JCenterDialog;
import org.dalsatra.ui.JHyperLink;
import org.openide.util.NbBundle;

public class MachineErrorDialog extends JCenterDialog {

    /**
     * Creates new form MachineErrorDialog
     */
    public MachineErrorDialog() {
        super(true);
        initComponents();
        // Centring runs after initComponents, because the pack call at the end of initComponents
        // is what gives the dialog its final size.
        center();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jPanel1 = new JPanel();
        jLabel1 = new JLabel();
        jHyperLink1 = new JHyperLink();
        closeBtn = new JButton();

        // The panel border is titled from the bundle key and drawn in the Dialog font at style 1
        // (Font.BOLD), 12 points, in blue (0, 0, 204).
        jPanel1.setBorder(BorderFactory.createTitledBorder(null, NbBundle.getMessage(MachineErrorDialog.class, "MachineErrorDialog.jPanel1.border.title"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", 1, 12), new Color(0, 0, 204)));

        jLabel1.setText(NbBundle.getMessage(MachineErrorDialog.class, "MachineErrorDialog.jLabel1.text")); // NOI18N

        jHyperLink1.setText(NbBundle.getMessage(MachineErrorDialog.class, "MachineErrorDialog.jHyperLink1.text")); // NOI18N
        // Each click on the link is routed to jHyperLink1ActionPerformed, which opens the browser.
        jHyperLink1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jHyperLink1ActionPerformed(evt);
            }
        });

        closeBtn.setText(NbBundle.getMessage(MachineErrorDialog.class, "MachineErrorDialog.closeBtn.text")); // NOI18N
        // The close button is routed to closeBtnActionPerformed, which only disposes the dialog.
        closeBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                closeBtnActionPerformed(evt);
            }
        });

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // Horizontally, a flexible leading gap of at least 39 pixels pushes the label and the
        // button to the right, with fixed trailing gaps of 33 and 21 pixels. The link sits on its
        // own row, 179 pixels from the left, with a flexible gap of at least 181 pixels after it.
        jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap(39, Short.MAX_VALUE)
                .addGroup(jPanel1Layout.createParallelGroup(LEADING)
                    .addGroup(TRAILING, jPanel1Layout.createSequentialGroup()
                        .addComponent(jLabel1)
                        .addGap(33, 33, 33))
                    .addGroup(TRAILING, jPanel1Layout.createSequentialGroup()
                        .addComponent(closeBtn)
                        .addGap(21, 21, 21))))
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(179, 179, 179)
                .addComponent(jHyperLink1, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(181, Short.MAX_VALUE))
        );
        // Vertically, the order is label, link, button, with fixed gaps of 27, 18 and 13 pixels
        // and a flexible bottom gap of at least 19 pixels.
        jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(27, 27, 27)
                .addComponent(jLabel1)
                .addGap(18, 18, 18)
                .addComponent(jHyperLink1, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addGap(13, 13, 13)
                .addComponent(closeBtn)
                .addContainerGap(19, Short.MAX_VALUE))
        );

        // The content pane holds only the panel, at its preferred size, so pack sizes the whole
        // dialog to fit the panel.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(LEADING)
            .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
        );
        layout.setVerticalGroup(layout.createParallelGroup(LEADING)
            .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
        );

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void closeBtnActionPerformed(ActionEvent evt) {//GEN-FIRST:event_closeBtnActionPerformed
        // Only the window is released here; any decision about exiting is left to the code that
        // opened the dialog.
        dispose();
    }//GEN-LAST:event_closeBtnActionPerformed

    private void jHyperLink1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jHyperLink1ActionPerformed
        // The address is written in code rather than read from the bundle, so changing the locale
        // never changes where the link goes.
        final String link = "http://www.product-portal.example"; //NOI18N
        BrowseUtil.browse(link);
    }//GEN-LAST:event_jHyperLink1ActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton closeBtn;
    private JLabel jLabel1;
    private JHyperLink jHyperLink1;
    private JPanel jPanel1;
    // End of variables declaration//GEN-END:variables
}
