/*
 * Handles mouse input on a scene film strip. A double click opens a SceneDetailDialog for the
 * selected scene. A popup trigger shows a one-item menu whose action starts a DetailThread that
 * receives this listener. Press and release are both sent to listMouseEvent because platforms
 * raise the popup trigger on different ones of the two. Each handler defers its work with
 * invokeLater, so it runs after the current event has finished dispatching.
 */
package org.dalsatra.artgle.scene;

import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import org.dalsatra.artgle.image.SceneImageSource;
import org.jdesktop.swingx.FilmStrip;
import org.jdesktop.swingx.ImageSource;
import org.openide.util.NbBundle;

public class SceneFilmStripListener extends MouseAdapter {

    public static final String FILM_STRIP = "filmStrip";
    /**
     * This field has package access. Every handler reads the current selection from it.
     */
    FilmStrip filmStrip;
    private JMenuItem detailItem;
    private JPopupMenu popupMenu;

    public SceneFilmStripListener(FilmStrip filmStrip) {
        this.filmStrip = filmStrip;
        detailItem = new JMenuItem();
        popupMenu = new JPopupMenu();          
        // setAction replaces the item's text with the action's name. Both calls use the same
        // bundle key, so the label does not change.
        detailItem.setText(NbBundle.getMessage(SceneFilmStripListener.class, "SceneFilmStripListener.detail")); // NOI18N
        detailItem.setAction(new AbstractAction(NbBundle.getMessage(SceneFilmStripListener.class, "SceneFilmStripListener.detail")) { // NOI18N

            private static final long serialVersionUID = -7251048462021844506L;

            @Override
            public void actionPerformed(ActionEvent e) {
                // Each choice of the menu item starts a new DetailThread, which is handed this
                // listener.
                new DetailThread(SceneFilmStripListener.this).start();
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
    public void mouseClicked(final MouseEvent e) {
        // Only a click count of exactly two acts, so a triple click (count 3) is ignored.
        if (e.getClickCount() == 2) {
            SwingUtilities.invokeLater(new Runnable() {

                @Override
                public final void run() {
                    // The selected image is read when the deferred task runs, not when the click
                    // happened, and it must be a SceneImageSource.
                    SceneDetailDialog dialog = new SceneDetailDialog(
                            ((SceneImageSource) filmStrip.getSelectedImage()).getScene());
                    dialog.setVisible(true);
                }
            });
        }

    }

    /**
     * The menu is shown only when the event is a popup trigger and something is selected. The
     * event is consumed whenever it is a popup trigger, even if no menu appears.
     */
    public final void listMouseEvent(MouseEvent e) {
        if (e.isPopupTrigger()) {
            try {
                ImageSource is = filmStrip.getSelectedImage();
                if (is != null) {
                    // Clearing the menu before adding the item keeps exactly one entry however
                    // many times the menu is shown.
                    popupMenu.removeAll();
                    popupMenu.add(detailItem);
                    popupMenu.show(filmStrip, e.getX(), e.getY());
                }
            } catch (Exception ex) {
            }
            finally {
                e.consume();
            }
        }
    }
}
