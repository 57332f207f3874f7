/*
 * Dialog that lets the user edit a mat's width and height as text and keeps the last accepted pair
 * in two float fields. The constructor stores the starting values, builds the widgets, then copies
 * the values into the text fields. Confirm stores both fields and closes only if both parse; reset
 * copies the stored values back into the fields; close discards edits. Callers read the result
 * through getMatWidth and getMatHeight after the dialog is gone, and get the starting values back
 * if the user never confirmed.
 */
package org.dalsatra.artgle.mat;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.UIManager;
import javax.swing.WindowConstants;

import org.dalsatra.ui.JCenterDialog;

public class CustomMatSizeDialog extends JCenterDialog {

    private JButton closeBtn;
    private JButton confirmbtn;
    private JTextField heightField;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JButton resetBtn;
    private JTextField widthField;
    /**
     * matHeight and matWidth hold the last accepted size; they change only on a successful confirm
     * or a setter call, and updateFields renders them into the text fields.
     */
    private float matHeight;
    private float matWidth;

    public CustomMatSizeDialog(float matWidth, float matHeight) {
        super(true);
        this.matWidth = matWidth;
        this.matHeight = matHeight;
        // initComponents must run first because updateFields writes into widthField and
        // heightField, which stay null until it creates them; updateFields then overwrites the
        // placeholder texts loaded from the bundle.
        initComponents();
        updateFields();
    }

    private void initComponents() {

        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        heightField = new JTextField();
        widthField = new JTextField();
        confirmbtn = new JButton();
        resetBtn = new JButton();
        closeBtn = new JButton();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();
        jLabel5 = new JLabel();

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle(org.openide.util.NbBundle.getMessage(CustomMatSizeDialog.class, "CustomMatSizeDialog.title")); // NOI18N

        jLabel1.setText(org.openide.util.NbBundle.getMessage(CustomMatSizeDialog.class, "CustomMatSizeDialog.jLabel1.text")); // NOI18N

        jLabel2.setText(org.openide.util.NbBundle.getMessage(CustomMatSizeDialog.class, "CustomMatSizeDialog.jLabel2.text")); // NOI18N

        heightField.setText(org.openide.util.NbBundle.getMessage(CustomMatSizeDialog.class, "CustomMatSizeDialog.heightField.text")); // NOI18N

        widthField.setText(org.openide.util.NbBundle.getMessage(CustomMatSizeDialog.class, "CustomMatSizeDialog.widthField.text")); // NOI18N

        confirmbtn.setText(org.openide.util.NbBundle.getMessage(CustomMatSizeDialog.class, "CustomMatSizeDialog.confirmbtn.text")); // NOI18N
        confirmbtn.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                float width;
                float height;
                // Both values are parsed before either is stored, so one bad field leaves the old
                // size intact: width "30" with height "abc" throws on the second parse, and
                // matWidth keeps its old value.
                try {
                    width = Float.parseFloat(widthField.getText());
                    height = Float.parseFloat(heightField.getText());
                } catch (NumberFormatException e) {
                    // Gives the look and feel's error signal and returns, leaving the dialog open
                    // for correction.
                    UIManager.getLookAndFeel().provideErrorFeedback(confirmbtn);
                    return;
                }
                matWidth = width;
                matHeight = height;
                // Disposal happens only on success, after both fields are updated.
                CustomMatSizeDialog.this.dispose();
            }
        });

        resetBtn.setText(org.openide.util.NbBundle.getMessage(CustomMatSizeDialog.class, "CustomMatSizeDialog.resetBtn.text")); // NOI18N
        resetBtn.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                // Throws away unconfirmed edits by redisplaying the stored size, not the bundle
                // placeholders.
                updateFields();
            }
        });

        closeBtn.setText(org.openide.util.NbBundle.getMessage(CustomMatSizeDialog.class, "CustomMatSizeDialog.closeBtn.text")); // NOI18N
        closeBtn.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                // Closes without storing anything, so the getters still return the constructor or
                // setter values.
                CustomMatSizeDialog.this.dispose();
            }
        });

        jLabel3.setText(org.openide.util.NbBundle.getMessage(CustomMatSizeDialog.class, "CustomMatSizeDialog.jLabel3.text")); // NOI18N

        jLabel4.setText(org.openide.util.NbBundle.getMessage(CustomMatSizeDialog.class, "CustomMatSizeDialog.jLabel4.text")); // NOI18N

        // The icon is loaded from the classpath root; the vertical layout gives this label a fixed
        // height of 196.
        jLabel5.setIcon(new ImageIcon(getClass().getResource("/icon/matcustom.png"))); // NOI18N
        jLabel5.setText(org.openide.util.NbBundle.getMessage(CustomMatSizeDialog.class, "CustomMatSizeDialog.jLabel5.text")); // NOI18N

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap(109, Short.MAX_VALUE)
                .addComponent(confirmbtn)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(resetBtn)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(closeBtn)
                .addContainerGap())
            .addGroup(layout.createSequentialGroup()
                .addGap(24, 24, 24)
                .addGroup(layout.createParallelGroup(Alignment.TRAILING)
                    .addComponent(jLabel2)
                    .addComponent(jLabel1))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(Alignment.LEADING, false)
                    .addComponent(widthField)
                    .addComponent(heightField, GroupLayout.DEFAULT_SIZE, 154, Short.MAX_VALUE))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jLabel4)
                    .addComponent(jLabel3))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap(53, Short.MAX_VALUE)
                .addComponent(jLabel5)
                .addGap(51, 51, 51))
        );
        // Rows from top: icon label, height row (jLabel1, heightField, jLabel3), width row
        // (jLabel2, widthField, jLabel4), then the three buttons on one baseline.
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(25, 25, 25)
                .addComponent(jLabel5, GroupLayout.PREFERRED_SIZE, 196, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(heightField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel3))
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabel2)
                    .addComponent(widthField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel4))
                .addPreferredGap(ComponentPlacement.RELATED, 34, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(closeBtn)
                    .addComponent(resetBtn)
                    .addComponent(confirmbtn))
                .addContainerGap())
        );
        // pack() computes the size from the layout, so the dialog already has its final size when
        // center() runs.
        pack();
        center();
    }

    public float getMatHeight() {
        return matHeight;
    }

    /**
     * Setters change only the stored value; the text fields show it once updateFields runs, as on
     * reset.
     */
    public void setMatHeight(float matHeight) {
        this.matHeight = matHeight;
    }

    public float getMatWidth() {
        return matWidth;
    }

    /**
     * Takes an int, which widens to float on assignment, so fractional widths cannot be set
     * through this method.
     */
    public void setMatWidth(int matWidth) {
        this.matWidth = matWidth;
    }

    /**
     * Concatenation formats with Float.toString: 30f shows as "30.0" and 1.0E7f as "1.0E7", and
     * Float.parseFloat reads both back unchanged on confirm.
     */
    private void updateFields() {
        widthField.setText("" + matWidth);
        heightField.setText("" + matHeight);
    }
}
