/*
 * Renders each SceneCellRenderBean as a newly created SceneListRenderPanel. On every call it loads
 * the scene's thumbnail through ImageLoadService and resizes it to the panel's 150x150 image size.
 * It then shows a border when the cell has focus and fills the checkbox from the bean's checked
 * flag and the scene name.
 */
package org.dalsatra.artgle.manage.scene;

import java.awt.Component;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

import org.dalsatra.artgle.image.ImageLoadService;
import org.dalsatra.artgle.services.ServiceLocator;
import org.dalsatra.artgle.utils.ImageUtil;

/**
 * scene cell render
 *
 */
public class SceneExploreRender implements ListCellRenderer {

    private ImageLoadService imageLoader = ServiceLocator.findService(ImageLoadService.class);

    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        // Any value that is not a SceneCellRenderBean gets null instead of a component.
        if (value instanceof SceneCellRenderBean) {
            SceneListRenderPanel panel = new SceneListRenderPanel();

            SceneCellRenderBean cellRenderBean = (SceneCellRenderBean) value;
            BufferedImage bufferedImage = imageLoader.loadSceneThumbImage(cellRenderBean.getScene());
            // When no thumbnail can be loaded, the renderer returns null and no panel is shown for
            // that cell.
            if (bufferedImage == null) {
                return null;
            }

            bufferedImage = ImageUtil.resize(bufferedImage, SceneListRenderPanel.IMAGE_LABEL_WIDTH, SceneListRenderPanel.IMAGE_LABEL_HEIGHT);
            // When the resize yields null, the label keeps the text from the resource bundle and
            // gets no icon.
            if (bufferedImage != null) {
                panel.getImgLabel().setText("");
                panel.getImgLabel().setIcon(new ImageIcon(bufferedImage));
            }
            // The border follows cellHasFocus; isSelected is not used, so a selected cell without
            // focus draws no border.
            if (cellHasFocus) {
                panel.showBorder();
            } else {
                panel.hideBorder();
            }

            panel.getCheckBox().setSelected(cellRenderBean.isChecked());
            panel.getCheckBox().setText(cellRenderBean.getScene().getName());
            return panel;
        }
        return null;
    }

}
