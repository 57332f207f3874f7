/*
 * Top node of the texture tree, with TextureRootChildren supplying the textures. Its menu has a
 * refresh that reloads those children and a list entry, also the default action, that loads every
 * Mat through MatService, across all textures, and shows them with MatExplorerAction. TextureNode
 * does the same for the mats of a single texture.
 */
package org.dalsatra.artgle.node;

import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;

import org.dalsatra.artgle.entities.Mat;
import org.dalsatra.artgle.mat.MatExplorerAction;
import org.dalsatra.artgle.services.MatService;
import org.dalsatra.artgle.services.ServiceLocator;
import org.openide.nodes.AbstractNode;
import org.openide.util.NbBundle;

public class TextureRootNode extends AbstractNode {

    public TextureRootNode() {
        super(new TextureRootChildren());

        this.setName(NbBundle.getMessage(TextureRootNode.class, "TextureRootNode.all"));
        this.setDisplayName(NbBundle.getMessage(TextureRootNode.class, "TextureRootNode.all"));
        this.setIconBaseWithExtension("/icon/tree.png");

    }

    /**
     * The cast holds because the constructor passes TextureRootChildren.
     */
    public void refreshData() {
        TextureRootChildren children = ((TextureRootChildren) getChildren());
        children.refreshData();
    }

    @Override
    public Action[] getActions(boolean arg0) {

        // Refresh first, then listing, in popup menu order.
        return new Action[]{new RefreshAction(), new ListAction()};
    }

    @Override
    public Action getPreferredAction() {
        return new ListAction();
    }

    private class ListAction extends AbstractAction {

        public ListAction() {
            super();

            this.putValue(Action.NAME, NbBundle.getMessage(TextureRootNode.class, "TextureRootNode.browseScenes"));
        }

        @Override
        public void actionPerformed(ActionEvent arg0) {
            MatService service = ServiceLocator.findService(MatService.class);
            // No texture filter here: every mat that findAll returns is listed.
            List<Mat> mats = service.findAll();

            MatExplorerAction action = new MatExplorerAction();
            action.listMats(mats);
        }
    }

    private class RefreshAction extends AbstractAction {

        public RefreshAction() {
            super();

            this.putValue(NAME, NbBundle.getMessage(TextureRootNode.class, "TextureRootNode.refresh"));
        }

        @Override
        public void actionPerformed(ActionEvent arg0) {
            // Reloads the texture children via the enclosing node.
            refreshData();
        }
    }
}
