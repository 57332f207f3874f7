/*
 * Lists every scene as a SceneNode. The scenes are fetched from the service when the children are
 * first needed and again on refreshData.
 */
package org.dalsatra.artgle.node;

import org.dalsatra.artgle.entities.Scene;
import org.dalsatra.artgle.services.SceneService;
import org.dalsatra.artgle.services.ServiceLocator;
import org.openide.nodes.Children;
import org.openide.nodes.Node;

/**
 * All the scenes.
 */
public class SceneChildren extends Children.Keys<Scene> {

    @Override
    protected Node[] createNodes(Scene scene) {
        return new Node[]{new SceneNode(scene)};
    }

    @Override
    protected void addNotify() {
        // All scenes are fetched, not filtered by type; SceneTypeChildren does the filtering by
        // type.
        setKeys(ServiceLocator.findService(SceneService.class).findAll());
    }

    /**
     * Reloads all scenes so that added or deleted ones show up.
     */
    public void refreshData() {
        addNotify();
    }
}
