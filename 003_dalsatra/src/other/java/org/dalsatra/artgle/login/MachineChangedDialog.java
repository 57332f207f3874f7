/*
 * A modal dialog, centred on screen, shown when the stored encoded machine string matches none of
 * the local addresses. It shows the machine code from EncodeBean, formatted by
 * FormatUtil.formatMac, in a read-only field with a copy button. It also has a link to a fixed web
 * page, a close button, and an unlock button that replaces this dialog with EncodeDialog. The
 * title-bar close control is disabled, so the user leaves through one of the buttons.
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
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.WindowConstants;
import javax.swing.border.TitledBorder;

import org.dalsatra.artgle.login.bean.EncodeBean;
import org.dalsatra.artgle.utils.BrowseUtil;
import org.dalsatra.artgle.utils.FormatUtil;
import org.dalsatra.ui.JCenterDialog;
import org.dalsatra.ui.JHyperLink;
import org.openide.util.NbBundle;

public class MachineChangedDialog extends JCenterDialog {

    /**
     * Creates new form MachineChangedDialog
     */
    public MachineChangedDialog() {
        super(true);
        initComponents();
        center();

        // This must run after initComponents, because it overwrites the placeholder text that
        // initComponents puts in the field.
        machineCodeTextField.setText(FormatUtil.formatMac(EncodeBean.getDefault().getMac()));
        
        // The title-bar close does nothing, so only closeBtn or unlockBtn dispose the dialog.
        this.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jPanel1 = new JPanel();
        jHyperLink1 = new JHyperLink();
        closeBtn = new JButton();
        machineChangedLabel = new JLabel();
        jLabel5 = new JLabel();
        machineCodeTextField = new JTextField();
        machineCodeCopyBtn = new JButton();
        unlockBtn = new JButton();

        // The border uses the same bold 12-point Dialog font and blue (0, 0, 204) as the machine
        // error dialog, with its own bundle title.
        jPanel1.setBorder(BorderFactory.createTitledBorder(null, NbBundle.getMessage(MachineChangedDialog.class, "MachineChangedDialog.jPanel1.border.title"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Dialog", 1, 12), new Color(0, 0, 204)));

        jHyperLink1.setText(NbBundle.getMessage(MachineChangedDialog.class, "MachineChangedDialog.jHyperLink1.text")); // NOI18N
        jHyperLink1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jHyperLink1ActionPerformed(evt);
            }
        });

        closeBtn.setText(NbBundle.getMessage(MachineChangedDialog.class, "MachineChangedDialog.closeBtn.text")); // NOI18N
        closeBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                closeBtnActionPerformed(evt);
            }
        });

        machineChangedLabel.setText(NbBundle.getMessage(MachineChangedDialog.class, "MachineChangedDialog.machineChangedLabel.text")); // NOI18N

        jLabel5.setText(NbBundle.getMessage(MachineChangedDialog.class, "MachineChangedDialog.jLabel5.text")); // NOI18N

        // The field is read-only, so the user can select the code but not edit it.
        machineCodeTextField.setEditable(false);
        // The bundle text here is only a placeholder; the constructor replaces it with the
        // formatted machine code.
        machineCodeTextField.setText(NbBundle.getMessage(MachineChangedDialog.class, "MachineChangedDialog.machineCodeTextField.text")); // NOI18N

        machineCodeCopyBtn.setText(NbBundle.getMessage(MachineChangedDialog.class, "MachineChangedDialog.machineCodeCopyBtn.text")); // NOI18N
        // The copy button is routed to machineCodeCopyBtnActionPerformed, which copies from the
        // code field.
        machineCodeCopyBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                machineCodeCopyBtnActionPerformed(evt);
            }
        });

        unlockBtn.setText(NbBundle.getMessage(MachineChangedDialog.class, "MachineChangedDialog.unlockBtn.text")); // NOI18N
        // The unlock button is routed to unlockBtnActionPerformed, which swaps this dialog for
        // EncodeDialog.
        unlockBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                unlockBtnActionPerformed(evt);
            }
        });

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // Horizontally, the message label sits above a row made of the code label, the code field
        // at a fixed 219 pixels, and the copy button. Under that row, the unlock button leaves an
        // 84-pixel gap before the column shared by the close and copy buttons. The link sits
        // alone, 171 pixels from the left.
        jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(LEADING)
            .addGroup(TRAILING, jPanel1Layout.createSequentialGroup()
                .addContainerGap(31, Short.MAX_VALUE)
                .addGroup(jPanel1Layout.createParallelGroup(LEADING)
                    .addComponent(machineChangedLabel)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGroup(jPanel1Layout.createParallelGroup(LEADING)
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addGap(10, 10, 10)
                                .addComponent(jLabel5)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(machineCodeTextField, GroupLayout.PREFERRED_SIZE, 219, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.RELATED))
                            .addGroup(TRAILING, jPanel1Layout.createSequentialGroup()
                                .addComponent(unlockBtn)
                                .addGap(84, 84, 84)))
                        .addGroup(jPanel1Layout.createParallelGroup(LEADING)
                            .addComponent(closeBtn)
                            .addComponent(machineCodeCopyBtn))))
                .addContainerGap())
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(171, 171, 171)
                .addComponent(jHyperLink1, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(182, Short.MAX_VALUE))
        );
        // Vertically, the order is: message, a baseline-aligned row of code label, field and copy
        // button, the link, and then a baseline-aligned row of the close and unlock buttons.
        jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(21, 21, 21)
                .addComponent(machineChangedLabel)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabel5)
                    .addComponent(machineCodeTextField, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addComponent(machineCodeCopyBtn))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(jHyperLink1, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(closeBtn)
                    .addComponent(unlockBtn))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The content pane holds only the panel, at its preferred size, so pack sizes the dialog
        // to fit the panel.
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
        dispose();
    }//GEN-LAST:event_closeBtnActionPerformed

    private void unlockBtnActionPerformed(ActionEvent evt) {//GEN-FIRST:event_unlockBtnActionPerformed
        // The dialog is disposed first so that only EncodeDialog stays on screen. EncodeDialog's
        // result is not read here.
        dispose();
        new EncodeDialog().setVisible(true);
    }//GEN-LAST:event_unlockBtnActionPerformed

    private void machineCodeCopyBtnActionPerformed(ActionEvent evt) {//GEN-FIRST:event_machineCodeCopyBtnActionPerformed
        // JTextComponent.copy places the field's current selection on the system clipboard.
        machineCodeTextField.copy();
    }//GEN-LAST:event_machineCodeCopyBtnActionPerformed

    private void jHyperLink1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jHyperLink1ActionPerformed
        // The address is written in code and does not come from the bundle, so no locale changes
        // where the link goes.
        final String link = "http://www.product-home.example"; //NOI18N
        BrowseUtil.browse(link);
    }//GEN-LAST:event_jHyperLink1ActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton closeBtn;
    private JHyperLink jHyperLink1;
    private JLabel jLabel5;
    private JPanel jPanel1;
    private JLabel machineChangedLabel;
    private JButton machineCodeCopyBtn;
    /**
     * After construction this field holds the formatted machine code, not the bundle placeholder.
     */
    private JTextField machineCodeTextField;
    private JButton unlockBtn;
    // End of variables declaration//GEN-END:variables
}
