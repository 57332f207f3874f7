/*
 * Mouse listener for a film strip of frame images. A double-click applies the selected frame to
 * the showing decorate component and redraws it. A popup trigger, on press or on release, opens a
 * one-item context menu whose action shows a detail dialog for the selected frame. The menu item
 * and popup are built once in the constructor and reused each time. Each handler defers its work
 * with invokeLater, so it runs after every listener of the current event has finished.
 */
package org.dalsatra.artgle.frame;

import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

import org.dalsatra.artgle.decorate.DecorateTopComponent;
import org.dalsatra.artgle.image.FrameImageSource;
import org.dalsatra.artgle.picture.PictureFilmStripListener;
import org.jdesktop.swingx.FilmStrip;
import org.jdesktop.swingx.ImageSource;
import org.openide.util.NbBundle;

public class FrameListFilmStripListener extends MouseAdapter {

    public static final String FILM_STRIP = "filmStrip";
    private FilmStrip filmStrip;
    private JMenuItem menuItem;
    private JPopupMenu popupMenu;

    @SuppressWarnings("LeakingThisInConstructor")
    public FrameListFilmStripListener(FilmStrip img_fs) {
        this.filmStrip = img_fs;
        this.menuItem = new JMenuItem();
        this.popupMenu = new JPopupMenu();

        // The menu text is read from the bundle of PictureFilmStripListener, not this class, so
        // that key must exist there.
        String txtDetail = NbBundle.getMessage(PictureFilmStripListener.class, "PictureFilmStripListener.detail");//NOI18N
        menuItem.setText(txtDetail);
        menuItem.setAction(new AbstractAction(txtDetail) {

            @Override
            public void actionPerformed(ActionEvent ae) {
                // The cast expects every image in this strip to be a FrameImageSource. The menu is
                // only shown when a selection exists, so the action normally runs with one.
                FrameDetailDialog dialog = new FrameDetailDialog(((FrameImageSource) filmStrip.getSelectedImage()).getFrame());
                dialog.setVisible(true);
            }
        });
    }

    /**
     * 双击已选择的frame画框，应用画框
     */
    @Override
    public void mouseClicked(MouseEvent e) {
        // Only a click count of exactly 2 acts. Single and triple clicks do nothing here.
        if (e.getClickCount() == 2) {
            SwingUtilities.invokeLater(new Runnable() {

                @Override
                public void run() {
                    DecorateTopComponent c = DecorateTopComponent.findShowingDecorateTopComponent();
                    // When no decorate component is showing, the double-click is ignored.
                    if (c != null) {
                        c.setFrame(((FrameImageSource) filmStrip.getSelectedImage()).getFrame());
                        c.decorate();
                    }
                }
            });
        }
    }

    @Override
    public void mousePressed(final MouseEvent evt) {
        SwingUtilities.invokeLater(new Runnable() {

            @Override
            public void run() {
                listMouseEvent(evt);
            }
        });
    }

    @Override
    public void mouseReleased(final MouseEvent evt) {
        SwingUtilities.invokeLater(new Runnable() {

            @Override
            public void run() {
                listMouseEvent(evt);
            }
        });
    }

    public final void listMouseEvent(MouseEvent e) {
        // Both mousePressed and mouseReleased route here because platforms differ on which of the
        // two reports the popup trigger.
        if (e.isPopupTrigger()) {
            try {
                ImageSource img = this.filmStrip.getSelectedImage();
                if (img != null) {
                    // Clearing first keeps the popup at exactly one item across repeated triggers.
                    popupMenu.removeAll();
                    popupMenu.add(menuItem);
                    popupMenu.show(filmStrip, e.getX(), e.getY());
                }
            } catch (Exception ex) {
            } finally {
                // Consumed in finally, so a popup trigger is consumed even when showing the menu
                // fails.
                e.consume();
            }
        }
    }
}
