/*
 * Fetches a picture list with no catalog id off the event thread for the root node's list action,
 * and puts the resulting image sources into the root node's film strip. Each JSON entry becomes a
 * NetPicture before the list is converted.
 */
package org.dalsatra.artgle.net.catalog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import javax.swing.SwingWorker;

import org.codehaus.jettison.json.JSONArray;
import org.dalsatra.artgle.encode.MacBean;
import org.dalsatra.artgle.net.picture.NetPicture;
import org.dalsatra.artgle.net.picture.NetPictureImageSourceService;
import org.dalsatra.artgle.network.JsonContext;
import org.dalsatra.artgle.network.PictureRetriever;
import org.dalsatra.ui.JWaitDialog;
import org.openide.util.Exceptions;

final class NetCatalogRootLoader extends SwingWorker {

    private JWaitDialog dialog;
    private NetCatalogRootNode.ListPicturesAction action;

    NetCatalogRootLoader(NetCatalogRootNode.ListPicturesAction action, JWaitDialog dialog) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    protected final Object doInBackground() throws Exception {
        final JsonContext context = new JsonContext(MacBean.getMac());
        final PictureRetriever retriever = new PictureRetriever(context);
        // Unlike the per-catalog loader, this request carries no catalog id.
        final JSONArray picArray = retriever.getPictures();
        final List<NetPicture> coms = new ArrayList<NetPicture>();
        for (int i = 0; i < picArray.length(); i++) {
            coms.add(NetPicture.fromJson(picArray.getJSONObject(i)));
        }
        return NetPictureImageSourceService.create(coms);
    }

    @Override
    protected final void done() {
        // Runs on the event thread; the dialog is closed before the result is read, so a failed
        // load still removes it.
        dialog.dispose();
        List imageList = null;
        try {
            // Exceptions from the worker are logged and leave imageList null, so the film strip is
            // only updated on success.
            imageList = (List) get();
        } catch (InterruptedException ex) {
            Exceptions.printStackTrace(ex);
        } catch (ExecutionException ex) {
            Exceptions.printStackTrace(ex);
        }
        if (imageList != null) {
            action.outer.filmStrip.setImages(imageList);
        }
    }

}
