/*
 * Tree node for one Texture, with TextureChildren built for that texture as its children and the
 * texture in its lookup. Its sole action, also the default, reloads the texture by id through
 * TextureService and shows its mats in MatExplorerAction.
 */
package org.dalsatra.artgle.node;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;

import org.dalsatra.artgle.entities.Mat;
import org.dalsatra.artgle.entities.Texture;
import org.dalsatra.artgle.mat.MatExplorerAction;
import org.dalsatra.artgle.services.ServiceLocator;
import org.dalsatra.artgle.services.TextureService;
import org.openide.nodes.AbstractNode;
import org.openide.util.NbBundle;
import org.openide.util.lookup.Lookups;

public class TextureNode extends AbstractNode {

    public TextureNode(Texture texture) {
        super(new TextureChildren(texture), Lookups.singleton(texture));


        String name = texture.getName();
        this.setName(name);
        this.setDisplayName(name);
        this.setIconBaseWithExtension("/icon/tree.png");


    }

    /**
     * Single entry, the same listing as the default action.
     */
    public Action[] getActions(boolean parent) {
        return new Action[]{this.getPreferredAction()};
    }

    public void refreshData() {
        TextureChildren children = ((TextureChildren) getChildren());
        children.refreshData();
    }

    @Override
    public Action getPreferredAction() {
        return new ListAction();
    }

    private class ListAction extends AbstractAction {

        public ListAction() {
            super();

            this.putValue(Action.NAME, NbBundle.getMessage(TextureRootNode.class, "TextureNode.listMats"));
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            Texture texture = TextureNode.this.getLookup().lookup(Texture.class);
            TextureService service = ServiceLocator.findService(TextureService.class);
            // Fetches the stored texture again by id rather than reading mats from the instance
            // captured at construction, so mats added or removed since the node was built are
            // included.
            texture = service.findById(texture.getId());
            
            // Copies the mats into a new ArrayList so listMats gets a List whatever collection
            // type getMats returns.
            List<Mat> mats = new ArrayList<>(texture.getMats());

            MatExplorerAction action = new MatExplorerAction();
            action.listMats(mats);
        }
    }
}
