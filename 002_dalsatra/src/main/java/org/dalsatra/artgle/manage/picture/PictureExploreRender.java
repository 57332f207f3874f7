/*
 * Renders each PictureCellRenderBean as a newly created PictureListRenderPanel. It loads the
 * picture's thumbnail, scales it to the panel's 150 by 150 image area, marks the focused cell with
 * a border, and copies the checked flag and picture name onto the check box.
 */
package org.dalsatra.artgle.manage.picture;

import java.awt.Component;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

import org.dalsatra.artgle.image.ImageLoadService;
import org.dalsatra.artgle.services.ServiceLocator;
import org.dalsatra.artgle.utils.ImageUtil;

public class PictureExploreRender implements ListCellRenderer {

    private ImageLoadService imageLoadService = ServiceLocator.findService(ImageLoadService.class);

    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        if (value instanceof PictureCellRenderBean) {
            PictureListRenderPanel listRenderPanel = new PictureListRenderPanel();
            PictureCellRenderBean cellRenderBean = (PictureCellRenderBean) value;
            // A missing thumbnail leads to the null return below, and so does any value that is
            // not a bean.
            BufferedImage image = imageLoadService.loadPictureThumbImage(cellRenderBean.getPicture());
            if (image != null) {
                image = ImageUtil.resize(image, PictureListRenderPanel.IMAGE_LABEL_WIDTH, PictureListRenderPanel.IMAGE_LABEL_HEIGHT); //图像太大
                // The label's placeholder text is replaced only when resizing gives an image;
                // otherwise the label keeps its bundle text.
                if (image != null) { //缩略图存在
                    listRenderPanel.getImgLabel().setText("");
                    listRenderPanel.getImgLabel().setIcon(new ImageIcon(image));
                }
                //显示选择框
                if (cellHasFocus) {
                    listRenderPanel.showBorder();
                } else {
                    listRenderPanel.hideBorder();
                }
                // The check box follows the bean rather than list selection, so toggles made by
                // PictureExploreList appear on the next repaint.
                listRenderPanel.getCheckBox().setSelected(cellRenderBean.isChecked());
                listRenderPanel.getCheckBox().setText(cellRenderBean.getPicture().getName());
            } else {
                return null;
            }
            return listRenderPanel;
        } else {
            return null;
        }
    }
}
