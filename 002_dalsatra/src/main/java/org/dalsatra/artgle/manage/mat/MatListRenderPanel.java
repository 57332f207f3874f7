/*
 * White cell panel with a centred image label above a centred checkbox. Both start with localised
 * placeholder text that the renderer replaces through the getters. The renderer calls showBorder
 * or hideBorder to mark focus, so each new panel starts with no border.
 */
package org.dalsatra.artgle.manage.mat;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;

import org.openide.util.NbBundle;

@SuppressWarnings("FieldMayBeFinal")
public class MatListRenderPanel extends JPanel {

    public static final int IMAGE_LABEL_WIDTH = 150;
    public static final int IMAGE_LABEL_HEIGHT = 150;
    private JCheckBox checkBox;
    private JLabel imgLabel;

    public MatListRenderPanel() {
        super();
        imgLabel = new JLabel();
        checkBox = new JCheckBox();

        this.setBackground(new Color(255, 255, 255));
        this.setLayout(new BorderLayout());

        imgLabel.setHorizontalAlignment(SwingConstants.CENTER);
        imgLabel.setText(NbBundle.getMessage(MatListRenderPanel.class, "MatListRenderPanel.imgLabel.text")); // NOI18N
        this.add(imgLabel, BorderLayout.CENTER);

        checkBox.setBackground(new Color(255, 255, 255));
        checkBox.setText(NbBundle.getMessage(MatListRenderPanel.class, "MatListRenderPanel.checkBox.text")); // NOI18N
        checkBox.setHorizontalAlignment(SwingConstants.CENTER);
        this.add(checkBox, BorderLayout.PAGE_END);
    }

    public JCheckBox getCheckBox() {
        return checkBox;
    }

    public JLabel getImgLabel() {
        return imgLabel;
    }

    /**
     * A gray line border on the image label alone marks the focused cell, and hideBorder sets it
     * back to none.
     */
    void showBorder() {
        imgLabel.setBorder(LineBorder.createGrayLineBorder());
    }

    void hideBorder() {
        imgLabel.setBorder(null);
    }
}
