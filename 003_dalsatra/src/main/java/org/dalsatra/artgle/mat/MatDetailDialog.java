/*
 * Dialog that displays one mat's properties: seven caption labels from the bundle sit beside seven
 * value labels whose text comes from Beans Binding auto bindings on the mat. The constructor
 * stores the mat, then initComponents copies it into the binding source, creates the bindings,
 * lays out the panel and binds the group before packing, so each value label already holds its
 * text when the size is computed. The close button only disposes the window.
 */
package org.dalsatra.artgle.mat;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.WindowConstants;

import org.dalsatra.artgle.entities.Mat;
import org.dalsatra.ui.JCenterDialog;

public class MatDetailDialog extends JCenterDialog {

    private JButton closeBtn;
    private JLabel jLabel1;
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JLabel jLabel12;
    private JLabel jLabel13;
    private JLabel jLabel14;
    private JLabel jLabel15;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel9;
    private JPanel jPanel1;
    /**
     * Source object of every binding; set from matIn at the start of initComponents.
     */
    private Mat mat;
    /**
     * Mat passed to the constructor, held so initComponents can pick it up.
     */
    private Mat matIn;
    /**
     * Collects the seven bindings so one bind() call activates them all.
     */
    private org.jdesktop.beansbinding.BindingGroup bindingGroup;

    /**
     * matIn must be assigned before initComponents, otherwise mat would be null when the bindings
     * are created.
     */
    public MatDetailDialog(Mat matIn) {
        this.matIn = matIn;
        initComponents();
    }

    /**
     * Order matters here: mat is set before any binding is created, and the group is bound only
     * after all seven are added.
     */
    @SuppressWarnings(value = "unchecked")
    private void initComponents() {

        bindingGroup = new org.jdesktop.beansbinding.BindingGroup();

        // Bindings capture the object held here; reassigning mat later would not redirect bindings
        // already created.
        mat = matIn;
        jPanel1 = new JPanel();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();
        jLabel5 = new JLabel();
        jLabel6 = new JLabel();
        jLabel7 = new JLabel();
        jLabel9 = new JLabel();
        jLabel10 = new JLabel();
        jLabel11 = new JLabel();
        jLabel12 = new JLabel();
        jLabel13 = new JLabel();
        jLabel14 = new JLabel();
        jLabel15 = new JLabel();
        closeBtn = new JButton();

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

        jPanel1.setBorder(javax.swing.BorderFactory.createTitledBorder(org.openide.util.NbBundle.getMessage(MatDetailDialog.class, "MatDetailDialog.jPanel1.border.title"))); // NOI18N

        jLabel1.setText(org.openide.util.NbBundle.getMessage(MatDetailDialog.class, "MatDetailDialog.jLabel1.text")); // NOI18N

        jLabel2.setText(org.openide.util.NbBundle.getMessage(MatDetailDialog.class, "MatDetailDialog.jLabel2.text")); // NOI18N

        jLabel3.setText(org.openide.util.NbBundle.getMessage(MatDetailDialog.class, "MatDetailDialog.jLabel3.text")); // NOI18N

        jLabel4.setText(org.openide.util.NbBundle.getMessage(MatDetailDialog.class, "MatDetailDialog.jLabel4.text")); // NOI18N

        jLabel5.setText(org.openide.util.NbBundle.getMessage(MatDetailDialog.class, "MatDetailDialog.jLabel5.text")); // NOI18N

        jLabel6.setText(org.openide.util.NbBundle.getMessage(MatDetailDialog.class, "MatDetailDialog.jLabel6.text")); // NOI18N

        jLabel7.setText(org.openide.util.NbBundle.getMessage(MatDetailDialog.class, "MatDetailDialog.jLabel7.text")); // NOI18N

        // Each binding pairs one mat property, written as an EL path, with one value label's text:
        // name to jLabel9, number to jLabel10, and so on through jLabel15. READ_WRITE could also
        // push label text back to mat, but the user cannot edit labels, so values flow from mat to
        // labels.
        org.jdesktop.beansbinding.Binding binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, mat, org.jdesktop.beansbinding.ELProperty.create("${name}"), jLabel9, org.jdesktop.beansbinding.BeanProperty.create("text"));
        bindingGroup.addBinding(binding);

