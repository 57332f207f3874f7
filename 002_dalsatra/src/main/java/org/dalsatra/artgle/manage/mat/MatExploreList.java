/*
 * Shows mats as a wrapping grid of fixed 180x200 cells drawn by MatExploreRender. Pressing a cell
 * flips its bean's checked state and repaints only that cell. Every model element must be a
 * MatCellRenderBean for the toggle's cast to succeed.
 */
package org.dalsatra.artgle.manage.mat;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JList;

public class MatExploreList extends JList {

    public static final int PICTURE_WIDTH = 180;
    public static final int PICTURE_HEIGHT = 200;

    private static final class CellClickListener extends MouseAdapter {

        @Override
        public final void mousePressed(MouseEvent e) {
            JList list = ((JList) e.getSource());
            int index = list.locationToIndex(e.getPoint());
            // no cell under the click (e.g. empty list)
            if (index < 0 || !list.getCellBounds(index, index).contains(e.getPoint())) {
                return;
            }
            MatCellRenderBean bean = (MatCellRenderBean) list.getModel().getElementAt(index);
            bean.setChecked(!bean.isChecked());
            list.repaint(list.getCellBounds(index, index));
        }
    }

    public MatExploreList() {
        super();
        this.setCellRenderer(new MatExploreRender());
        this.setFixedCellHeight(PICTURE_HEIGHT);
        this.setFixedCellWidth(PICTURE_WIDTH);
        this.setVisibleRowCount(-1);
        this.setLayoutOrientation(JList.HORIZONTAL_WRAP);

        this.addMouseListener(new CellClickListener());
    }
}
