/*
 * Supplies the child nodes of one category in the node tree, one CategoryNode per sub category.
 * Without a category it supplies the root categories.
 */
package org.dalsatra.artgle.node;

import org.dalsatra.artgle.entities.Category;
import org.dalsatra.artgle.services.CategoryService;
import org.dalsatra.artgle.services.ServiceLocator;
import org.openide.nodes.Children;
import org.openide.nodes.Node;

/**
 * The sub categories of a category, or the top categories when there is none.
 */
public class CategoryChildren extends Children.Keys<Category> {

    /**
     * Null when the no-argument constructor is used; addNotify then lists the root categories
     * instead of sub categories.
     */
    private Category category;

    public CategoryChildren() {
    }

    public CategoryChildren(Category category) {
        this.category = category;
    }

    @Override
    protected Node[] createNodes(Category c) {
        return new Node[]{new CategoryNode(c)};
    }

    @Override
    protected void addNotify() {
        CategoryService service = ServiceLocator.findService(CategoryService.class);
        // Queries the service each time the children are needed, so the list reflects the stored
        // data at that moment.
        setKeys(category == null ? service.findRootCategorys() : service.findSubCategorys(category.getId()));
    }
}
