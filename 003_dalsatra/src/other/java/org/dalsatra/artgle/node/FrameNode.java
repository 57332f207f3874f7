/*
 * Shows a Frame as a leaf node whose menu entry and default action both open a FrameDetailDialog
 * for that frame. The frame is kept both in the lookup and in a field.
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

public class FrameNode extends AbstractNode {

    /**
     * The frame given to the constructor; the detail action reads this field rather than the
     * lookup.
     */
    private Frame frame;

    public FrameNode(Frame frame) {
        super(Children.LEAF, Lookups.singleton(frame));
        this.frame = frame;
        String name = frame.getName();
        setName(name);
        setDisplayName(name);
        setIconBaseWithExtension("/icon/tree.png");
    }

    public void refreshData() {
        CraftChildren ch = (CraftChildren) getChildren();
        ch.refreshNodes();
    }

    @Override
    public Action[] getActions(boolean context) {
        // A new DetailAction is made per call, and each run builds and shows a new dialog.
        return new Action[]{new DetailAction()};
    }

    @Override
    public Action getPreferredAction() {
        return new DetailAction();
    }

    private class DetailAction extends AbstractAction {

        public DetailAction() {
            super(NbBundle.getMessage(DetailAction.class, "FrameNode.detail"));
        }

        @Override
        public void actionPerformed(ActionEvent arg0) {
            FrameDetailDialog fdd = new FrameDetailDialog(frame);
            fdd.setVisible(true);
        }
    }
}
