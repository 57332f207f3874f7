/*
 * Supplies the child nodes of a catalog that has sub-catalogs. Opening the node starts a loader
 * worker, and each key later passed to showSubCatalogs becomes one catalog node that shares the
 * same film strip.
 */
package org.dalsatra.artgle.net.catalog;

import org.jdesktop.swingx.FilmStrip;
import org.openide.nodes.Children;
import org.openide.nodes.Node;

final class NetCatalogChildren extends Children.Keys<NetCatalog> {

    NetCatalog catalog;
    private FilmStrip filmStrip;

    NetCatalogChildren(NetCatalog catalog, FilmStrip filmStrip) {
        this.catalog = catalog;
        this.filmStrip = filmStrip;
    }

    @Override
    protected final void addNotify() {
        new NetCatalogChildrenLoader(this).execute();
    }

    final void showSubCatalogs(java.util.List<NetCatalog> subCatalogs) {
        setKeys(subCatalogs);
    }

    @Override
    protected final Node[] createNodes(NetCatalog key) {
        final NetCatalog c = key;
        return new Node[]{new NetCatalogNode(c, filmStrip)};
    }
}
