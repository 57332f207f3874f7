/*
 * A Swing list that lays Picture values out as a wrapping grid of thumbnail cells drawn by
 * PictureListRenderer, with a right-click menu and a double-click action. The constructor installs
 * the renderer, calls initMenus to create the menu items and popup, and then binds each item to
 * its action, so initMenus must run before the items are configured. Mouse presses and releases
 * are both sent through the event queue to listMouseEvent. That method shows the popup only when
 * the pointer is inside the selected cell and that picture's path is not a directory.
 * Double-clicks open the selected picture in a new DecorateTopComponent.
 */
package org.dalsatra.artgle.picture;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.AbstractAction;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import org.dalsatra.artgle.decorate.DecorateTopComponent;
import org.dalsatra.artgle.entities.Picture;
import org.dalsatra.artgle.ui.AddFavoriteDialog;
import org.openide.util.NbBundle;

/**
 * Main purpose is to show pictures and render pictures in background threads.
 */
public class PictureList extends JList {


    public static final int PICTURE_WIDTH = 200;
    public static final int PICTURE_HEIGHT = 200;
    // Menu
    private JMenuItem jMenuItemOpen; // open in frame       
    private JMenuItem jMenuItemDetialList; //show detail
    private JMenuItem jMenuItemFavorite; //add to favorite
    private JPopupMenu jDesktopPopupMenu;

    public PictureList() {
        this.setCellRenderer(new PictureListRenderer());
        // A row count of -1 combined with HORIZONTAL_WRAP makes Swing put as many cells on each
        // row as the viewport width allows before wrapping.
        this.setVisibleRowCount(-1);
        this.setLayoutOrientation(JList.HORIZONTAL_WRAP);
        initMenus();
        jMenuItemOpen.setText(NbBundle.getMessage(PictureList.class,
                "PictureList.frame"));
        jMenuItemOpen.setAction(new AbstractAction(NbBundle.getMessage(
                PictureList.class, "PictureList.frame")) {
            private static final long serialVersionUID = 7770033253414532608L;

            @Override
            public void actionPerformed(final ActionEvent e) {
                // The list itself is handed to OpenPictureThread, which is started as a separate
                // thread rather than run on the event thread.
                new OpenPictureThread(PictureList.this).start();
            }
        });
        jMenuItemFavorite.setText(NbBundle.getMessage(PictureList.class,
                "PictureList.favorite"));
        jMenuItemFavorite.setAction(new AbstractAction(NbBundle.getMessage(
                PictureList.class, "PictureList.favorite")) {
            private static final long serialVersionUID = 7770033253414532608L;

            @Override
            public void actionPerformed(final ActionEvent e) {
                // The cast relies on the list holding Picture values; the popup that leads here
                // only appears when a non-directory Picture is selected.
                new AddFavoriteDialog((Picture) getSelectedValue()).setVisible(true);
            }
        });
        jMenuItemDetialList.setText(NbBundle.getMessage(
                PictureList.class, "PictureList.detail"));
        jMenuItemDetialList.setAction(new AbstractAction(NbBundle.getMessage(
                PictureList.class, "PictureList.detail")) {
            private static final long serialVersionUID = -7251048462021844506L;

            @Override
            public void actionPerformed(final ActionEvent e) {
                new DetailPictureThread(PictureList.this).start();
            }
        });

    }

    /**
     * Each call registers another ListMouseAdapter and replaces all three menu items and the
     * popup, which discards the actions the constructor attached.
     */
    public void initMenus() {
        addMouseListener(new ListMouseAdapter());
        jMenuItemOpen = new JMenuItem();
        jMenuItemFavorite = new JMenuItem();
        jMenuItemDetialList = new JMenuItem();
        jDesktopPopupMenu = new JPopupMenu();
    }

    @Override
    public final int getScrollableUnitIncrement(final Rectangle visibleRect,
            final int orientation, final int direction) {
        // Only upward vertical unit scrolling is changed; every other case falls through to the
        // default JList step.
        if (orientation == SwingConstants.VERTICAL && direction < 0) {
            final int r = this.getFirstVisibleIndex();
            if (r != -1) {
                final Rectangle rowBounds = this.getCellBounds(r, r);
                // The special step applies only when the first visible row starts exactly at the
                // top of the viewport and is not row 0; otherwise the default step is used.
                if (rowBounds.y == visibleRect.y && r != 0) {
                    final Point loc = rowBounds.getLocation();
                    // Moving one pixel above the cell's top edge lands in the row above, so
                    // locationToIndex resolves to a cell of that row.
                    loc.y--;
                    final int prevIndex = this.locationToIndex(loc);
                    final Rectangle prevR = this.getCellBounds(prevIndex, prevIndex);
                    // A step of 0 is returned when no cell lies above. Otherwise the height of the
                    // row above is returned: with that row at y=0 and 200 high and the current row
                    // at y=200, the step is 200, which brings exactly one full row into view.
                    if (prevR == null || prevR.y >= rowBounds.y) {
                        return 0;
                    }
                    return prevR.height;
                }
            }
        }
        return super.getScrollableUnitIncrement(visibleRect, orientation,
                direction);
    }

    @Override
    public final String getToolTipText(final MouseEvent evt) {
        // Every position in the list gets the same fixed tooltip text.
        return "Pictures";
    }

    /**
     * Only popup-trigger events are handled, and platforms differ on whether the trigger is the
     * press or the release, which is why both adapter methods forward here. Any exception, such as
     * a failed Picture cast, ends the handling quietly, and the finally block still consumes the
     * event.
     */
    public final void listMouseEvent(final MouseEvent e) {
        if (e.isPopupTrigger()) {
            try {
                final Object obj = this.getSelectedValue();
                final Rectangle rec = this.getCellBounds(this.getSelectedIndex(),
                        this.getSelectedIndex());
                // Right-clicking an unselected cell shows nothing, because the hit test uses the
                // bounds of the currently selected cell.
                if (obj != null && rec != null && rec.contains(e.getPoint())) {
                    if (!new File(((Picture) this.getSelectedValue()).getPath()).isDirectory()) {
                        // Clearing the popup before re-adding the items keeps each item in the
                        // menu exactly once across repeated shows.
                        jDesktopPopupMenu.removeAll();                        
                        jDesktopPopupMenu.add(jMenuItemOpen);
                        jDesktopPopupMenu.add(jMenuItemFavorite);
                        jDesktopPopupMenu.add(jMenuItemDetialList);
                        jDesktopPopupMenu.show(this, e.getX(), e.getY());

                    }
                }
            } catch (Exception exception) {
                return;
            } finally {
                e.consume();
            }
        }
    }

    final class ListMouseAdapter extends MouseAdapter {

        @Override
        public final void mousePressed(final MouseEvent e) {
            // invokeLater defers the handling until every listener for this event has run,
            // including the list's own selection update.
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public final void run() {
                    listMouseEvent(e);
                }
            });
        }

        @Override
        public final void mouseClicked(MouseEvent mouseEvent) {
            if (mouseEvent.getClickCount() == 2) {

                SwingUtilities.invokeLater(new Runnable() {
                    @Override
                    public final void run() {

                        // The component is opened before the picture is set, and only then
                        // activated.
                        DecorateTopComponent topComponent = new DecorateTopComponent();
                        topComponent.open();
                        topComponent.setPicture((Picture) getSelectedValue());
                        topComponent.requestActive();
                    }
                });
            }
        }

        @Override
        public final void mouseReleased(final MouseEvent e) {
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public final void run() {
                    listMouseEvent(e);
                }
            });

        }
    }
}
