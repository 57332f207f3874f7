/*
 * Opens the buy dialog for the favorite selected in the favorites film strip. The thread only
 * schedules the work on the Swing event thread. There the selection is read and an item is built
 * from the favorite. The favorite's user, if it has one, is preselected in the dialog.
 */
package org.dalsatra.artgle.favorite;

import javax.swing.SwingUtilities;

import org.dalsatra.artgle.entities.Favorite;
import org.dalsatra.artgle.image.FavoriteImageSource;
import org.dalsatra.artgle.ui.BuyDialog;

/** Buys the selected favorite: its item goes to the buy dialog, its user chosen. */
final class BuyThread extends Thread {

    final BuyAction action;

    BuyThread(BuyAction action) {
        this.action = action;
    }

    @Override
    public final void run() {
        // The selection and the dialog are Swing state, so everything runs on the event dispatch
        // thread.
        SwingUtilities.invokeLater(new Runnable() {

            @Override
            public final void run() {
                FavoriteImageSource source = (FavoriteImageSource) action.listener.filmStrip.getSelectedImage();
                // With nothing selected, no dialog appears.
                if (source == null) {
                    return;
                }
                Favorite favorite = source.getFavorite();
                BuyDialog dialog = new BuyDialog(favorite.contructItem());
                if (favorite.getUser() != null) {
                    dialog.selectUser(favorite.getUser());
                }
                dialog.setVisible(true);
            }
        });
    }
}
