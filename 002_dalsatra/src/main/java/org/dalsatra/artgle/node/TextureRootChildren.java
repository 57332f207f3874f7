/*
 * Lists every texture as a TextureNode under the root of all mats. The textures are reloaded from
 * the service on first expansion and on refreshData.
 */
package org.dalsatra.artgle.node;

import org.dalsatra.artgle.entities.Texture;
import org.dalsatra.artgle.services.ServiceLocator;
import org.dalsatra.artgle.services.TextureService;
import org.openide.nodes.Children;
import org.openide.nodes.Node;

/**
 * The textures under the root of all mats.
 */
public class TextureRootChildren extends Children.Keys<Texture> {

    @Override
    protected Node[] createNodes(Texture texture) {
        return new Node[]{new TextureNode(texture)};
    }

    @Override
    protected void addNotify() {
        // Fetches all textures each time; setKeys replaces the earlier list.
        setKeys(ServiceLocator.findService(TextureService.class).findAll());
    }

    /**
     * Calls addNotify directly to pick up added or removed textures.
     */
    public void refreshData() {
        addNotify();
    }
}
