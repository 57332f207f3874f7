/*
 * Shows Frame entries as a wrapping grid of cells with a right-click menu and a double-click
 * detail dialog. The mouse handler defers each press, release and click to the event queue with
 * invokeLater; presses and releases then reach listMouseEvent, which fills the shared popup from
 * the current selection. Each menu action except Rename starts a worker thread that is given this
 * list, so actionPerformed returns at once. initMenus must run before the constructor configures
 * the items, because it is what creates them.
 */
package org.dalsatra.artgle.frame;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import org.dalsatra.artgle.entities.Frame;
import org.dalsatra.artgle.entities.Picture;
import org.openide.util.NbBundle;

public class FrameList extends JList {

    public static final int PICTURE_WIDTH = 200;
    public static final int PICTURE_HEIGHT = 200;
    private JMenuItem jMenuItemOpen;
    private JMenuItem jMenuItemOpenWith;
    private JMenuItem jMenuItemRefreshList;
    private JMenuItem jMenuItemRename;
    private JMenuItem jMenuItemDelete;
    private JMenuItem jMenuItemCatagory;
    private JPopupMenu jDesktopPopupMenu;

    public FrameList() {
        super();
        // With HORIZONTAL_WRAP and a visible row count of -1, JList lays cells out left to right
        // and wraps at the viewport width, fitting as many per row as the width allows.
        setCellRenderer(new FrameExplorerListRenderer());
        setVisibleRowCount(-1);
        setLayoutOrientation(JList.HORIZONTAL_WRAP);
        // The setText and setAction calls below dereference the fields that initMenus creates, so
        // this call has to come first.
        initMenus();

        jMenuItemOpen.setText(NbBundle.getMessage(FrameList.class, "FrameList.open"));
        // setAction reconfigures the item from the action, so the action's name becomes the label;
        // it is built from the same bundle key as the text set just above.
        jMenuItemOpen.setAction(new AbstractAction(NbBundle.getMessage(FrameList.class, "FrameList.open")) {

            private static final long serialVersionUID = 7770033253414532608L;

            @Override
            public void actionPerformed(ActionEvent ae) {
                OpenThread t = new OpenThread(FrameList.this);
                t.start();
            }
        });

        jMenuItemRefreshList.setText(NbBundle.getMessage(FrameList.class, "FrameList.refresh"));
        jMenuItemRefreshList.setAction(new AbstractAction(NbBundle.getMessage(FrameList.class, "FrameList.refresh")) {

            private static final long serialVersionUID = -7251048462021844506L;

            @Override
            public void actionPerformed(ActionEvent ae) {
                RefreshListThread t = new RefreshListThread(FrameList.this);
                t.start();
            }
        });

        jMenuItemCatagory.setText(NbBundle.getMessage(FrameList.class, "FrameList.changeCategory"));
        jMenuItemCatagory.setAction(new AbstractAction(NbBundle.getMessage(FrameList.class, "FrameList.changeCategory")) {

            private static final long serialVersionUID = -6563762962749839794L;

            @Override
            public void actionPerformed(ActionEvent ae) {
                CategoryThread t = new CategoryThread(FrameList.this);
                t.start();
            }
        });

        jMenuItemRename.setText(NbBundle.getMessage(FrameList.class, "FrameList.rename"));
        jMenuItemRename.setAction(new AbstractAction(NbBundle.getMessage(FrameList.class, "FrameList.rename")) {

            private static final long serialVersionUID = -6020862639879576761L;

            @Override
            public void actionPerformed(ActionEvent ae) {
            }
        });

        jMenuItemDelete.setText(NbBundle.getMessage(FrameList.class, "FrameList.delete"));
        jMenuItemDelete.setAction(new AbstractAction(NbBundle.getMessage(FrameList.class, "FrameList.delete")) {

            private static final long serialVersionUID = -5510529849936122701L;

            @Override
            public void actionPerformed(ActionEvent ae) {
                DeleteThread t = new DeleteThread(FrameList.this);
                t.start();
            }
        });
        // Binds the Delete key to the same action as the Delete menu item, but only while this
        // list has keyboard focus.
        registerKeyboardAction(jMenuItemDelete.getAction(), KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0), JComponent.WHEN_FOCUSED);

    }

    /**
     * Called from the constructor; besides creating the menu items and the popup, it registers the
     * MouseHandler, so each call adds one more listener.
     */
    public void initMenus() {
        addMouseListener(new MouseHandler());
        jMenuItemOpen = new JMenuItem();
        jMenuItemOpenWith = new JMenu();
        jMenuItemRefreshList = new JMenuItem();
        jMenuItemRename = new JMenuItem();
        jMenuItemDelete = new JMenuItem();
        jMenuItemCatagory = new JMenuItem();
        jDesktopPopupMenu = new JPopupMenu();
    }

    // scrolling up by one unit from a row-aligned view reveals exactly the previous row
    @Override
    public final int getScrollableUnitIncrement(Rectangle visibleRect, int orientation, int direction) {
        // The row is assigned inside the condition; getFirstVisibleIndex gives -1 when no cell is
        // visible, and the default increment is used then.
        int row;
        if ((orientation == SwingConstants.VERTICAL) && (direction < 0) && ((row = getFirstVisibleIndex()) != -1)) {
            Rectangle r = getCellBounds(row, row);
            // The special case applies only when the top visible row starts exactly at the top of
            // the view and is not the very first cell, which has nothing above it.
            if ((r.y == visibleRect.y) && (row != 0)) {
                Point loc = r.getLocation();
                loc.y--;
                // One pixel above the top row's edge falls in the previous row. Example: with
                // 200-pixel cells and the view at y=400, probing y=399 finds a cell at y=200, so
                // 200 is returned and exactly one row scrolls into view.
                int prevIndex = locationToIndex(loc);
                Rectangle prevR = getCellBounds(prevIndex, prevIndex);

                // If the probe lands on no cell or on one at or below the current row, there is no
                // earlier row to reveal, so the view does not move.
                if ((prevR == null) || (prevR.y >= r.y)) {
                    return 0;
                }
                return prevR.height;
            }
        }
        return super.getScrollableUnitIncrement(visibleRect, orientation, direction);
    }

    @Override
    public final String getToolTipText(MouseEvent mouseEvent) {
        return "tool tip";
    }

    /**
     * Whether an event is a popup trigger depends on the platform; it is set on press on some and
     * on release on others, which is why both handlers forward here. The menu follows
     * getSelectedValue rather than the cell under the pointer. With no selection, only Refresh is
     * offered; with a frame selected, the full menu is shown.
     */
    public final void listMouseEvent(MouseEvent mouseEvent) {
        if (mouseEvent.isPopupTrigger()) {
            try {
                Object object = getSelectedValue();
                if (object == null) {
                    jDesktopPopupMenu.removeAll();
                    jDesktopPopupMenu.add(jMenuItemRefreshList);
                    jDesktopPopupMenu.show(this, mouseEvent.getX(), mouseEvent.getY());
                } else {
                    final File file = new File(((Frame) getSelectedValue()).getPath());
                    // File.isDirectory is also false for a path that does not exist, so such a
                    // frame still gets the full menu; a directory gets no menu.
                    if (!file.isDirectory()) {
                        jDesktopPopupMenu.removeAll();
                        jDesktopPopupMenu.add(jMenuItemOpen);
                        jDesktopPopupMenu.add(jMenuItemRefreshList);
                        jDesktopPopupMenu.add(jMenuItemCatagory);
                        jDesktopPopupMenu.add(jMenuItemDelete);
                        jDesktopPopupMenu.add(jMenuItemRename);
                        jDesktopPopupMenu.show(this, mouseEvent.getX(), mouseEvent.getY());
                    }
                }
            } catch (Exception e) {
            } finally {
                // Runs whether or not a menu was shown or the block threw, so the event is always
                // marked consumed.
                mouseEvent.consume();
            }
        }
    }

    /**
     ***********************************************************************
     * MouseAdapter class, to handle popup triggers and double click events
     ***********************************************************************
     */
    final class MouseHandler extends MouseAdapter {

        @Override
        public void mousePressed(final MouseEvent mouseEvent) {
            SwingUtilities.invokeLater(
                    new Runnable() {

                        @Override
                        public void run() {
                            listMouseEvent(mouseEvent);
                        }
                    });
        }

        @Override
        public void mouseClicked(final MouseEvent mouseEvent) {
            if (mouseEvent.getClickCount() == 2) {
                SwingUtilities.invokeLater(
                        new Runnable() {

                            @Override
                            public void run() {
                                // Passes the current selection, which is null when nothing is
                                // selected.
                                FrameDetailDialog frameDetailDialog = new FrameDetailDialog((Frame) getSelectedValue());
                                frameDetailDialog.setVisible(true);
                            }
                        });
            }
        }

        @Override
        public void mouseReleased(final MouseEvent mouseEvent) {
            SwingUtilities.invokeLater(
                    new Runnable() {

                        @Override
                        public void run() {
                            listMouseEvent(mouseEvent);
                        }
                    });
        }
    }
}
