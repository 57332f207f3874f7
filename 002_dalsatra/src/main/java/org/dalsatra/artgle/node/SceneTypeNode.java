/*
 * Tree node for one SceneType: its children come from a SceneTypeChildren built for that type, and
 * the type sits in the node's lookup. Its only menu entry, also the default action, asks
 * SceneTypeService for the scenes of this type by id and hands them to ListSceneAction for
 * display.
 */
package org.dalsatra.artgle.node;

import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;

import org.dalsatra.artgle.entities.Scene;
import org.dalsatra.artgle.entities.SceneType;
import org.dalsatra.artgle.scene.ListSceneAction;
import org.dalsatra.artgle.services.SceneTypeService;
import org.dalsatra.artgle.services.ServiceLocator;
import org.openide.nodes.AbstractNode;
import org.openide.util.NbBundle;
import org.openide.util.lookup.Lookups;

public class SceneTypeNode extends AbstractNode {

    public SceneTypeNode(SceneType sceneType) {
        super(new SceneTypeChildren(sceneType), Lookups.singleton(sceneType));
        

        String name = sceneType.getName();
        this.setName(name);
        this.setDisplayName(name);
        this.setIconBaseWithExtension("/icon/tree.png");


    }

    /**
     * Returns the preferred action as the single entry, so the menu and a double-click run the
     * same listing.
     */
    public Action[] getActions(boolean parent) {
        return new Action[]{this.getPreferredAction()};
    }

    /**
     * Reloads the children through the SceneTypeChildren the constructor installed.
     */
    public void refreshData() {
        SceneTypeChildren children = ((SceneTypeChildren) getChildren());
        children.refreshData();
    }

    @Override
    public Action getPreferredAction() {
        return new ListAction();
    }

    private class ListAction extends AbstractAction {

        public ListAction() {
            super();

            this.putValue(Action.NAME, NbBundle.getMessage(SceneTypeRootNode.class, "SceneTypeNode.browseScenes"));
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            // The type is read back from the lookup filled in the constructor, and only its id is
            // used for the query.
            SceneType sceneType = SceneTypeNode.this.getLookup().lookup(SceneType.class);
            SceneTypeService service = ServiceLocator.findService(SceneTypeService.class);
            List<Scene> scenes = service.findScenes(sceneType.getId());

            ListSceneAction action = new ListSceneAction();
            action.listScenes(scenes);
        }
    }
}
