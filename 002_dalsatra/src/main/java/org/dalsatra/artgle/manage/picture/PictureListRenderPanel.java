/*
 * Panel used as one list cell: a centered image label fills the middle and a centered check box
 * sits at the bottom, both on white. Initial texts are read from the NetBeans resource bundle for
 * this class. PictureExploreRender fills the label and check box through the getters.
 */
package org.dalsatra.artgle.manage.picture;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;

public class PictureListRenderPanel extends JPanel {

    /**
     * At 150 by 150, the image area leaves room for the check box below inside
     * PictureExploreList's 180 by 200 fixed cells.
     */
    public static final int IMAGE_LABEL_WIDTH = 150;
    public static final int IMAGE_LABEL_HEIGHT = 150;
    private JCheckBox checkBox;
    private JLabel imgLabel;

    /** Creates new form PictureListRenderPanel */
    public PictureListRenderPanel() {
        initComponents();
    }

    public JCheckBox getCheckBox() {
        return checkBox;
    }

    public JLabel getImgLabel() {
        return imgLabel;
    }

    void showBorder() {
        // The renderer calls this for the focused cell; hideBorder clears the border for the other
        // cells.
        imgLabel.setBorder(LineBorder.createGrayLineBorder());
    }

    void hideBorder() {
        imgLabel.setBorder(null);
    }
    // <editor-fold defaultstate="collapsed" desc="Generated Code">  

    private void initComponents() {

        imgLabel = new javax.swing.JLabel();
        checkBox = new javax.swing.JCheckBox();

        setBackground(new java.awt.Color(255, 255, 255));
        setLayout(new java.awt.BorderLayout());

        imgLabel.setHorizontalAlignment(SwingConstants.CENTER);
        imgLabel.setText(org.openide.util.NbBundle.getMessage(PictureListRenderPanel.class, "PictureListRenderPanel.imgLabel.text")); // NOI18N
        add(imgLabel, java.awt.BorderLayout.CENTER);

        // The check box gets the same white as the panel, so the whole cell looks uniform.
        checkBox.setBackground(new java.awt.Color(255, 255, 255));
        checkBox.setText(org.openide.util.NbBundle.getMessage(PictureListRenderPanel.class, "PictureListRenderPanel.checkBox.text")); // NOI18N
        checkBox.setHorizontalAlignment(SwingConstants.CENTER);
        add(checkBox, java.awt.BorderLayout.PAGE_END);
    }// </editor-fold>                          
}
