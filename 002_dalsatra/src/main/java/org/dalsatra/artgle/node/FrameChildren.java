/*
 * Lists every material as a MaterialNode under the root of all frames. The materials are re-read
 * from the service on first expansion and on each refreshData call.
 */
package org.dalsatra.artgle.node;

import org.dalsatra.artgle.entities.Material;
import org.dalsatra.artgle.services.MaterialService;
import org.dalsatra.artgle.services.ServiceLocator;
import org.openide.nodes.Children;
import org.openide.nodes.Node;

/**
 * The materials under the root of all frames; each lists its frames.
 */
public class FrameChildren extends Children.Keys<Material> {

    @Override
    protected Node[] createNodes(Material material) {
        return new Node[]{new MaterialNode(material)};
    }

    @Override
    protected void addNotify() {
        // Fetches all materials each time; an empty result leaves the root without children.
        setKeys(ServiceLocator.findService(MaterialService.class).findAll());
    }

    /**
     * Calls addNotify directly to reload the keys after materials were added or removed.
     */
    public void refreshData() {
        addNotify();
    }
}
