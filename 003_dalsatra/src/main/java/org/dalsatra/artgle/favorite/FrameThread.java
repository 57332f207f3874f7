/*
 * Reopens a kept favorite for decorating. On the event thread it reads the favorite selected in
 * the film strip and opens a new decorate window. It loads the favorite's picture, frame and mats
 * into that window and then redraws it.
 */
package org.dalsatra.artgle.favorite;

import javax.swing.SwingUtilities;

import org.dalsatra.artgle.decorate.DecorateTopComponent;
import org.dalsatra.artgle.entities.Favorite;
import org.dalsatra.artgle.image.FavoriteImageSource;

/** Opens the selected favorite in a new decorate window, framed as it was kept. */
final class FrameThread extends Thread {

    final FrameAction action;

    FrameThread(FrameAction action) {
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
                DecorateTopComponent win = new DecorateTopComponent();
                win.open();
                win.setPicture(favorite.getPicture());
                win.setFrame(favorite.getFrame());
                // Mat content is set only when at least one of the five mat slots is filled. A
                // favorite without mats leaves the new window's mats as they start.
                if (favorite.getFirstMat() != null || favorite.getSecondMat() != null
                        || favorite.getThirdMat() != null || favorite.getFourthMat() != null
                        || favorite.getFifthMat() != null) {
                    win.setMatContent(favorite.constructMatContent());
                }
                // decorate comes last, so it draws with the picture, frame and mats already set.
                win.requestActive();
                win.decorate();
            }
        });
    }
}
