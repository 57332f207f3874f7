/*
 * Builds one row of a process voucher for a line item. A thumbnail of the item's picture, scaled
 * to 120 by 120, sits on the left. An HTML label on the right lists picture, frame, mats, glass,
 * size and count. The image is loaded from the item's picture file through the image services. The
 * text is built by describe from localized captions.
 */
package org.dalsatra.artgle.manage.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.image.BufferedImage;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.dalsatra.artgle.entities.Frame;
import org.dalsatra.artgle.entities.Item;
import org.dalsatra.artgle.entities.LineItem;
import org.dalsatra.artgle.entities.Mat;
import org.dalsatra.artgle.image.ImageLoader;
import org.dalsatra.artgle.image.ImageResourceService;
import org.dalsatra.artgle.image.ImageScaler;
import org.dalsatra.artgle.image.MatContent;
import org.dalsatra.artgle.services.ServiceLocator;
import org.dalsatra.artgle.utils.ImageUtil;
import org.openide.util.NbBundle;

/**
 * One line item on a process voucher: the decorated picture and what the workshop needs to make it.
 */
public class LineItemPanel extends JPanel {

    public LineItemPanel(LineItem lineItem) {
        super(new BorderLayout(10, 0));
        setBackground(Color.WHITE);
        // A light grey line along the bottom separates rows on the voucher.
        setBorder(BorderFactory.createMatteBorder(0, 0, 1, 0, Color.LIGHT_GRAY));
        Item item = lineItem.getItem();
        JLabel imageLabel = new JLabel();
        BufferedImage image = ServiceLocator.findService(ImageLoader.class).loadImage(
                ServiceLocator.findService(ImageResourceService.class).getItemPictureFile(item));
        // If the image cannot be loaded, the label stays empty and the text still shows.
        if (image != null) {
            imageLabel.setIcon(new ImageIcon(ImageUtil.resize(image, 120, 120)));
        }
        add(imageLabel, BorderLayout.WEST);
        add(new JLabel(describe(lineItem)), BorderLayout.CENTER);
    }

    /**
     * The html wrapper lets the JLabel break lines at the br tags. The item's picture must be set.
     * Frame, mat and glass lines appear only when those parts are present.
     */
    private static String describe(LineItem lineItem) {
        Item item = lineItem.getItem();
        StringBuilder sb = new StringBuilder("<html>");
        sb.append(message("LineItemPanel.picture")).append(item.getPicture().getName())
                .append(" (").append(item.getPicture().getNumber()).append(")<br>");
        Frame frame = item.getFrame();
        if (frame != null) {
            sb.append(message("LineItemPanel.frame")).append(frame.getName())
                    .append(" (").append(frame.getNumber()).append(")<br>");
        }
        MatContent matContent = item.constructMatContent();
        if (matContent != null && !matContent.isNull()) {
            sb.append(message("LineItemPanel.mat"));
            // Mats are listed by number in slot order, skipping empty slots. With slots one and
            // three filled, their two numbers appear separated by a space.
            for (Mat mat : new Mat[]{matContent.getFirstMat(), matContent.getSecondMat(), matContent.getThirdMat(),
                        matContent.getFourthMat(), matContent.getFifthMat()}) {
                if (mat != null) {
                    sb.append(mat.getNumber()).append(' ');
                }
            }
            sb.append("<br>");
        }
        if (item.getGlass() != null) {
            sb.append(message("LineItemPanel.glass")).append(item.getGlass().getName()).append("<br>");
        }
        // The first two entries of the scaler's result are written as "a * b" on the size line.
        String[] size = ServiceLocator.findService(ImageScaler.class).getSize(item);
        sb.append(message("LineItemPanel.size")).append(size[0]).append(" * ").append(size[1]).append("<br>");
        sb.append(message("LineItemPanel.count")).append(lineItem.getCount());
        return sb.append("</html>").toString();
    }

    /**
     * Every caption comes from this class's bundle.
     */
    private static String message(String key) {
        return NbBundle.getMessage(LineItemPanel.class, key);
    }
}
