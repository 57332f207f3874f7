/*
 * Top node listing all scene types through SceneTypeRootChildren. Its menu offers a refresh that
 * reloads those children and a list entry, also the default action, that loads every scene via
 * SceneService without filtering by type and shows them with ListSceneAction. It mirrors
 * SceneTypeNode, which lists only the scenes of one type.
 */
package org.dalsatra.artgle.node;

import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;

import org.dalsatra.artgle.entities.Scene;
import org.dalsatra.artgle.scene.ListSceneAction;
import org.dalsatra.artgle.services.SceneService;
import org.dalsatra.artgle.services.ServiceLocator;
import org.openide.nodes.AbstractNode;
import org.openide.util.NbBundle;

public class SceneTypeRootNode extends AbstractNode {

    public SceneTypeRootNode() {
        super(new SceneTypeRootChildren());

        this.setName(NbBundle.getMessage(SceneTypeRootNode.class, "SceneTypeRootNode.AllScenes"));
        this.setDisplayName(NbBundle.getMessage(SceneTypeRootNode.class, "SceneTypeRootNode.AllScenes"));
        this.setIconBaseWithExtension("/icon/tree.png");

    }

    /**
     * The cast holds because the constructor installs SceneTypeRootChildren.
     */
    public void refreshData() {
        SceneTypeRootChildren children = ((SceneTypeRootChildren) getChildren());
        children.refreshData();
    }

    @Override
    public Action[] getActions(boolean arg0) {

        // Refresh comes first in the popup menu, listing second.
        return new Action[]{new RefreshAction(), new ListAction()};
    }

    @Override
    public Action getPreferredAction() {
        return new ListAction();
    }

    private class ListAction extends AbstractAction {

        public ListAction() {
            super();

            this.putValue(Action.NAME, NbBundle.getMessage(SceneTypeRootNode.class, "SceneTypeRootNode.browseScenes"));
        }

        @Override
        public void actionPerformed(ActionEvent arg0) {
            SceneService service = ServiceLocator.findService(SceneService.class);
            // All scenes regardless of type, unlike SceneTypeNode's per-type query.
            List<Scene> scenes = service.findAll();

            ListSceneAction action = new ListSceneAction();
            action.listScenes(scenes);
        }
    }

    private class RefreshAction extends AbstractAction {

        public RefreshAction() {
            super();

            this.putValue(NAME, NbBundle.getMessage(SceneTypeRootNode.class, "SceneTypeRootNode.refresh"));
        }

        @Override
        public void actionPerformed(ActionEvent arg0) {
            // Calls the enclosing node's refreshData, reloading the scene type children.
            refreshData();
        }
    }
}
