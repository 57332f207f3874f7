/*
 * Handles mouse input on a favorites film strip. A popup trigger shows a menu of frame, buy and
 * remove items whose actions hold this listener, and a double click opens a new
 * DecorateTopComponent for the selected favorite's picture, frame and mats. Work is posted with
 * invokeLater, so it runs only after the current event has been dispatched to every listener.
 */
package org.dalsatra.artgle.favorite;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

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
    
    /**
     * Looked up once for each listener; package-visible, like filmStrip.
     */
    FavoriteService favoriteService = (FavoriteService) ServiceLocator.findService(FavoriteService.class);
    public static final String FILM_STRIP = "filmStrip";
    FilmStrip filmStrip;

    private JMenuItem frameItem;
    private JMenuItem removeItem;
    private JMenuItem buyItem;

    private JPopupMenu popupMenu;

    public FavoriteImageFilmStripListener(FilmStrip filmStrip) {
        this.filmStrip = filmStrip;
        this.frameItem = new JMenuItem();
        this.buyItem = new JMenuItem();
        this.removeItem = new JMenuItem();
        this.popupMenu = new JPopupMenu();
        // setAction then configures the item from the action, whose name is the same bundle text,
        // so the label stays the same.
        this.frameItem.setText(NbBundle.getMessage(FavoriteImageFilmStripListener.class, "FavoriteImageFilmStripListener.frame"));
        FrameAction frameAction = new FrameAction(this, NbBundle.getMessage(FavoriteImageFilmStripListener.class, "FavoriteImageFilmStripListener.frame"));
        this.frameItem.setAction(frameAction);
        this.removeItem.setText(NbBundle.getMessage(FavoriteImageFilmStripListener.class, "FavoriteImageFilmStripListener.remove"));
        RemoveAction removeAction = new RemoveAction(this, NbBundle.getMessage(FavoriteImageFilmStripListener.class, "FavoriteImageFilmStripListener.remove"));
        this.removeItem.setAction(removeAction);
        this.buyItem.setText(NbBundle.getMessage(FavoriteImageFilmStripListener.class, "FavoriteImageFilmStripListener.buy"));
        BuyAction buyAction = new BuyAction(this, NbBundle.getMessage(FavoriteImageFilmStripListener.class, "FavoriteImageFilmStripListener.buy"));
        this.buyItem.setAction(buyAction);
    }

    @Override
    public void mousePressed(final MouseEvent event) {
        // Both press and release are routed because which of them is the popup trigger differs
        // between platforms.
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
        public void mouseClicked(MouseEvent e) {
            // Only an exact double click counts; single and triple clicks are ignored.
            if(e.getClickCount() != 2) {
                return;
            }
            SwingUtilities.invokeLater(new Runnable() {

                @Override
                public void run() {
                    // Assumes the strip holds FavoriteImageSource entries; with nothing selected
                    // nothing opens.
                    FavoriteImageSource is = (FavoriteImageSource) filmStrip.getSelectedImage();
                    if(is == null) {
                        return;
                    }
                    Favorite favorite = is.getFavorite();

                    // A new window opens on every double click; picture, frame and mats are set
                    // before decorate is called last.
                    DecorateTopComponent win = new DecorateTopComponent();
                    win.open();
                    win.setPicture(favorite.getPicture());
                    win.setFrame(favorite.getFrame());
                    // setMatContent is called only when at least one of the five mats is set.
                    if(favorite.getFirstMat() != null || favorite.getSecondMat() != null || 
                       favorite.getThirdMat() != null || favorite.getFourthMat() != null || favorite.getFifthMat() != null) {
                        win.setMatContent(favorite.constructMatContent());
                    }
                    win.requestActive();
                    win.decorate();
                }
            });
            
        }

    public final void listMouseEvent(MouseEvent event) {
        // Non-trigger events are ignored, and the menu needs a selected image. The items are
        // re-added each time, so they appear once, in frame, buy, remove order, at the pointer; an
        // exception while showing is discarded, and a trigger event is consumed in every case.
        if (event.isPopupTrigger()) {
            try {
                ImageSource is = filmStrip.getSelectedImage();
                if(is == null) {
                    return;
                }
                popupMenu.removeAll();
                popupMenu.add(frameItem);
                popupMenu.add(buyItem);
                popupMenu.add(removeItem);
                popupMenu.show(filmStrip, event.getX(), event.getY());
            }
            catch(Exception e) {
            } 
            finally {
                event.consume();
            }
            return;
        }
    }
}
