/*
 * Presents a craft as a read-only tree node whose children come from CraftChildren. Its one action
 * lists the craft's pictures, fetched from CraftService each time the action is requested.
 * refreshData rebuilds the children.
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

public class CraftNode extends AbstractNode {

    public CraftNode(Craft craft) {
        super(new CraftChildren(craft), Lookups.singleton(craft));
        String name = craft.getName();
        setName(name);
        setDisplayName(name);
        setIconBaseWithExtension("/icon/tree.png");
    }

    public void refreshData() {
        // The cast depends on the constructor having installed CraftChildren.
        CraftChildren children = (CraftChildren) this.getChildren();
        children.refreshNodes();
    }

    @Override
    public Action[] getActions(boolean context) {
        return new Action[]{getPreferredAction()};
    }


    @Override
    public Action getPreferredAction() {
        Craft craft = getLookup().lookup(Craft.class);
        CraftService craftService = ServiceLocator.findService(CraftService.class);
        // Unlike the category nodes, there is no emptiness check, so the list action is returned
        // even for a craft without pictures.
        List pictures = craftService.findPicturesByCraft(craft.getId());
        ListPictureAction action = new ListPictureAction();
        action.setPictures(pictures);
        return action;
    }
}
