/*
 * Renders a JList cell for a scene as a thumbnail above the scene name. One panel instance is
 * reused for every cell: each call reloads the thumbnail through ImageLoadService and sets the
 * labels and background again before returning this panel. Values that are not Scene objects
 * produce a null component.
 */
package org.dalsatra.artgle.scene;

import java.awt.Component;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

import org.dalsatra.artgle.entities.Scene;
import org.dalsatra.artgle.image.ImageLoadService;
import org.dalsatra.artgle.services.ServiceLocator;
import org.dalsatra.artgle.utils.ImageUtil;

public class SceneListRenderer extends javax.swing.JPanel implements ListCellRenderer {

    /**
     * The service is looked up once, when the renderer is constructed, and is shared by all cells
     * it paints.
     */
    private ImageLoadService imageLoadService = ServiceLocator.findService(ImageLoadService.class);

    /**
     * Creates new form SceneListRenderer
     */
    public SceneListRenderer() {
        initComponents();
    }

    @Override
    public Component getListCellRendererComponent(JList jlist, Object o, int index, boolean isSelected, boolean cellHasFocus) {
        if (o instanceof Scene) {
            Scene scene = (Scene) o;
            // The thumbnail is loaded again on every render call, with no caching here.
            BufferedImage thumbImage = imageLoadService.loadSceneThumbImage(scene);
            if (thumbImage != null) {
                // The thumbnail is resized to a 200x200 target before it is wrapped in an icon.
                thumbImage = ImageUtil.resize(thumbImage, 200, 200);
                iconLabel.setIcon(new ImageIcon(thumbImage));
            } else {
                // The icon must be cleared because the panel is reused. Otherwise a scene without
                // a thumbnail would show the previous cell's image.
                iconLabel.setIcon(null);
            }
            this.nameLabel.setText(scene.getName());
            // Only the background follows the list's selection colours; the foreground and the
            // label colours are left unchanged.
            setBackground(isSelected ? jlist.getSelectionBackground() : jlist.getBackground());
        }
        else {
            // Any value that is not a Scene gets a null component instead of this panel.
            return null;
        }
        return this;
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        iconLabel = new javax.swing.JLabel();
        nameLabel = new javax.swing.JLabel();

        // Draws a 1-pixel white line on all four sides of each cell.
        setBorder(javax.swing.BorderFactory.createMatteBorder(1, 1, 1, 1, new java.awt.Color(255, 255, 255)));
        // Maximum and minimum are both fixed at 230x180.
        setMaximumSize(new java.awt.Dimension(230, 180));
        setMinimumSize(new java.awt.Dimension(230, 180));
        setLayout(new java.awt.BorderLayout());

        iconLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        add(iconLabel, java.awt.BorderLayout.CENTER);

        nameLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        // This placeholder text is overwritten with the scene name on every render.
        nameLabel.setText("jLabel1");
        // The name sits at the bottom edge and the icon fills the centre.
        add(nameLabel, java.awt.BorderLayout.PAGE_END);
    }// </editor-fold>//GEN-END:initComponents
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JLabel iconLabel;
    private javax.swing.JLabel nameLabel;
    // End of variables declaration//GEN-END:variables
}
