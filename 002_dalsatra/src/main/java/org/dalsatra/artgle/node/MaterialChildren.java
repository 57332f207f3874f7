/*
 * Supplies one FrameNode for each frame of a given material. The frames are looked up by the
 * material's id when the children are needed and again on refreshData.
 */
package org.dalsatra.artgle.node;

import org.dalsatra.artgle.entities.Frame;
import org.dalsatra.artgle.entities.Material;
import org.dalsatra.artgle.services.MaterialService;
import org.dalsatra.artgle.services.ServiceLocator;
import org.openide.nodes.Children;
import org.openide.nodes.Node;

/**
 * The frames of a material.
 */
public class MaterialChildren extends Children.Keys<Frame> {

    /**
     * Set once by the constructor; it must not be null when addNotify runs, because its id is read
     * there.
     */
    private Material material;

    public MaterialChildren(Material material) {
        this.material = material;
    }

    @Override
    protected Node[] createNodes(Frame frame) {
        return new Node[]{new FrameNode(frame)};
    }

    @Override
    protected void addNotify() {
        // Keys are the frames the service returns for this material's id. setKeys replaces any
        // earlier key list.
        setKeys(ServiceLocator.findService(MaterialService.class).findFramesByMaterial(material.getId()));
    }

    /**
     * Re-runs the frame query so that changes to this material's frames appear under its node.
     */
    public void refreshData() {
        addNotify();
    }
}
