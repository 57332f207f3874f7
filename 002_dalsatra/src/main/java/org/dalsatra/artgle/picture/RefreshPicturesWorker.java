/*
 * Reloads each picture the explorer currently holds from `PictureService` in a background thread
 * and returns the ones still found. When it finishes, it hands that list back to the explorer on
 * the event thread.
 */
package org.dalsatra.artgle.picture;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import javax.swing.SwingWorker;

import org.dalsatra.artgle.entities.Picture;
import org.dalsatra.artgle.services.PictureService;
import org.dalsatra.artgle.services.ServiceLocator;

/**
 * Reloads the shown pictures from the service and drops those no longer found.
 */
final class RefreshPicturesWorker extends SwingWorker {

    private PictureExplorerTopComponent component;

    RefreshPicturesWorker(PictureExplorerTopComponent component) {
        this.component = component;
    }

    @Override
    protected final void done() {
        try {
            // `get()` returns the list built in `doInBackground`. If the work was interrupted or
            // failed, the exception is dropped and the displayed pictures stay as they were.
            component.setPictures((List<Picture>) get());
        } catch (InterruptedException ex) {
        } catch (ExecutionException ex) {
        }
    }

    @Override
    protected final Object doInBackground() {
        List<Picture> newList = new ArrayList<Picture>();
        PictureService service = ServiceLocator.findService(PictureService.class);
        // Reads the explorer's list off the event thread. Order is kept, and pictures that
        // `findById` no longer returns are left out. Example: pictures 1, 2 and 3, where 2 has
        // been deleted, give the list 1, 3.
        for (Picture picture : component.pictures) {
            Picture updatedPicture;
            if ((updatedPicture = service.findById(picture.getId())) != null) {
                newList.add(updatedPicture);
            }
        }
        return newList;
    }
}
