/*
 * Root of the image sort tree, named and labelled from the resource bundle and filled by a
 * RootChildren instance. Its one context action, Refresh, calls refreshData, which casts the
 * children back to RootChildren and asks them to reload.
 */
package org.dalsatra.artgle.node;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import org.openide.nodes.AbstractNode;
import org.openide.util.NbBundle;

public class RootNode extends AbstractNode {

    public RootNode() {
        super(new RootChildren());

        String name = NbBundle.getMessage(RootNode.class, "RootNode.imageSort");
        setName(name);
        setDisplayName(name);
        setIconBaseWithExtension("/icon/tree.png");
    }

    public void refreshData() {
        RootChildren rc = (RootChildren) this.getChildren();
        rc.refreshData();
    }

    @Override
    public Action[] getActions(boolean context) {
        return new Action[]{
                    new RefreshAction()
                };
    }

    /**
     * An inner class, so actionPerformed can call the enclosing node's refreshData directly.
     */
    private class RefreshAction extends AbstractAction {

        public RefreshAction() {
            putValue(NAME, NbBundle.getMessage(RootNode.class, "RootNode.refresh"));
        }

        @Override
        public void actionPerformed(ActionEvent ev) {
            refreshData();
        }
    }
}
