/*
 * Leaf tree node for one mat: its default action and its only menu entry both open a detail dialog
 * for that mat. The mat is kept in a field so the inner action can reach it.
 */
package org.dalsatra.artgle.node;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import org.dalsatra.artgle.entities.Mat;
import org.dalsatra.artgle.mat.MatDetailDialog;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.util.NbBundle;
import org.openide.util.lookup.Lookups;

/**
 * Mat Node.
 */
public class MatNode extends AbstractNode {

    /**
     * Same object as the lookup's content; handed to each new detail dialog.
     */
    private Mat mat;

    public MatNode(Mat mat) {
        super(Children.LEAF, Lookups.singleton(mat));
        this.mat = mat;

        String name = mat.getName();
        this.setName(name);
        this.setDisplayName(name);
        this.setIconBaseWithExtension("/icon/tree.png"); //NOI18N
    }

    public void refreshData() {
        CraftChildren children = (CraftChildren) this.getChildren();
        children.refreshData();
    }

    @Override
    public Action[] getActions(boolean context) {
        return new Action[]{
                    new DetailAction(),};
    }

    @Override
    public Action getPreferredAction() {
        // A fresh action per request; each invocation builds a new dialog rather than reusing one.
        return new DetailAction();
    }

    private class DetailAction extends AbstractAction {

        public DetailAction() {
            super(NbBundle.getMessage(DetailAction.class, "MatNode.detail")); //NOI18N
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            MatDetailDialog dlg = new MatDetailDialog(mat);
            dlg.setVisible(true);
        }
    }
}
