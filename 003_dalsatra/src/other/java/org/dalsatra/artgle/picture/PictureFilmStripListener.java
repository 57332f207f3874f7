/*
 * A mouse listener for a SwingX FilmStrip that offers a popup with open, favorite, buy and detail
 * actions, and opens a double-clicked image in a DecorateTopComponent. Each action reaches its
 * Picture by casting the selected ImageSource to PictureImageSource, so the strip must hold those
 * sources. Press and release are both forwarded through invokeLater to listMouseEvent, which
 * reacts only to popup triggers and only while something is selected. The menu items are built
 * once in the constructor and reattached to the popup every time it is shown.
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
import org.dalsatra.artgle.image.PictureImageSource;
import org.dalsatra.artgle.ui.AddFavoriteDialog;
import org.dalsatra.artgle.ui.BuyDialog;
import org.jdesktop.swingx.FilmStrip;
import org.jdesktop.swingx.ImageSource;
import org.openide.util.NbBundle;

public class PictureFilmStripListener extends MouseAdapter {

    public static final String FILM_STRIP = "filmStrip";
    /**
     * The popup and the menu actions read the selection from this strip, while mouseClicked reads
     * it from the strip that fired the event.
     */
    FilmStrip filmStrip;
    private JMenuItem openItem; // open in frame   
    private JMenuItem detailItem; //show detail
    private JMenuItem favoriteItem; //add to favorite
    private JMenuItem buyItem;
    private JPopupMenu popupMenu;

    public PictureFilmStripListener(FilmStrip filmStrip) {
        this.filmStrip = filmStrip;
        openItem = new JMenuItem();
        favoriteItem = new JMenuItem();
        buyItem=new JMenuItem();
        detailItem = new JMenuItem();
        popupMenu = new JPopupMenu();
        openItem.setText(NbBundle.getMessage(PictureFilmStripListener.class,
                "PictureFilmStripListener.frame"));
        openItem.setAction(new AbstractAction(NbBundle.getMessage(
                PictureFilmStripListener.class, "PictureFilmStripListener.frame")) {
            private static final long serialVersionUID = 7770033253414532608L;

            @Override
            public void actionPerformed(final ActionEvent e) {
               // Inside the anonymous action, this refers to the action itself, and that action
               // object is what OpenFrameThread receives.
               new OpenFrameThread(this).start();
            }
        });
        favoriteItem.setText(NbBundle.getMessage(PictureFilmStripListener.class,
                "PictureFilmStripListener.favorite"));
        favoriteItem.setAction(new AbstractAction(NbBundle.getMessage(
                PictureFilmStripListener.class, "PictureFilmStripListener.favorite")) {
            private static final long serialVersionUID = 7770033253414532608L;

            @Override
            public void actionPerformed(final ActionEvent e) {
                // The favorite dialog is given the Picture behind whichever image is selected when
                // the item is chosen.
                new AddFavoriteDialog(((PictureImageSource)PictureFilmStripListener.this.filmStrip.getSelectedImage()).getPicture()).setVisible(true);
            }
        });
        buyItem.setText(NbBundle.getMessage(PictureFilmStripListener.class,
                "PictureFilmStripListener.buy"));
        buyItem.setAction(new AbstractAction(NbBundle.getMessage(
                PictureFilmStripListener.class, "PictureFilmStripListener.buy")) {
            private static final long serialVersionUID = 7770033253414532608L;

            @Override
            public void actionPerformed(final ActionEvent e) {
                // The buy dialog reaches the same selected Picture through the same cast.
                new BuyDialog(((PictureImageSource)PictureFilmStripListener.this.filmStrip.getSelectedImage()).getPicture()).setVisible(true);
            }
        });
        detailItem.setText(NbBundle.getMessage(
                PictureFilmStripListener.class, "PictureFilmStripListener.detail"));
        detailItem.setAction(new AbstractAction(NbBundle.getMessage(
                PictureFilmStripListener.class, "PictureFilmStripListener.detail")) {
            private static final long serialVersionUID = -7251048462021844506L;

            @Override
            public void actionPerformed(final ActionEvent e) {
                // As with the open item, this here is the anonymous action, and it is passed to
                // DetailThread.
                new DetailThread(this).start();
            }
        });
    }

    @Override
    public void mousePressed(final MouseEvent e) {
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public final void run() {
                listMouseEvent(e);
            }
        });

    }

    @Override
    public void mouseReleased(final MouseEvent e) {
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public final void run() {
                listMouseEvent(e);
            }
        });
    }

    @Override
    public void mouseClicked(MouseEvent mouseEvent) {
        // The event source is cast to FilmStrip, so this listener must be registered on a
        // FilmStrip. The local variable shadows the field, so the double-click uses the strip that
        // fired the event.
        final FilmStrip filmStrip = (FilmStrip) mouseEvent.getSource();

        if (mouseEvent.getClickCount() == 2) {

            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public final void run() {

                    DecorateTopComponent topComponent = new DecorateTopComponent();
                    topComponent.open();
                    topComponent.setPicture(((PictureImageSource) filmStrip.getSelectedImage()).getPicture());
                    topComponent.requestActive();
                }
            });
        }
    }

    /**
     * There is no hit test against the image under the pointer: any popup trigger shows the menu
     * as long as an image is selected. Exceptions are swallowed, and the event is consumed in the
     * finally block.
     */
    public final void listMouseEvent(final MouseEvent e) {
        if (e.isPopupTrigger()) {
            try {
                ImageSource obj=this.filmStrip.getSelectedImage();
                if (obj != null) {
             
                    popupMenu.removeAll();
                    popupMenu.add(openItem);
                    popupMenu.add(favoriteItem);
                    popupMenu.add(buyItem);
                    popupMenu.add(detailItem);
                    // The event coordinates are relative to its source but are applied to the
                    // stored strip; the two agree when the listener is registered on that same
                    // strip.
                    popupMenu.show(this.filmStrip, e.getX(), e.getY());
                }
            } catch (Exception exception) {
                return;
            } finally {
                e.consume();
            }
        }
    }
}
