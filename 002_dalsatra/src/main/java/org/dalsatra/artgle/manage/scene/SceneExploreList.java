/*
 * Shows scene thumbnails in a wrapping grid of fixed 180x200 cells drawn by SceneExploreRender.
 * Pressing a cell toggles the checked flag of its SceneCellRenderBean and repaints only that cell.
 * Every model element must be a SceneCellRenderBean, because the listener casts to it.
 */
package org.dalsatra.artgle.manage.scene;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JList;

/**
 * scene explore list
 *
 */
public class SceneExploreList extends JList {

    //picture size
    public static final int PICTURE_WIDTH = 180;
    public static final int PICTURE_HEIGHT = 200;

    public SceneExploreList() {
        this.setCellRenderer(new SceneExploreRender());

        this.setFixedCellHeight(PICTURE_HEIGHT);
        this.setFixedCellWidth(PICTURE_WIDTH);
        this.setVisibleRowCount(-1);
        setLayoutOrientation(JList.HORIZONTAL_WRAP);

        this.addMouseListener(new SceneClickListener());
    }


    private static final class SceneClickListener extends MouseAdapter {
        @Override
        public final void mousePressed(final MouseEvent event) {
            JList theList = (JList) event.getSource();
            int index = theList.locationToIndex(event.getPoint());//获得当前项
            // locationToIndex returns -1 for an empty list, and otherwise the nearest cell even
            // for points outside every cell. The bounds check therefore makes sure the press
            // really landed inside that cell.
            if (index < 0 || !theList.getCellBounds(index, index).contains(event.getPoint())) {
                return;
            }
            SceneCellRenderBean item = (SceneCellRenderBean) theList.getModel().getElementAt(index);//获得list的model
            item.setChecked(!item.isChecked());
            // Repainting only this cell's rectangle redraws its checkbox without repainting the
            // whole list.
            theList.repaint(theList.getCellBounds(index, index));
        }

    }
}
