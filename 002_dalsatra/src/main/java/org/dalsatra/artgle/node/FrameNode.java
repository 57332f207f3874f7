/*
 * Leaf tree node for one frame: its default action and its only menu entry both open a detail
 * dialog for that frame. The frame is kept in a field so the inner action can reach it.
 */
package org.dalsatra.artgle.node;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import org.dalsatra.artgle.entities.Frame;
import org.dalsatra.artgle.frame.FrameDetailDialog;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.util.NbBundle;
import org.openide.util.lookup.Lookups;

/**
 * Frame Node.
 */
public class FrameNode extends AbstractNode {

    /**
     * Same object as the lookup's content; handed to each new detail dialog.
     */
    private Frame frame;

    public FrameNode(Frame frame) {
        super(Children.LEAF, Lookups.singleton(frame));
        this.frame = frame;

        String name = frame.getName();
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
            super(NbBundle.getMessage(DetailAction.class, "FrameNode.detail")); //NOI18N
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            FrameDetailDialog dlg = new FrameDetailDialog(frame);
            dlg.setVisible(true);
        }
    }
}
