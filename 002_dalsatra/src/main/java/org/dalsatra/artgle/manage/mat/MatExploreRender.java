/*
 * Renders each MatCellRenderBean as a new MatListRenderPanel. The panel holds the mat's thumbnail,
 * shows the mat's name on a checkbox ticked from the bean, and gets a gray border when the cell
 * has focus.
 */
package org.dalsatra.artgle.manage.mat;

import java.awt.Component;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

import org.dalsatra.artgle.image.ImageLoadService;
import org.dalsatra.artgle.services.ServiceLocator;
import org.dalsatra.artgle.utils.ImageUtil;

public class MatExploreRender implements ListCellRenderer {

    private ImageLoadService imageLoadService = ServiceLocator.findService(ImageLoadService.class);

    @Override
    public Component getListCellRendererComponent(
            JList list,
            Object value,
            int index,
            boolean isSelected,
            boolean cellHasFocus) {
        if (value instanceof MatCellRenderBean) {
            MatListRenderPanel result = new MatListRenderPanel();
            MatCellRenderBean bean = (MatCellRenderBean) value;
            // The thumbnail is loaded through the service on every render call. When it yields no
            // image, or the value is not a bean, null is returned in place of a component.
            final BufferedImage image = imageLoadService.loadMatThumbImage(bean.getMat());
            if (image == null) {
                return null;
            }

            // 150x150 matches the panel's image label size; if the resize gives null, the label
            // keeps its placeholder text.
            BufferedImage resizeImage = ImageUtil.resize(image, 150, 150);
            if (resizeImage != null) {
                result.getImgLabel().setText("");
                result.getImgLabel().setIcon(new ImageIcon(resizeImage));
            }

            if (cellHasFocus) {
                result.showBorder();
            } else {
                result.hideBorder();
            }
            result.getCheckBox().setSelected(bean.isChecked());
            result.getCheckBox().setText(bean.getMat().getName());
            return result;
        }
        return null;
    }
}
