/*
 * Supplies one MatNode for each mat of a given texture. The mats are found by the texture's id
 * when the children are needed and on refreshData.
 */
package org.dalsatra.artgle.node;

import org.dalsatra.artgle.entities.Mat;
import org.dalsatra.artgle.entities.Texture;
import org.dalsatra.artgle.services.MatService;
import org.dalsatra.artgle.services.ServiceLocator;
import org.openide.nodes.Children;
import org.openide.nodes.Node;

/**
 * The mats of a texture.
 */
public class TextureChildren extends Children.Keys<Mat> {

    /**
     * The texture whose mats are listed; it must not be null when addNotify reads its id.
     */
    private Texture texture;

    public TextureChildren(Texture texture) {
        this.texture = texture;
    }

    @Override
    protected Node[] createNodes(Mat mat) {
        return new Node[]{new MatNode(mat)};
    }

    @Override
    protected void addNotify() {
        // The mat service filters by texture id; an empty result leaves the texture node without
        // children.
        setKeys(ServiceLocator.findService(MatService.class).findByTextureId(texture.getId()));
    }

    /**
     * Reloads the mats of this texture after changes.
     */
    public void refreshData() {
        addNotify();
    }
}
