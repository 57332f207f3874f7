/*
 * Supplies the root categories under the tree's root node, one CategoryNode each. refreshData
 * reloads them and then also refreshes every category node.
 */
package org.dalsatra.artgle.node;

import org.dalsatra.artgle.entities.Category;
import org.dalsatra.artgle.services.CategoryService;
import org.dalsatra.artgle.services.ServiceLocator;
import org.openide.nodes.Children;
import org.openide.nodes.Node;

/**
 * The top categories under the root node.
 */
public class RootChildren extends Children.Keys<Category> {

    @Override
    protected Node[] createNodes(Category category) {
        return new Node[]{new CategoryNode(category)};
    }

    @Override
    protected void addNotify() {
        // Asks the service for the root categories; the same query runs when CategoryChildren has
        // no category.
        setKeys(ServiceLocator.findService(CategoryService.class).findRootCategorys());
    }

    public void refreshData() {
        // The keys are reloaded first, so the loop below also covers nodes for newly added
        // categories.
        addNotify();
        // The cast holds because createNodes only ever makes CategoryNode instances.
        for (Node node : getNodes()) {
            ((CategoryNode) node).refresh();
        }
    }
}
