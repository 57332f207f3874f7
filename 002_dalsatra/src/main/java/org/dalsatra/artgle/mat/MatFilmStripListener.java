/*
 * Mouse listener for a film strip that opens a detail dialog for the selected mat in two ways. One
 * is a one-item popup menu shown on the platform's popup trigger; the other is a double click.
 * Press and release both go to listMouseEvent, because the popup trigger comes on press on some
 * platforms and on release on others. Both paths read the strip's current selection and cast it to
 * MatImageSource.
 */
package org.dalsatra.artgle.mat;

import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import org.dalsatra.artgle.image.MatImageSource;
import org.jdesktop.swingx.FilmStrip;
import org.jdesktop.swingx.ImageSource;
import org.openide.util.NbBundle;

/**
 * 胶片事件监听
 * 
 */
public class MatFilmStripListener extends MouseAdapter {

	/** 胶片 */
	public final static String FILM_STRIP = "filmStrip";

	/** 胶片 */
	FilmStrip filmStrip;

	/** 细节菜单事件 */
	private JMenuItem detailItem;

	/** 弹出菜单 */
	private JPopupMenu popupMenu;

	/**
	 * 构造函数
	 * 
	 * @param filmStrip
	 */
	public MatFilmStripListener(FilmStrip filmStrip) {
		// The menu and its single item are built once here and reused for every popup.
		this.filmStrip = filmStrip;

		detailItem = new JMenuItem();

		popupMenu = new JPopupMenu();

		// setAction takes the item's label from the action's name, which uses the same bundle key,
		// so the text stays the same.
		detailItem
				.setText(NbBundle.getMessage(MatFilmStripListener.class,
						"MatFilmStripListener.detail"));
		detailItem.setAction(new AbstractAction(NbBundle.getMessage(
				MatFilmStripListener.class, "MatFilmStripListener.detail")) {

			private static final long serialVersionUID = -7251048462021844506L;

			@Override
			public void actionPerformed(ActionEvent e) {
				// The dialog is built on a new thread, not the event thread. The selection is read
				// when the item is chosen, and the menu only appears when something was selected.
				Thread t = new Thread() {
					@Override
					public void run() {
						MatDetailDialog mdd = new MatDetailDialog(
								((MatImageSource) filmStrip.getSelectedImage())
										.getMat());
						mdd.setVisible(true);
					}
				};
				t.start();
			}
		});
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * java.awt.event.MouseAdapter#mousePressed(java.awt.event.MouseEvent)
	 */
	@Override
	public void mousePressed(final MouseEvent e) {
		// invokeLater defers the handling until the current event dispatch has finished.
		SwingUtilities.invokeLater(new Runnable() {

			public final void run() {
				MatFilmStripListener.this.listMouseEvent(e);
			}
		});
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * java.awt.event.MouseAdapter#mouseReleased(java.awt.event.MouseEvent)
	 */
	@Override
	public void mouseReleased(final MouseEvent e) {
		SwingUtilities.invokeLater(new Runnable() {
			public final void run() {
				MatFilmStripListener.this.listMouseEvent(e);
			}
		});
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * java.awt.event.MouseAdapter#mouseClicked(java.awt.event.MouseEvent)
	 */
	@Override
	public void mouseClicked(MouseEvent e) {
		// Only a count of exactly two opens the dialog; a triple click reports 3 and is ignored.
		if (e.getClickCount() == 2) {
			SwingUtilities.invokeLater(new Runnable() {
				public final void run() {
					ImageSource is = filmStrip.getSelectedImage();

					// With nothing selected, no dialog is opened.
					if (is == null)
						return;

					MatDetailDialog mdd = new MatDetailDialog(
							((MatImageSource) is).getMat());
					mdd.setVisible(true);
				}
			});
		}
	}

	/**
	 * 处理鼠标事件
	 * 
	 * @param e
	 */
	public final void listMouseEvent(MouseEvent e) {
		if (e.isPopupTrigger()) {// 显示弹出提示
			try {
				ImageSource is = filmStrip.getSelectedImage();

				if (is == null)
					return;

				// The menu is cleared before the item is re-added, so it never holds the item
				// twice.
				popupMenu.removeAll();

				popupMenu.add(detailItem);

				// The coordinates come from the event and are used relative to the strip.
				popupMenu.show(filmStrip, e.getX(), e.getY());
			} catch (Exception ex) {

			} finally {
				// Popup-trigger events are consumed even when nothing is selected or an exception
				// was swallowed; other events are left alone.
				e.consume();
			}
		}
	}

}
