/*
 * Tree node for a material with MaterialChildren below it; its only menu entry and its default
 * action list the frames MaterialService.findFramesByMaterial returns for the material in the
 * lookup.
 */
package org.dalsatra.artgle.node;

import java.util.List;

import javax.swing.Action;

import org.dalsatra.artgle.entities.Frame;
import org.dalsatra.artgle.entities.Material;
import org.dalsatra.artgle.frame.ListFrameAction;
import org.dalsatra.artgle.services.MaterialService;
import org.dalsatra.artgle.services.ServiceLocator;
import org.openide.nodes.AbstractNode;
import org.openide.util.lookup.Lookups;

/**
 * 材质节点.
 */
public class MaterialNode extends AbstractNode {

    public MaterialNode(Material material) {
        super(new MaterialChildren(material), Lookups.singleton(material));
        String name = material.getName();
        this.setName(name);
        this.setDisplayName(name);
        this.setIconBaseWithExtension("/icon/tree.png"); //NOI18N
    }

    @Override
    public Action[] getActions(boolean context) {
        return new Action[]{getPreferredAction(),};
    }

    /**
     * Delegates reloading to the MaterialChildren installed by the constructor, which is what
     * makes the cast hold.
     */
    public void refreshData() {
        MaterialChildren children = (MaterialChildren) this.getChildren();
        children.refreshData();
    }

    @Override
    public Action getPreferredAction() {
        // The frame list is queried anew on every request, including each time the context menu is
        // built.
        Material material = getLookup().lookup(Material.class);
        List<Frame> frames = ServiceLocator.findService(MaterialService.class).
                findFramesByMaterial(material.getId());
        ListFrameAction action = new ListFrameAction();
        action.setFrames(frames);
        return action;
    }
}
