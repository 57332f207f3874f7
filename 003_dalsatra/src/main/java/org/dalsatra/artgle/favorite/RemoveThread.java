/*
 * Deletes the favorite selected in the film strip, on the event thread. The favorite service
 * deletes it first. It is then dropped from its user's favorites collection and from the favorites
 * window, if one is open.
 */
package org.dalsatra.artgle.favorite;

import javax.swing.SwingUtilities;

import org.dalsatra.artgle.entities.Favorite;
import org.dalsatra.artgle.image.FavoriteImageSource;

/** Removes the selected favorite from its user and from the open favorites window. */
final class RemoveThread extends Thread {

    final RemoveAction action;

    RemoveThread(RemoveAction action) {
        this.action = action;
    }

    @Override
    public final void run() {
        SwingUtilities.invokeLater(new Runnable() {

            @Override
            public final void run() {
                FavoriteImageSource source = (FavoriteImageSource) action.listener.filmStrip.getSelectedImage();
                if (source == null) {
                    return;
                }
                Favorite favorite = source.getFavorite();
                action.listener.favoriteService.delete(favorite);
                // The user's collection in memory is updated as well, so it no longer holds the
                // deleted favorite.
                if (favorite.getUser() != null) {
                    favorite.getUser().getFavorites().remove(favorite);
                }
                // If no favorites window is open, nothing on screen needs updating.
                ExploreFavoriteImageTopComponent opened = ExploreFavoriteImageTopComponent.getOpened();
                if (opened != null) {
                    opened.removeFavorite(favorite);
                }
            }
        });
    }
}
