/*
 * Supplies one CategoryNode for each root category of a craft. The categories are re-read from the
 * service when the node API asks for children and whenever refreshData is called.
 */
package org.dalsatra.artgle.node;

import org.dalsatra.artgle.entities.Category;
import org.dalsatra.artgle.entities.Craft;
import org.dalsatra.artgle.services.CategoryService;
import org.dalsatra.artgle.services.ServiceLocator;
import org.openide.nodes.Children;
import org.openide.nodes.Node;

/**
 * The top categories of a craft.
 */
public class CraftChildren extends Children.Keys<Category> {

    private Craft craft;

    public CraftChildren(Craft craft) {
        this.craft = craft;
    }

    @Override
    protected Node[] createNodes(Category category) {
        return new Node[]{new CategoryNode(category)};
    }

    @Override
    protected void addNotify() {
        // The craft must be non-null, since its id selects the root categories.
        setKeys(ServiceLocator.findService(CategoryService.class).findRootByCraft(craft.getId()));
    }

    /**
     * Re-queries the service and replaces the keys. Children.Keys only creates nodes for keys it
     * did not already hold.
     */
    public void refreshData() {
        addNotify();
    }
}
