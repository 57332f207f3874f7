/*
 * Top node for frames, labelled from the resource bundle, whose children are a MaterialChildren
 * instance. Its context menu offers a refresh, which forwards to that children object, and a
 * browse action. The browse action loads every frame from FrameService and hands the list to a
 * newly made ListFrameAction before running it with the same event.
 */
package org.dalsatra.artgle.node;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

import org.dalsatra.artgle.frame.ListFrameAction;
import org.dalsatra.artgle.services.FrameService;
import org.dalsatra.artgle.services.ServiceLocator;
import org.openide.nodes.AbstractNode;
import org.openide.util.NbBundle;

public class MaterialRootNode extends AbstractNode {

    public MaterialRootNode() {
        super(new MaterialChildren());
        String name = NbBundle.getMessage(MaterialRootNode.class, "MaterialRootNode.AllFrames");
        setName(name);
        setDisplayName(name);
        setIconBaseWithExtension("/icon/tree.png");
    }

    /**
     * Relies on the children passed in the constructor being MaterialChildren; the cast throws
     * otherwise.
     */
    public void refreshData() {
        MaterialChildren c = (MaterialChildren) this.getChildren();
        c.refreshData();
    }

    @Override
    public Action[] getActions(boolean context) {
        return new Action[]{
                    new RefreshAction(),
                    new ListAction()
                };
    }

    private class RefreshAction extends AbstractAction {

        public RefreshAction() {
            putValue(NAME, NbBundle.getMessage(MaterialRootNode.class, "MaterialRootNode.refresh"));
        }

        public void actionPerformed(ActionEvent ev) {
            refreshData();
        }
    }

    private class ListAction extends AbstractAction {

        public ListAction() {
            putValue(NAME, NbBundle.getMessage(MaterialRootNode.class, "MaterialRootNode.browseFrames"));
        }

        public void actionPerformed(ActionEvent ev) {
            FrameService frameService = (FrameService) ServiceLocator.findService(FrameService.class);
            // A new ListFrameAction is built per click, so frames are reloaded on each use;
            // setFrames has to run before actionPerformed.
            ListFrameAction action = new ListFrameAction();

            action.setFrames(frameService.findAll());
            action.actionPerformed(ev);
        }
    }
}
