/*
 * Forms the root of the catalog tree. Its children come from NetCatalogRootChildren, which loads
 * catalogs in the background. Its actions either reload that tree or, as the default, fill the
 * film strip with pictures fetched through NetCatalogRootLoader behind a wait dialog.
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
import org.openide.util.NbBundle;

public class NetCatalogRootNode extends AbstractNode {

    FilmStrip filmStrip;

    public NetCatalogRootNode(FilmStrip filmStrip) {
        super(new NetCatalogRootChildren(filmStrip));
        final String root = NbBundle.getMessage(NetCatalogRootNode.class, "NetCatalogRootNode.name");
        setName(root);
        setDisplayName(root);
        setIconBaseWithExtension("/icon/tree.png");
        this.filmStrip = filmStrip;
    }

    public void refreshData() {
        // The cast holds because the constructor always passes a NetCatalogRootChildren.
        NetCatalogRootChildren cc = (NetCatalogRootChildren) getChildren();
        cc.refreshNodes();
    }

    @Override
    public Action[] getActions(boolean context) {
        // New action instances are built on each call; they hold no state beyond their labels and
        // the enclosing node.
        return new Action[]{new RefreshAction(), new ListPicturesAction()};
    }

    @Override
    public Action getPreferredAction() {
        return new ListPicturesAction();
    }

    private class RefreshAction extends AbstractAction {
        
        public RefreshAction() {
            // The key Name is the value of Action.NAME, so this sets the action's label.
            putValue("Name", NbBundle.getMessage(NetCatalogRootNode.class, "NetCatalogRootNode.refresh"));
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            NetCatalogRootNode.this.refreshData();
        }
    }

    class ListPicturesAction extends AbstractAction {

        // Enclosing node, read by the loader worker.
        final NetCatalogRootNode outer = NetCatalogRootNode.this;

        public ListPicturesAction() {
            putValue("Name", NbBundle.getMessage(NetCatalogRootNode.class, "NetCatalogRootNode.listPictures"));
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            // Reachability is checked first; if it fails, the user gets a message and no worker
            // starts.
            if (!NetworkUtil.canConnectToServer()) {
                JOptionPane.showMessageDialog(null, NbBundle.getMessage(NetPictureDialog.class, "canNotConnectServer"));
                return;
            }
            final JWaitDialog dialog = new JWaitDialog();
            dialog.setMessage(NbBundle.getMessage(NetPictureDialog.class, "NetPictureDialog.waitDialog.txt"));
            // The worker starts before the dialog is shown, and the worker's done method disposes
            // the dialog.
            final NetCatalogRootLoader netCatalogRootLoader = new NetCatalogRootLoader(this, dialog);
            netCatalogRootLoader.execute();
            dialog.setVisible(true);
        }
    }

}
