/*
 * Lists every scene type as a SceneTypeNode under the root of all scenes. The list is reloaded
 * from the service on first expansion and on refreshData.
 */
package org.dalsatra.artgle.node;

import org.dalsatra.artgle.entities.SceneType;
import org.dalsatra.artgle.services.SceneTypeService;
import org.dalsatra.artgle.services.ServiceLocator;
import org.openide.nodes.Children;
import org.openide.nodes.Node;

/**
 * The scene types under the root of all scenes.
 */
public class SceneTypeRootChildren extends Children.Keys<SceneType> {

    @Override
    protected Node[] createNodes(SceneType sceneType) {
        return new Node[]{new SceneTypeNode(sceneType)};
    }

    @Override
    protected void addNotify() {
        // Fetches all scene types. Each node's own children are built separately, per type.
        setKeys(ServiceLocator.findService(SceneTypeService.class).findAll());
    }

    /**
     * Calls addNotify directly so that new or removed scene types appear.
     */
    public void refreshData() {
        addNotify();
    }
}
