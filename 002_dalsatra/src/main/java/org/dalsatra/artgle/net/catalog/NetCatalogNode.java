/*
 * Shows one catalog as a tree node whose lookup holds that catalog. A catalog with no sub-catalogs
 * becomes a leaf. A leaf's default action fetches the catalog's pictures in a background worker
 * while a wait dialog is shown, then fills the shared film strip.
 */
package org.dalsatra.artgle.net.catalog;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JOptionPane;

import org.dalsatra.artgle.net.picture.NetPictureDialog;
import org.dalsatra.artgle.utils.NetworkUtil;
import org.dalsatra.ui.JWaitDialog;
import org.jdesktop.swingx.FilmStrip;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.util.NbBundle;
import org.openide.util.lookup.Lookups;

public class NetCatalogNode extends AbstractNode {

    FilmStrip filmStrip;
    
    NetCatalog catalog;
    
    NetCatalogNode(NetCatalog catalog, FilmStrip filmStrip) {
        // The leaf test runs only here, so children added to the catalog's list later do not turn
        // a leaf into an expandable node.
        super(catalog.getSubCatalogs().isEmpty() ? Children.LEAF : new NetCatalogChildren(catalog, filmStrip), Lookups.singleton(catalog));
        setName(catalog.getName());
        setDisplayName(catalog.getName());
        setIconBaseWithExtension("/icon/tree.png");
        this.filmStrip = filmStrip;
        this.catalog = catalog;
    }

    @Override
    public Action[] getActions(boolean context) {
        return new Action[]{getPreferredAction()};
    }

    @Override
    public Action getPreferredAction() {
        // Nodes with sub-catalogs keep the base behaviour; only leaves get the download action.
        if (!catalog.getSubCatalogs().isEmpty()) {
            return super.getPreferredAction();
        } else {
            return new DownloadAction();
        }

    }
    public void refreshData() {
    }

    class DownloadAction extends AbstractAction {

        // Enclosing node, read by the loader worker.
        final NetCatalogNode outer = NetCatalogNode.this;

        private DownloadAction() {
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            // The server is checked before any work, so an unreachable server gives a message
            // instead of a wait dialog.
            if (!NetworkUtil.canConnectToServer()) {
                JOptionPane.showMessageDialog(null, NbBundle.getMessage(NetPictureDialog.class, "canNotConnectServer"));
                return;
            }
            final JWaitDialog dialog = new JWaitDialog();
            dialog.setMessage(NbBundle.getMessage(NetPictureDialog.class, "NetPictureDialog.waitDialog.txt"));
            // The worker is started before the dialog is shown, and the worker's done method
            // disposes the dialog.
            final NetCatalogNodeLoader netCatalogNodeLoader = new NetCatalogNodeLoader(this, dialog);
            netCatalogNodeLoader.execute();
            dialog.setVisible(true);

        }
    }
}
