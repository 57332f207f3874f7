/*
 * Fetches one catalog's sub-catalogs from the server off the Swing event thread. When the fetch is
 * finished, it hands them to the owning NetCatalogChildren on the event thread.
 */
package org.dalsatra.artgle.net.catalog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import javax.swing.SwingWorker;

import org.codehaus.jettison.json.JSONArray;
import org.dalsatra.artgle.encode.MacBean;
import org.dalsatra.artgle.network.CatalogRetriever;
import org.dalsatra.artgle.network.JsonContext;
import org.openide.util.Exceptions;

/** Loads the sub-catalogs of a catalog from the server and shows them as the catalog's children. */
final class NetCatalogChildrenLoader extends SwingWorker<List<NetCatalog>, Void> {

    private final NetCatalogChildren children;

    NetCatalogChildrenLoader(NetCatalogChildren children) {
        this.children = children;
    }

    @Override
    protected List<NetCatalog> doInBackground() throws Exception {
        // The request context is built from MacBean.getMac().
        CatalogRetriever retriever = new CatalogRetriever(new JsonContext(MacBean.getMac()));
        JSONArray array = retriever.getSubCatalogs(children.catalog.getId());
        List<NetCatalog> subCatalogs = new ArrayList<NetCatalog>();
        for (int i = 0; i < array.length(); i++) {
            NetCatalog sub = NetCatalog.fromJson(array.getJSONObject(i));
            // Each sub-catalog gets the catalog being expanded as its parent. An empty array gives
            // an empty list, which is still shown.
            sub.setParent(children.catalog);
            subCatalogs.add(sub);
        }
        return subCatalogs;
    }

    @Override
    protected void done() {
        // get() rethrows a failure of doInBackground as an ExecutionException. In that case the
        // stack trace is printed and showSubCatalogs is never called, so the children stay as they
        // were.
        try {
            children.showSubCatalogs(get());
        } catch (InterruptedException ex) {
            Exceptions.printStackTrace(ex);
        } catch (ExecutionException ex) {
            Exceptions.printStackTrace(ex);
        }
    }
}
