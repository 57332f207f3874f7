/*
 * A JList that lays picture cells out left to right, wraps them into rows and draws them with
 * PictureListRenderer. Mouse presses and releases are handed to listMouseEvent later on the event
 * thread. On a popup trigger it shows a menu with an open item and a detail item, but only when a
 * picture whose path is not a directory is selected. The two items start OpenPictureThread and
 * PictureDetailThread, and a double-click opens the selected picture directly in a
 * DecorateTopComponent.
 */
package org.dalsatra.artgle.manage.ui.preview;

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
import org.openide.util.NbBundle;

public class PictureList extends JList {

    public static final int PICTURE_WIDTH = 200;
    public static final int PICTURE_HEIGHT = 200;

    private JPopupMenu jDesktopPopupMenu;

    private JMenuItem jMenuItemOpen;
    private JMenuItem jMenuItemDetialList;

    public PictureList() {
	setCellRenderer(new PictureListRenderer());
	// With HORIZONTAL_WRAP, a row count of -1 lets each row hold as many cells as the visible
	// width allows.
	setVisibleRowCount(-1);
	setLayoutOrientation(JList.HORIZONTAL_WRAP);

	// Must run before the menu items are set up below, because it creates them.
	initMenus();

	// open picture
	jMenuItemOpen.setText(NbBundle.getMessage(PictureList.class,
		"PictureList.frame")); // NOI18N
	// The thread started here reads the selection when its task runs, not when the item is
	// clicked.
	jMenuItemOpen.setAction(new AbstractAction("配框") {
	    private static final long serialVersionUID = 7770033253414532608L;

	    @Override
	    public void actionPerformed(ActionEvent e) {
		OpenPictureThread od = new OpenPictureThread(PictureList.this);
		od.start();
	    }
	});

	// detail open
	jMenuItemDetialList.setText(NbBundle.getMessage(PictureList.class,
		"PictureList.detail")); // NOI18N
	jMenuItemDetialList.setAction(new AbstractAction("详细信息") {

	    private static final long serialVersionUID = -7251048462021844506L;

	    @Override
	    public void actionPerformed(ActionEvent e) {
		PictureDetailThread od = new PictureDetailThread(
			PictureList.this);
		od.start();
	    }
	});
    }

    /**
     * Public, but called from the constructor. Calling it again would add a second mouse listener
     * and replace the menu and both items.
     */
    public void initMenus() {
	addMouseListener(new PictureListMouseAdapter());

	jDesktopPopupMenu = new JPopupMenu();
	jMenuItemOpen = new JMenuItem();
	jMenuItemDetialList = new JMenuItem();
    }

    /**
     * Only an upward vertical step is changed. When the first visible cell starts exactly at the
     * top of the view and is not cell 0, the cell one pixel above is found; its height is returned
     * if it lies in a higher row, otherwise 0. For example, with rows 200 high and the view at y
     * 400, the probe at y 399 hits a cell at y 200, so the step is 200. All other cases use
     * JList's default.
     */
    @Override
    final public int getScrollableUnitIncrement(Rectangle visibleRect,
	    int orientation, int direction) {

	// Scrolling up vertically: step back exactly one row.
	if (orientation == SwingConstants.VERTICAL && direction < 0) {
	    int firstIndex = getFirstVisibleIndex();
	    if (firstIndex != -1) {
		Rectangle firstBounds = getCellBounds(firstIndex, firstIndex);
		if (firstBounds.y == visibleRect.y && firstIndex != 0) {
		    Point location = firstBounds.getLocation();
		    location.y--;
		    int previousIndex = locationToIndex(location);
		    Rectangle previousBounds = getCellBounds(previousIndex,
			    previousIndex);
		    if (previousBounds != null
			    && previousBounds.y < firstBounds.y) {
			return previousBounds.height;
		    }
		    return 0;
		}
	    }
	}
	return super.getScrollableUnitIncrement(visibleRect, orientation,
		direction);
    }

    /**
     * Tooltip for the list.
     *
     * @param event  the <code>MouseEvent</code> that initiated the ToolTip display
     * @return a fixed tooltip text
     */
    @Override
    final public String getToolTipText(MouseEvent event) {
	// The same text for every cell, wherever the mouse is.
	return "tool tip";
    }

    /**
     * Only popup-trigger events are handled. Both presses and releases are checked because
     * platforms differ on which one triggers the popup.
     */
    public final void listMouseEvent(MouseEvent e) {

	if (e.isPopupTrigger()) {

	    try {

		if (getSelectedValue() == null) {
		    return;
		}

		// The menu appears only when the selected picture's path does not name a directory.
		final File file = new File(((Picture) getSelectedValue()).getPath());

		if (file.isDirectory()) {
		    return;
		}

		// The menu is emptied and refilled each time, so the two items never appear twice.
		jDesktopPopupMenu.removeAll();
		jDesktopPopupMenu.add(jMenuItemOpen);
		jDesktopPopupMenu.add(jMenuItemDetialList);
		jDesktopPopupMenu.show(this, e.getX(), e.getY());

	    } catch (Exception exec) {
		// ignore, no popup is shown
	    } finally {
		// The event is consumed whenever it was a popup trigger, even if no menu was shown.
		e.consume();
	    }
	}
    }

    final class PictureListMouseAdapter extends MouseAdapter {

	@Override
	public final void mousePressed(final MouseEvent e) {
	    // Deferred so the check runs after all listeners for this press have run, including the
	    // list's own selection handling.
	    SwingUtilities.invokeLater(new Runnable() {

		@Override
		public final void run() {
		    listMouseEvent(e);
		}
	    });
	}

	@Override
	public final void mouseClicked(MouseEvent evt) {
	    // Only a click count of exactly two opens the picture; a triple click gives 3 and is
	    // ignored.
	    if (evt.getClickCount() == 2) {
		SwingUtilities.invokeLater(new Runnable() {

		    @Override
		    public final void run() {
			DecorateTopComponent tc = new DecorateTopComponent();
			tc.open();
			tc.setPicture((Picture) getSelectedValue());
			tc.requestActive();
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
