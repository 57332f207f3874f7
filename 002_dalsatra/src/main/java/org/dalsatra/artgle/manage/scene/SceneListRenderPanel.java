/*
 * Lays out a white list cell panel with an image label in the centre and a checkbox along the
 * bottom, both given initial texts from the NetBeans resource bundle. SceneExploreRender replaces
 * the label text with a thumbnail icon and sets the checkbox text and state. showBorder and
 * hideBorder switch a gray line border around the image.
 */
package org.dalsatra.artgle.manage.scene;

import java.awt.BorderLayout;
import java.awt.Color;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.LineBorder;

import org.openide.util.NbBundle;

public class SceneListRenderPanel extends JPanel {
    /**
     * These are the dimensions SceneExploreRender resizes thumbnails to before putting them in
     * imgLabel.
     */
    public static final int IMAGE_LABEL_WIDTH = 150;
    public static final int IMAGE_LABEL_HEIGHT = 150;

    private JCheckBox checkBox;

    private JLabel imgLabel;

    public SceneListRenderPanel() {
        this.imgLabel = new JLabel();
        this.checkBox = new JCheckBox();
        initComponent();
    }

    private void initComponent() {
        this.setBackground(new Color(255, 255, 255));
        BorderLayout layout = new BorderLayout();
        this.setLayout(layout);

        this.imgLabel.setHorizontalAlignment(JLabel.CENTER);
        // This bundle text stays visible only until the renderer clears it and sets an icon.
        this.imgLabel.setText(NbBundle.getMessage(SceneListRenderPanel.class, "SceneListRenderPanel.imgLabel.text"));
        this.add(this.imgLabel, BorderLayout.CENTER);

        this.checkBox.setBackground(new Color(255, 255, 255));
        this.checkBox.setText(NbBundle.getMessage(SceneListRenderPanel.class, "SceneListRenderPanel.checkBox.text"));
        this.checkBox.setHorizontalAlignment(JCheckBox.CENTER);
        this.add(this.checkBox, BorderLayout.PAGE_END);

    }

    public JCheckBox getCheckBox() {
        return checkBox;
    }

    public JLabel getImgLabel() {
        return imgLabel;
    }

    //显示被选中的border
    void showBorder() {
        this.imgLabel.setBorder(LineBorder.createGrayLineBorder());
    }

    //隐藏被选中的border
    void hideBorder() {
        this.imgLabel.setBorder(null);
    }

}
