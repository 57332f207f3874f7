/*
 * Fetches the pictures of one catalog off the event thread and hands them to the film strip of the
 * node that started it. The catalog id comes from the action's enclosing node. Each JSON entry
 * becomes a NetPicture, and the list is turned into image sources before it is returned.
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
import org.dalsatra.artgle.network.CatalogRetriever;
import org.dalsatra.artgle.network.JsonContext;
import org.dalsatra.ui.JWaitDialog;
import org.openide.util.Exceptions;

final class NetCatalogNodeLoader extends SwingWorker {

    private JWaitDialog dialog;

    private NetCatalogNode.DownloadAction action;

    NetCatalogNodeLoader(NetCatalogNode.DownloadAction action, JWaitDialog dialog) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    protected final Object doInBackground() throws Exception {
        final JsonContext context = new JsonContext(MacBean.getMac());
        final CatalogRetriever retriever = new CatalogRetriever(context);
        final JSONArray picArray = retriever.getPictures(action.outer.catalog.getId());
        final List<NetPicture> coms = new ArrayList<NetPicture>();
        for (int i = 0; i < picArray.length(); i++) {
            coms.add(NetPicture.fromJson(picArray.getJSONObject(i)));
        }
        return NetPictureImageSourceService.create(coms);
    }

    @Override
    protected final void done() {
        // Disposes the wait dialog first, so it closes on failure as well as on success.
        dialog.dispose();
        List imageList = null;
        try {
            // If the background work threw, get reports it here; it is logged, imageList stays
            // null and the film strip keeps its previous images.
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
