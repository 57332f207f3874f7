/*
 * Handles mouse input on the scene list film strip. A double click adds the selected scene to the
 * SceneShowTopComponent that is currently showing. A popup trigger shows a one-item menu that
 * opens a SceneDetailDialog. Press and release are both sent to listMouseEvent because platforms
 * raise the popup trigger on different ones of the two. All of this work is deferred with
 * invokeLater.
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
import org.dalsatra.artgle.picture.PictureFilmStripListener;
import org.jdesktop.swingx.FilmStrip;
import org.jdesktop.swingx.ImageSource;
import org.openide.util.NbBundle;

public class SceneListFilmStripListener extends MouseAdapter {

    public static final String FILM_STRIP = "filmStrip";
    private FilmStrip filmStrip;
    private JMenuItem detailItem; 
    private JPopupMenu popupMenu;

    public SceneListFilmStripListener(FilmStrip filmStrip) {
        this.filmStrip = filmStrip;
        detailItem = new JMenuItem();
        popupMenu = new JPopupMenu();
        // The label is read from PictureFilmStripListener's bundle under that class's key. It is
        // used for both the item text and the action name, so setAction keeps the same label.
        String name = NbBundle.getMessage(PictureFilmStripListener.class, "PictureFilmStripListener.detail");// NOI18N
        detailItem.setText(name); 
        detailItem.setAction(new AbstractAction(name) { 

            @Override
            public void actionPerformed(ActionEvent e) {
                // The dialog is built right away on the thread that dispatches the menu action. It
                // uses whatever image is selected at that moment, which must be a
                // SceneImageSource.
                SceneDetailDialog dialog = new SceneDetailDialog(
                        ((SceneImageSource) filmStrip.getSelectedImage()).getScene());
                dialog.setVisible(true);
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
        // Only a click count of exactly two triggers adding the scene.
        if (e.getClickCount() == 2) {
            SwingUtilities.invokeLater(new Runnable() {

                @Override
                public final void run() {
                    // When no scene view is showing, the double click does nothing.
                    SceneShowTopComponent component = SceneShowTopComponent.findShowingSceneTopComponent();
                    if (component != null) {
                        // The selected scene is added, and the view is then repainted so the
                        // addition becomes visible.
                        component.addScene(((SceneImageSource) filmStrip.getSelectedImage()).getScene());
                        component.repaint();
                    }
                }
            });
        }

    }

    /**
     * The menu is shown only for a popup trigger with a non-null selection. The event is consumed
     * whenever it is a popup trigger.
     */
    public final void listMouseEvent(MouseEvent e) {
        if (e.isPopupTrigger()) {
            try {
                ImageSource is = filmStrip.getSelectedImage();
                if (is != null) {
                    // Clearing the menu first keeps it at a single item across repeated popups.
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
