/*
 * Supplies the top-level catalog nodes. A placeholder key named with the localized loading text is
 * shown at once. A background worker then fetches the root catalogs and each root's sub-catalogs,
 * and replaces the keys on the event thread. Each key becomes a NetCatalogNode that shares the
 * film strip.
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
import org.jdesktop.swingx.FilmStrip;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.Exceptions;
import org.openide.util.NbBundle;

class NetCatalogRootChildren extends Children.Keys<NetCatalog> {

    private FilmStrip filmStrip;

    NetCatalogRootChildren(FilmStrip filmStrip) {
        List<NetCatalog> children = new ArrayList<NetCatalog>(1);
        final NetCatalog defaultNetCatalog = new NetCatalog();
        defaultNetCatalog.setName(NbBundle.getMessage(NetCatalogRootChildren.class, "NetCatalogParentNode.loading"));
        // The placeholder has no id and an empty sub-catalog list, so it appears as a leaf until
        // real keys arrive.
        children.add(defaultNetCatalog);

        setKeys(children);

        loadCatalogs();

        this.filmStrip = filmStrip;
    }

    /**
     * Each call starts a new worker. The constructor, addNotify and refreshNodes all call it, so
     * loads can overlap, and the last one to finish sets the keys.
     */
    private void loadCatalogs() {
        new SwingWorker<List<NetCatalog>, Void>() {
            @Override
            protected List<NetCatalog> doInBackground() throws Exception {
                final JsonContext context = new JsonContext(MacBean.getMac());
                final CatalogRetriever retriever = new CatalogRetriever(context);
                final JSONArray rootCatalogs = retriever.getRootCatalogs();
                final List<NetCatalog> coms = new ArrayList<NetCatalog>();

                // Makes one request for the roots and one more per root, so two roots give three
                // requests. Sub-catalogs of sub-catalogs are not fetched, so those nodes are
                // leaves.
                for (int i = 0; i < rootCatalogs.length(); i++) {
                    NetCatalog com = NetCatalog.fromJson(rootCatalogs.getJSONObject(i));

                    final JSONArray subCatalogs = retriever.getSubCatalogs(com.getId());

                    for (int j = 0; j < subCatalogs.length(); j++) {
                        NetCatalog netCatalog = NetCatalog.fromJson(subCatalogs.getJSONObject(j));
                        com.getSubCatalogs().add(netCatalog);
                    }

                    coms.add(com);
                }

                return coms;
            }

            @Override
            protected final void done() {
                List<NetCatalog> result = null;
                try {
                    result = get();
                    // On failure this line is skipped and the current keys, possibly the
                    // placeholder, stay in place.
                    setKeys(result);

                } catch (InterruptedException ex) {
                    Exceptions.printStackTrace(ex);
                } catch (ExecutionException ex) {
                    Exceptions.printStackTrace(ex);
                }
            }
        }.execute();
    }

    @Override
    protected void addNotify() {
        loadCatalogs();
    }

    public final void refreshNodes() {
        loadCatalogs();

        // The new load has only just been started, so these are the nodes built from the current
        // keys.
        final Node[] nodes = getNodes();
        for (Node n : nodes) {
            NetCatalogNode node = (NetCatalogNode) n;
            node.refreshData();
        }
    }

    @Override
    protected Node[] createNodes(NetCatalog key) {
        final NetCatalog c = key;
        return new Node[]{new NetCatalogNode(c, filmStrip)};
    }
}
