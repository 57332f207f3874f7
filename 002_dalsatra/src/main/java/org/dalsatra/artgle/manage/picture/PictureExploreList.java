/*
 * Shows pictures as a wrapping grid of fixed 180 by 200 cells drawn by PictureExploreRender, where
 * a press on a cell toggles that cell bean's checked flag. The model must hold
 * PictureCellRenderBean items.
 */
package org.dalsatra.artgle.manage.picture;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JList;

public class PictureExploreList extends JList {

    private static final class CheckMouseAdapter extends MouseAdapter {

        @Override
        public void mousePressed(MouseEvent e) {
            JList source = (JList) e.getSource();
            int index = source.locationToIndex(e.getPoint());
            // locationToIndex returns the nearest cell even for points past the last one, so the
            // bounds test ignores presses in empty space.
            if (index < 0 || !source.getCellBounds(index, index).contains(e.getPoint())) {
                return;
            }
            PictureCellRenderBean bean = (PictureCellRenderBean) source.getModel().getElementAt(index);
            bean.setChecked(!bean.isChecked());
            source.repaint(source.getCellBounds(index, index));
        }
    };
    public static final int PICTURE_WIDTH = 180;
    public static final int PICTURE_HEIGHT = 200;

    public PictureExploreList() {
        setCellRenderer(new PictureExploreRender());
        setFixedCellHeight(PICTURE_HEIGHT);
        setFixedCellWidth(PICTURE_WIDTH);
        // With HORIZONTAL_WRAP, -1 fits as many cells per row as the width allows; for example,
        // 540 pixels gives three columns.
        setVisibleRowCount(-1);
        setLayoutOrientation(HORIZONTAL_WRAP);
        addMouseListener(new CheckMouseAdapter());

    }
}
