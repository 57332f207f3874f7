/*
 * Supplies one SceneNode for each scene of a given scene type. The scenes are looked up by the
 * type's id in addNotify and again on refreshData.
 */
package org.dalsatra.artgle.node;

import org.dalsatra.artgle.entities.Scene;
import org.dalsatra.artgle.entities.SceneType;
import org.dalsatra.artgle.services.SceneTypeService;
import org.dalsatra.artgle.services.ServiceLocator;
import org.openide.nodes.Children;
import org.openide.nodes.Node;

/**
 * The scenes of a scene type.
 */
public class SceneTypeChildren extends Children.Keys<Scene> {

    /**
     * Set by the constructor and read in addNotify; it must be non-null there.
     */
    private SceneType sceneType;

    public SceneTypeChildren(SceneType sceneType) {
        this.sceneType = sceneType;
    }

    @Override
    protected Node[] createNodes(Scene scene) {
        return new Node[]{new SceneNode(scene)};
    }

    @Override
    protected void addNotify() {
        // Uses the scene type service, not the scene service, to find the scenes belonging to this
        // type's id.
        setKeys(ServiceLocator.findService(SceneTypeService.class).findScenes(sceneType.getId()));
    }

    /**
     * Re-queries the scenes of this type, replacing the key list.
     */
    public void refreshData() {
        addNotify();
    }
}
