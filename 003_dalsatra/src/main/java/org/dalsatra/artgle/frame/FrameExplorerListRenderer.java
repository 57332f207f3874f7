/*
 * Draws each frame in the frame list as its thumbnail, scaled to the list's picture size, with the
 * frame's name centred beneath it. Values that are not frames keep the default label rendering.
 */
package org.dalsatra.artgle.frame;

import java.awt.Component;
import java.awt.image.BufferedImage;

import javax.swing.DefaultListCellRenderer;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.SwingConstants;

import org.dalsatra.artgle.entities.Frame;
import org.dalsatra.artgle.image.ImageLoadService;
import org.dalsatra.artgle.services.ServiceLocator;
import org.dalsatra.artgle.utils.ImageUtil;

/**
 * Renders a frame of the frame list as its thumbnail with its name below.
 */
public class FrameExplorerListRenderer extends DefaultListCellRenderer {

    /**
     * Looked up once for each renderer instance, not for each cell.
     */
    private ImageLoadService imageLoadService = ServiceLocator.findService(ImageLoadService.class);

    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        // DefaultListCellRenderer returns the same label for every cell. Each property set below
        // must therefore be set again on every call.
        JLabel label = (JLabel) super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
        if (value instanceof Frame) {
            Frame frame = (Frame) value;
            label.setText(frame.getName());
            BufferedImage image = imageLoadService.loadFrameThumbImage(frame);
            // A missing thumbnail clears the icon. Otherwise the reused label would keep the
            // previous cell's image.
            label.setIcon(image == null ? null : new ImageIcon(ImageUtil.resize(image, FrameList.PICTURE_WIDTH, FrameList.PICTURE_HEIGHT)));
            label.setHorizontalTextPosition(SwingConstants.CENTER);
            label.setVerticalTextPosition(SwingConstants.BOTTOM);
        }
        return label;
    }
}
