/*
 * Reloads each favorite shown in an ExploreFavoriteImageTopComponent by its id through
 * FavoriteService, off the event thread. Favorites that are no longer found are dropped. The new
 * list is passed back through setFavorites on the event thread, together with the component's
 * current user.
 */
package org.dalsatra.artgle.favorite;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import javax.swing.SwingWorker;

import org.dalsatra.artgle.entities.Favorite;
import org.dalsatra.artgle.services.FavoriteService;
import org.dalsatra.artgle.services.ServiceLocator;

final class RefreshFavoritesWorker extends SwingWorker {
    private ExploreFavoriteImageTopComponent component;

    RefreshFavoritesWorker(ExploreFavoriteImageTopComponent component) {
        this.component = component;
    }

    @Override
    protected void done() {
        try {
            // If the task is interrupted or throws, the exception is caught and ignored, so the
            // view keeps its old contents.
            component.setFavorites((List<Favorite>)get(), component.user);
        } catch (InterruptedException ignore) {
        } catch (ExecutionException e) {
        }
    }

    @Override
    protected Object doInBackground() {
        List<Favorite> list = new ArrayList<Favorite>();
        FavoriteService service = ServiceLocator.findService(FavoriteService.class);
        // Reads the component's list from the background thread. Each id for which findById
        // returns null is left out, so the count label can shrink after a refresh.
        for (Favorite f : component.favorites) {
            Favorite favorite;
            if ((favorite = service.findById(f.getId())) != null) {
                list.add(favorite);
            }
        }
        return list;
    }
}
