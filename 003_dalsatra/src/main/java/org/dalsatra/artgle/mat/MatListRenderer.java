/*
 * Renders each Mat in a Swing list as a centered 35 by 35 thumbnail with a border, returning the
 * same panel and label for every cell. The image comes from the ImageLoadService found through
 * ServiceLocator when the renderer is built. ImageUtil scales it and outlines it with the mat
 * border color, and the panel background follows the list's selection colors.
 */
package org.dalsatra.artgle.mat;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;
import javax.swing.SwingConstants;

import org.dalsatra.artgle.entities.Mat;
import org.dalsatra.artgle.image.ImageLoadService;
import org.dalsatra.artgle.services.ServiceLocator;
import org.dalsatra.artgle.utils.ColorResource;
import org.dalsatra.artgle.utils.ImageUtil;

public class MatListRenderer extends JPanel implements ListCellRenderer {

    private ImageLoadService imageLoadService;
    private int MAT_WIDTH;
    private int MAT_HEIGHT;
    private JLabel iconLabel;

    public MatListRenderer() {
        // Looked up once per renderer, so ImageLoadService must already be registered with
        // ServiceLocator when the renderer is created.
        imageLoadService = ServiceLocator.findService(ImageLoadService.class);
        MAT_WIDTH = 35;
        MAT_HEIGHT = 35;
        iconLabel = new JLabel();

        setLayout(new BorderLayout(2, 2));
        iconLabel.setHorizontalAlignment(SwingConstants.CENTER);
        iconLabel.setIconTextGap(4);
        add(iconLabel, BorderLayout.CENTER);
    }

    @Override
    public Component getListCellRendererComponent(JList list, Object value,
            int modelIndex, boolean isSelected,
            boolean cellHasFocus) {
        if (value instanceof Mat) {
            Mat mat = (Mat) value;
            BufferedImage bi = null;
            // Only a non-null thumbnail replaces the icon; when the service returns null, the
            // label keeps the icon set on an earlier call.
            if ((bi = imageLoadService.loadMatThumbImage(mat)) != null) {
                BufferedImage thumb = ImageUtil.resize(bi, MAT_WIDTH, MAT_HEIGHT);
                ImageUtil.drawBorder(thumb, ColorResource.getMatBorderColor());
                ImageIcon icon = new ImageIcon(thumb);
                iconLabel.setIcon(icon);
            }

            // The background is set on every call because one panel serves all cells, so a color
            // left from a selected cell would otherwise carry over.
            setBackground(isSelected ? list.getSelectionBackground() : list.getBackground());
            return this;
        }
        return null;
    }
}
