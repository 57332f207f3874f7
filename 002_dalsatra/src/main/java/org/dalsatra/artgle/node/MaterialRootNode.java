/*
 * Root tree node listing all frames through FrameChildren, with a bundle-supplied label and no
 * object in its lookup. Its menu offers a refresh, which asks the children to reload, and a browse
 * entry, also the default action, which hands every frame from FrameService.findAll to a
 * FrameExplorerAction.
 */
package org.dalsatra.artgle.node;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import org.dalsatra.artgle.frame.FrameExplorerAction;
import org.dalsatra.artgle.services.FrameService;
import org.dalsatra.artgle.services.ServiceLocator;
import org.openide.nodes.AbstractNode;
import org.openide.util.NbBundle;

/**
 * 材质根节点类.
 */
public class MaterialRootNode extends AbstractNode {

    public MaterialRootNode() {
        super(new FrameChildren());
        this.setName(NbBundle.getMessage(MaterialRootNode.class, "MaterialRootNode.AllFrames"));
        this.setDisplayName(NbBundle.getMessage(MaterialRootNode.class, "MaterialRootNode.AllFrames"));
        this.setIconBaseWithExtension("/icon/tree.png"); //NOI18N
    }

    /**
     * The cast holds because the constructor always installs FrameChildren.
     */
    public void refreshData() {
        FrameChildren children = (FrameChildren) this.getChildren();
        children.refreshData();
    }

    @Override
    public Action[] getActions(boolean context) {
        return new Action[]{new RefreshAction(), new ListAction()};
    }

    private class RefreshAction extends AbstractAction {

        public RefreshAction() {
            putValue(Action.NAME, NbBundle.getMessage(MaterialRootNode.class, "MaterialRootNode.refresh"));
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            // Qualified with the outer instance because the inner action has no refreshData of its
            // own.
            MaterialRootNode.this.refreshData();
        }
    }

    @Override
    public Action getPreferredAction() {
        return new ListAction();
    }

    private class ListAction extends AbstractAction {

        public ListAction() {
            putValue(Action.NAME, NbBundle.getMessage(MaterialRootNode.class, "MaterialRootNode.browseFrames"));
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            // Frames are fetched when the action runs, not when it is created, so each browse
            // shows the current data.
            FrameExplorerAction fea = new FrameExplorerAction();
            FrameService frameService = ServiceLocator.findService(FrameService.class);
            fea.listFrames(frameService.findAll());
        }
    }
}