        org.jdesktop.beansbinding.Binding binding2 = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, mat, org.jdesktop.beansbinding.ELProperty.create("${number}"), jLabel10, org.jdesktop.beansbinding.BeanProperty.create("text"));
        bindingGroup.addBinding(binding2);

        org.jdesktop.beansbinding.Binding binding3 = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, mat, org.jdesktop.beansbinding.ELProperty.create("${bigWidth}"), jLabel11, org.jdesktop.beansbinding.BeanProperty.create("text"));
        bindingGroup.addBinding(binding3);

        org.jdesktop.beansbinding.Binding binding4 = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, mat, org.jdesktop.beansbinding.ELProperty.create("${bigHeight}"), jLabel12, org.jdesktop.beansbinding.BeanProperty.create("text"));
        bindingGroup.addBinding(binding4);

        org.jdesktop.beansbinding.Binding binding5 = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, mat, org.jdesktop.beansbinding.ELProperty.create("${smallWidth}"), jLabel13, org.jdesktop.beansbinding.BeanProperty.create("text"));
        bindingGroup.addBinding(binding5);

        org.jdesktop.beansbinding.Binding binding6 = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, mat, org.jdesktop.beansbinding.ELProperty.create("${smallHeight}"), jLabel14, org.jdesktop.beansbinding.BeanProperty.create("text"));
        bindingGroup.addBinding(binding6);

        // Follows a nested path: the name of the mat's texture, not of the mat itself.
        org.jdesktop.beansbinding.Binding binding7 = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, mat, org.jdesktop.beansbinding.ELProperty.create("${texture.name}"), jLabel15, org.jdesktop.beansbinding.BeanProperty.create("text"));
        bindingGroup.addBinding(binding7);

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // Two columns: captions jLabel1 to jLabel7 right-aligned on the left, value labels jLabel9
        // to jLabel15 left-aligned after them, then a trailing gap that can stretch.
        jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING).addGroup(jPanel1Layout.createSequentialGroup().addGap(23, 23, 23).addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING).addComponent(jLabel7, Alignment.TRAILING).addComponent(jLabel6, Alignment.TRAILING).addComponent(jLabel5, Alignment.TRAILING).addComponent(jLabel4, Alignment.TRAILING).addComponent(jLabel3, Alignment.TRAILING).addComponent(jLabel2, Alignment.TRAILING).addComponent(jLabel1, Alignment.TRAILING)).addPreferredGap(ComponentPlacement.RELATED).addGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING).addComponent(jLabel15).addComponent(jLabel14).addComponent(jLabel13).addComponent(jLabel12).addComponent(jLabel11).addComponent(jLabel10).addComponent(jLabel9)).addContainerGap(111, Short.MAX_VALUE)));
        // Seven rows, each pairing a caption with its value on one baseline, from jLabel1 with
        // jLabel9 down to jLabel7 with jLabel15.
        jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(Alignment.LEADING).addGroup(jPanel1Layout.createSequentialGroup().addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE).addComponent(jLabel1).addComponent(jLabel9)).addPreferredGap(ComponentPlacement.RELATED).addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE).addComponent(jLabel2).addComponent(jLabel10)).addPreferredGap(ComponentPlacement.RELATED).addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE).addComponent(jLabel3).addComponent(jLabel11)).addPreferredGap(ComponentPlacement.RELATED).addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE).addComponent(jLabel4).addComponent(jLabel12)).addPreferredGap(ComponentPlacement.RELATED).addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE).addComponent(jLabel5).addComponent(jLabel13)).addPreferredGap(ComponentPlacement.RELATED).addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE).addComponent(jLabel6).addComponent(jLabel14)).addPreferredGap(ComponentPlacement.RELATED).addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE).addComponent(jLabel7).addComponent(jLabel15)).addContainerGap(38, Short.MAX_VALUE)));

        closeBtn.setText(org.openide.util.NbBundle.getMessage(MatDetailDialog.class, "MatDetailDialog.closeBtn.text")); // NOI18N
        // Only disposes the dialog; nothing is written to the mat here.
        closeBtn.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                MatDetailDialog.this.dispose();
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The panel stretches to fill the dialog, with the close button right-aligned beneath it.
        layout.setHorizontalGroup(layout.createParallelGroup(Alignment.LEADING).addGroup(Alignment.TRAILING, layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(Alignment.TRAILING).addComponent(jPanel1, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(closeBtn)).addContainerGap()));
        layout.setVerticalGroup(layout.createParallelGroup(Alignment.LEADING).addGroup(Alignment.TRAILING, layout.createSequentialGroup().addContainerGap().addComponent(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addPreferredGap(ComponentPlacement.RELATED).addComponent(closeBtn).addContainerGap()));

        // bind() fills each value label from mat now, so it must precede pack(); packing first
        // would size the labels while their text is still empty.
        bindingGroup.bind();

        // pack() runs before center(), so the dialog has its final size when centered.
        pack();
        center();
    }
}
