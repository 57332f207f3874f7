/*
 * Tree node for a craft whose children come from CraftChildren; its single menu entry and its
 * default action both list the pictures that CraftService.findPicturesByCraft returns for the
 * craft in the lookup.
 */
package org.dalsatra.artgle.node;

import java.util.List;

import javax.swing.Action;

import org.dalsatra.artgle.entities.Craft;
import org.dalsatra.artgle.picture.ListPictureAction;
import org.dalsatra.artgle.services.CraftService;
import org.dalsatra.artgle.services.ServiceLocator;
import org.openide.nodes.AbstractNode;
import org.openide.util.lookup.Lookups;

/**
 * 工艺类别节点
 */
public class CraftNode extends AbstractNode {

    public CraftNode(Craft craft) {
        super(new CraftChildren(craft), Lookups.singleton(craft));
        String name = craft.getName();
        this.setName(name);
        this.setDisplayName(name);
        this.setIconBaseWithExtension("/icon/tree.png"); //NOI18N
    }

    /**
     * Asks the children to reload; the node's own label stays as built.
     */
    public void refreshData() {
        CraftChildren children = (CraftChildren) this.getChildren();
        children.refreshData();
    }

    @Override
    public Action[] getActions(boolean context) {
        return new Action[]{getPreferredAction(),};
    }

    @Override
    public Action getPreferredAction() {
        // The craft is read back from the lookup, and the list is fetched anew each time the
        // action is requested, including whenever the menu opens.
        Craft craft = getLookup().lookup(Craft.class);
        List pictures = ServiceLocator.findService(CraftService.class).
                findPicturesByCraft(craft.getId());
        ListPictureAction action = new ListPictureAction();
        action.setPictures(pictures);
        return action;
    }
}
