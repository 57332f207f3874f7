/*
 * Mouse listener for a picture film strip that shows a four-item context menu and opens a decorate
 * view on double click. The popup items act on whichever image is selected when they fire: frame
 * and detail create and start OpenFrameThread and DetailThread objects given this listener, while
 * favourite and buy open dialogs for the selected Picture. Press and release both go through
 * listMouseEvent, which shows the menu only for popup triggers when an image is selected. Double
 * clicks use the strip that sent the event rather than the stored field.
 */
package org.dalsatra.artgle.picture;

import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import org.dalsatra.artgle.decorate.DecorateTopComponent;
import org.dalsatra.artgle.entities.Picture;
import org.dalsatra.artgle.image.PictureImageSource;
import org.dalsatra.artgle.ui.AddFavoriteDialog;
import org.dalsatra.artgle.ui.BuyDialog;
import org.jdesktop.swingx.FilmStrip;
import org.jdesktop.swingx.ImageSource;
import org.openide.util.NbBundle;

public class PictureFilmStripListener extends MouseAdapter {

    public static final String FILM_STRIP = "filmStrip";
    private JMenuItem frameItem;
    private JMenuItem detailItem;
    private JMenuItem favoriteItem;
    private JMenuItem buyItem;
    private JPopupMenu popupMenu;
    FilmStrip filmStrip;

    /**
     * The menu items and their actions are created once here and reused by every popup. Each
     * setAction call replaces the text set just before it with the action's name, which comes from
     * the same bundle key.
     */
    public PictureFilmStripListener(FilmStrip filmStrip) {
        this.filmStrip = filmStrip;

        frameItem = new JMenuItem();
        favoriteItem = new JMenuItem();
        buyItem = new JMenuItem();
        detailItem = new JMenuItem();

        popupMenu = new JPopupMenu();

        frameItem.setText(NbBundle.getMessage(PictureFilmStripListener.class, "PictureFilmStripListener.frame"));
        frameItem.setAction(new AbstractAction(NbBundle.getMessage(PictureFilmStripListener.class, "PictureFilmStripListener.frame")) {

            private static final long serialVersionUID = 7770033253414532608L;

            @Override
            public void actionPerformed(ActionEvent e) {
                // The thread receives the listener itself, not a picture.
                OpenFrameThread t = new OpenFrameThread(PictureFilmStripListener.this);
                t.start();
            }
        });
        favoriteItem.setText(NbBundle.getMessage(PictureFilmStripListener.class, "PictureFilmStripListener.favorite"));
        favoriteItem.setAction(new AbstractAction(NbBundle.getMessage(PictureFilmStripListener.class, "PictureFilmStripListener.favorite")) {

            private static final long serialVersionUID = 7770033253414532608L;

            @Override
            public void actionPerformed(ActionEvent e) {
                // The selection is read when the item fires, not when the menu opened; a null
                // selection or a source that is not a PictureImageSource throws here.
                Picture wa = ((PictureImageSource) PictureFilmStripListener.this.filmStrip.getSelectedImage()).getPicture();
                new AddFavoriteDialog(wa).setVisible(true);
            }
        });
        buyItem.setText(NbBundle.getMessage(PictureFilmStripListener.class, "PictureFilmStripListener.buy"));
        buyItem.setAction(new AbstractAction(NbBundle.getMessage(PictureFilmStripListener.class, "PictureFilmStripListener.buy")) {

            private static final long serialVersionUID = 7770033253414532608L;

            @Override
            public void actionPerformed(ActionEvent e) {
                Picture wa = ((PictureImageSource) PictureFilmStripListener.this.filmStrip.getSelectedImage()).getPicture();
                new BuyDialog(wa).setVisible(true);
            }
        });
        detailItem.setText(NbBundle.getMessage(PictureFilmStripListener.class, "PictureFilmStripListener.detail"));
        detailItem.setAction(new AbstractAction(NbBundle.getMessage(PictureFilmStripListener.class, "PictureFilmStripListener.detail")) {

            private static final long serialVersionUID = -7251048462021844506L;

            @Override
            public void actionPerformed(ActionEvent e) {
                DetailThread t = new DetailThread(PictureFilmStripListener.this);
                t.start();
            }
        });

    }

    /**
     * Popup triggers are reported on press on some platforms and on release on others, so both
     * events are checked. Handling is deferred with invokeLater to a later turn of the event
     * thread.
     */
    @Override
    public void mousePressed(final MouseEvent e) {

        SwingUtilities.invokeLater(new Runnable() {

            @Override
            public void run() {
                listMouseEvent(e);
            }
        });
    }

    @Override
    public void mouseReleased(final MouseEvent e) {

        SwingUtilities.invokeLater(new Runnable() {

            @Override
            public void run() {
                listMouseEvent(e);
            }
        });

    }

    @Override
    public void mouseClicked(MouseEvent e) {

        // Only a click count of exactly 2 acts. Each double click opens a new
        // DecorateTopComponent, and the picture is set after open() and before requestActive().
        final FilmStrip strip = (FilmStrip) e.getSource();
        if (e.getClickCount() == 2) {
            SwingUtilities.invokeLater(new Runnable() {

                @Override
                public void run() {

                    DecorateTopComponent artworkEdit =
                            new DecorateTopComponent();
                    artworkEdit.open();
                    Picture wa = ((PictureImageSource) strip.getSelectedImage()).getPicture();
                    artworkEdit.setPicture(wa);
                    artworkEdit.requestActive();
                }
            });
        }
    }

    public final void listMouseEvent(MouseEvent e) {
        // Events that are not popup triggers pass through untouched and unconsumed.
        if (e.isPopupTrigger()) {
            try {
                ImageSource src = filmStrip.getSelectedImage();
                // With no selected image nothing is shown, but the finally block still consumes
                // the event.
                if (src == null) {
                    return;
                }
                // Clearing first keeps the menu at exactly four items however often it is shown.
                popupMenu.removeAll();
                popupMenu.add(frameItem);
                popupMenu.add(favoriteItem);
                popupMenu.add(buyItem);
                popupMenu.add(detailItem);
                popupMenu.show(filmStrip, e.getX(), e.getY());
            } catch (Exception ex) {
                // the popup is simply not shown
            } finally {
                e.consume();
            }
        }


    }
}
