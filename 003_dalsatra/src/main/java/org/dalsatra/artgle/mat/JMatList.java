/*
 * List of mats drawn as fixed 60-pixel cells wrapped row by row, each list tied to one mat layer
 * by its layer field. Double-clicking puts the selected mat into the matching slot of the showing
 * decorate component's MatContent and calls decorate(). Mouse presses and releases are replayed
 * later through listMouseEvent, which on the right button shows a one-item popup whose action
 * starts a DetailThread for this list. Upward scrolling is tuned so one step reveals exactly the
 * previous row.
 */
package org.dalsatra.artgle.mat;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import org.dalsatra.artgle.decorate.DecorateTopComponent;
import org.dalsatra.artgle.entities.Mat;
import org.dalsatra.artgle.frame.FrameTopComponent;
import org.dalsatra.artgle.image.MatContent;
import org.openide.util.NbBundle;

public class JMatList extends JList {

    public static final int MAT_WIDTH = 60;
    public static final int MAT_HEIGHT = 60;
    /**
     * Chooses the MatContent slot a double-click fills: 1 to 5 map to the first to fifth mat; any
     * other value fills no slot, but decorate() still runs.
     */
    private int layer = 1;
    private JMenuItem jMenuItemDetialInfo = new JMenuItem();
    private JPopupMenu jDesktopPopupMenu = new JPopupMenu();

    public JMatList() {
        initComponents();
        initMenuItems();
        this.addMouseListener(new MatMouseAdapter());
    }

    public JMatList(int layer) {
        this.layer = layer;
        initComponents();
        initMenuItems();
        this.addMouseListener(new MatMouseAdapter());
    }

    // When scrolling up, scroll just far enough to reveal the previous row
    @Override
    public final int getScrollableUnitIncrement(Rectangle visibleRect,
            int orientation, int direction) {

        if (orientation == SwingConstants.VERTICAL
                && direction < 0
                && getFirstVisibleIndex() != -1) {
            Rectangle r = getCellBounds(getFirstVisibleIndex(),
                    getFirstVisibleIndex());
            // Applies only when the first visible cell's top sits exactly on the viewport's top
            // edge; a partly scrolled row gets the default increment.
            if ((r.y == visibleRect.y)
                    && (getFirstVisibleIndex() != 0)) {
                Point loc = r.getLocation();
                // One pixel above the cell's top lies in the previous row. Example: viewport and
                // first visible cell both at y=120, loc.y becomes 119, the cell above spans 60 to
                // 119, and its height 60 is returned.
                loc.y--;
                int prevIndex = locationToIndex(loc);
                Rectangle prevR = getCellBounds(prevIndex, prevIndex);
                // Returns 0 when no cell is found above or the one found does not lie higher.
                if (prevR == null
                        || prevR.y >= r.y) {
                    return 0;
                }
                return prevR.height;
            }
        }
        return super.getScrollableUnitIncrement(visibleRect,
                orientation, direction);
    }

    @Override
    public final String getToolTipText(MouseEvent e) {
        return NbBundle.getMessage(JMatList.class, "JMatList.mat");
    }

    public void initComponents() {
        this.setCellRenderer(new MatListRenderer());
        this.setFixedCellHeight(MAT_HEIGHT);
        this.setFixedCellWidth(MAT_WIDTH);
        // A row count of -1 with HORIZONTAL_WRAP fills the available width and wraps into as many
        // rows as the mats need.
        this.setVisibleRowCount(-1);
        setLayoutOrientation(JList.HORIZONTAL_WRAP);
    }

    final class MatMouseAdapter extends MouseAdapter {

        @Override
        public final void mouseClicked(MouseEvent evt) {
            JList matList = (JList) evt.getSource();
            if (evt.getClickCount() == 2) {
                DecorateTopComponent decorateTopComp = DecorateTopComponent.findShowingDecorateTopComponent();
                if (decorateTopComp != null) {
                    if (decorateTopComp.getFrame() == null) {
                        // Whatever the answer, the code below still sets the mat and calls
                        // decorate(); YES only activates the frame window.
                        if (JOptionPane.showConfirmDialog(null, NbBundle.getMessage(JMatList.class, "MustSelectFrame"), "", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
                            FrameTopComponent frameTopComponent = FrameTopComponent.findInstance();
                            frameTopComponent.requestActive();
                        }
                    }
                    MatContent matContent = decorateTopComp.getMatContent();
                    if (layer == 1) {
                        matContent.setFirstMat((Mat) matList.getSelectedValue());
                    }
                    if (layer == 2) {
                        matContent.setSecondMat((Mat) matList.getSelectedValue());
                    }
                    if (layer == 3) {
                        matContent.setThirdMat((Mat) matList.getSelectedValue());
                    }
                    if (layer == 4) {
                        matContent.setFourthMat((Mat) matList.getSelectedValue());
                    }
                    if (layer == 5) {
                        matContent.setFifthMat((Mat) matList.getSelectedValue());
                    }
                    decorateTopComp.decorate();
                }
            }
        }

        @Override
        public final void mousePressed(final MouseEvent e) {
            // Deferred so listMouseEvent reads the selection after the current event is fully
            // dispatched; press and release are both forwarded.
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    getOuter().listMouseEvent(e);
                }
            });
        }

        @Override
        public final void mouseReleased(final MouseEvent e) {
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    getOuter().listMouseEvent(e);
                }
            });
        }

        final JMatList getOuter() {
            return JMatList.this;
        }
    }

    public final void listMouseEvent(MouseEvent evt) {
        if (evt.getButton() == MouseEvent.BUTTON3) {
            try {
                Object selectedMat = getSelectedValue();
                // The menu is cleared before its single item is added, so it never holds more than
                // one however often it is reshown.
                if (selectedMat != null) {
                    //Right click on a selected mat shows the context menu
                    jDesktopPopupMenu.removeAll();
                    jDesktopPopupMenu.add(jMenuItemDetialInfo);
                    jDesktopPopupMenu.show(this, evt.getX(), evt.getY());
                }
            } catch (Exception exception) {
                //ignore any exception
            } finally {
                // Consumed in every case, including no selection or a failure while showing the
                // menu.
                evt.consume();
            }
        }
    }

    private final void initMenuItems() {
        jMenuItemDetialInfo.setText(NbBundle.getMessage(JMatList.class, "JMatList.detail"));
        // setAction replaces the text set above with the action's name from the same bundle key;
        // each click starts a new DetailThread on this list.
        jMenuItemDetialInfo.setAction(new AbstractAction(NbBundle.getMessage(JMatList.class, "JMatList.detail")) {

            private static final long serialVersionUID = -7251048462021844506L;

            public void actionPerformed(ActionEvent e) {
                DetailThread worker = new DetailThread(JMatList.this);
                worker.start();
            }
        });
    }
}
