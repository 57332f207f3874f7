/*
 * Handles mouse input on a film strip of favorites: a double click opens a new
 * DecorateTopComponent loaded with the selected favorite's picture, frame and mats, and a popup
 * gesture shows a menu of three items whose actions each start their own thread. Press and release
 * events are both forwarded to listMouseEvent on the event thread, so the menu appears whichever
 * of the two the platform treats as the popup trigger. The menu items and popup are built once in
 * the constructor and reused for every popup.
 */
package org.dalsatra.artgle.favorite;

import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import org.dalsatra.artgle.decorate.DecorateTopComponent;
import org.dalsatra.artgle.entities.Favorite;
import org.dalsatra.artgle.image.FavoriteImageSource;
import org.dalsatra.artgle.services.FavoriteService;
import org.dalsatra.artgle.services.ServiceLocator;
import org.jdesktop.swingx.FilmStrip;
import org.jdesktop.swingx.ImageSource;
import org.openide.util.NbBundle;

public class FavoriteImageFilmStripListener extends MouseAdapter {

	FavoriteService favoriteService = ServiceLocator.findService(FavoriteService.class);
	public static final String FILM_STRIP = "filmStrip";
	FilmStrip filmStrip;

	private JMenuItem frameItem;

	private JMenuItem removeItem;

	private JMenuItem buyItem;

	private JPopupMenu popupMenu;

	/**
	 * The film strip passed in is read for the selection and used as the popup's invoker; each
	 * item gets its text from the bundle and then an action carrying the same text.
	 */
	public FavoriteImageFilmStripListener(FilmStrip filmStrip) {

		this.filmStrip = filmStrip;

		frameItem = new JMenuItem();
		buyItem = new JMenuItem();
		removeItem = new JMenuItem();
		popupMenu = new JPopupMenu();

		frameItem.setText(
				NbBundle.getMessage(FavoriteImageFilmStripListener.class, "FavoriteImageFilmStripListener.frame"));
		frameItem.setAction(new FrameAction(this,
				NbBundle.getMessage(FavoriteImageFilmStripListener.class, "FavoriteImageFilmStripListener.frame")) {

			private static final long serialVersionUID = 7770033253414532608L;

			@Override
			public void actionPerformed(ActionEvent e) {
				// actionPerformed returns as soon as the thread is started, leaving the event
				// thread free; the remove and buy items follow the same pattern.
				FrameThread r = new FrameThread(this);
				r.start();
			}

		});

		removeItem.setText(
				NbBundle.getMessage(FavoriteImageFilmStripListener.class, "FavoriteImageFilmStripListener.remove"));
		removeItem.setAction(new RemoveAction(this,
				NbBundle.getMessage(FavoriteImageFilmStripListener.class, "FavoriteImageFilmStripListener.remove")) {

			private static final long serialVersionUID = 7770033253414532608L;

			@Override
			public void actionPerformed(ActionEvent e) {
				RemoveThread r = new RemoveThread(this);
				r.start();
			}

		});

		buyItem.setText(
				NbBundle.getMessage(FavoriteImageFilmStripListener.class, "FavoriteImageFilmStripListener.buy"));
		buyItem.setAction(new BuyAction(this,
				NbBundle.getMessage(FavoriteImageFilmStripListener.class, "FavoriteImageFilmStripListener.buy")) {

			private static final long serialVersionUID = 7770033253414532608L;

			@Override
			public void actionPerformed(ActionEvent e) {
				BuyThread r = new BuyThread(this);
				r.start();
			}

		});

	}

	@Override
	public void mousePressed(final MouseEvent event) {

		SwingUtilities.invokeLater(new Runnable() {

			@Override
			public void run() {
				listMouseEvent(event);
			}
		});

	}

	@Override
	public void mouseReleased(final MouseEvent event) {
		SwingUtilities.invokeLater(new Runnable() {

			@Override
			public void run() {
				listMouseEvent(event);
			}
		});
	}

	@Override
	public void mouseClicked(final MouseEvent event) {
		// Only a click count of exactly 2 acts; a third click in the same burst has count 3 and is
		// ignored.
		if (event.getClickCount() == 2) {
			SwingUtilities.invokeLater(new Runnable() {

				@Override
				public void run() {
					// Assumes every image in the strip is a FavoriteImageSource; a null selection
					// means nothing is picked, and the click does nothing.
					FavoriteImageSource favoriteImageSource = (FavoriteImageSource) filmStrip.getSelectedImage();
					if (favoriteImageSource == null) {
						return;
					}
					Favorite favorite = favoriteImageSource.getFavorite();
					// A fresh DecorateTopComponent is created and opened on each double click
					// rather than reusing one.
					DecorateTopComponent decorateTopComponent = new DecorateTopComponent();
					decorateTopComponent.open();

					decorateTopComponent.setPicture(favorite.getPicture());
					decorateTopComponent.setFrame(favorite.getFrame());
					// Mat content is set only when at least one of the five mats is present, so a
					// favorite without mats leaves the component's mat content untouched.
					if (favorite.getFirstMat() != null || favorite.getSecondMat() != null
							|| favorite.getThirdMat() != null || favorite.getFourthMat() != null
							|| favorite.getFifthMat() != null) {
						decorateTopComponent.setMatContent(favorite.constructMatContent());
					}
					decorateTopComponent.requestActive();
					decorateTopComponent.decorate();
				}
			});
		}
	}

	public final void listMouseEvent(final MouseEvent e) {

		// Both press and release reach here; only the one flagged as the popup trigger shows the
		// menu, and nothing is shown when no image is selected.
		if (e.isPopupTrigger()) {
			try {
				ImageSource imageSource = filmStrip.getSelectedImage();
				if (imageSource == null) {
					return;
				}

				// Clearing before adding keeps the same three items from piling up in the reused
				// menu.
				popupMenu.removeAll();

				popupMenu.add(frameItem);
				popupMenu.add(buyItem);
				popupMenu.add(removeItem);

				// The menu opens at the click point in the film strip's coordinates; any exception
				// while building or showing it is ignored, and the event is consumed in every
				// case.
				popupMenu.show(filmStrip, e.getX(), e.getY());
			} catch (Exception ex) {

			} finally {
				e.consume();
			}
		}

	}

}
