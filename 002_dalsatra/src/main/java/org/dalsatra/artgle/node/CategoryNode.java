/*
 * Read-only tree node for a category, labelled with its name and picture count, so a category
 * named Oil with 12 pictures shows as Oil(12). It is a leaf when the category has no
 * subcategories; otherwise CategoryChildren supplies child nodes. Its only action lists the
 * pictures of the category and of each category findSubCategorys returns, and refresh recomputes
 * labels down the subtree already built.
 */
package org.dalsatra.artgle.node;

import java.util.List;

import javax.swing.Action;

import org.dalsatra.artgle.entities.Category;
import org.dalsatra.artgle.picture.ListPictureAction;
import org.dalsatra.artgle.services.CategoryService;
import org.dalsatra.artgle.services.PictureService;
import org.dalsatra.artgle.services.ServiceLocator;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.lookup.Lookups;

/**
 * Category Node.
 */
public class CategoryNode extends AbstractNode {

    /**
     * Kept for the default action and refresh, which re-read its id and name.
     */
    private Category category;

    public CategoryNode(Category category) {
        super(category.getSubCategorys().isEmpty() ? Children.LEAF : new CategoryChildren(category), Lookups.singleton(category));
        this.category = category;
    
        String name = String.format("%s(%s)", category.getName(),
                ServiceLocator.findService(CategoryService.class).getPictureCount(category.getId()));
        this.setName(name);
        this.setDisplayName(name);
        this.setIconBaseWithExtension("/icon/tree.png"); //NOI18N
    }

    @Override
    public Action[] getActions(boolean context) {
        return new Action[]{
                    getPreferredAction(),};
    }

    @Override
    public Action getPreferredAction() {

        // Always returns a list action, even when no pictures are found; the service's list is
        // extended in place with each subcategory's pictures.
        List pictures = ServiceLocator.findService(PictureService.class).findByCategoryId(category.getId());
        List<Category> subCategorys = ServiceLocator.findService(CategoryService.class).findSubCategorys(category.getId());

        for (Category c : subCategorys) {
            List findByCategoryId = ServiceLocator.findService(PictureService.class).findByCategoryId(c.getId());
            pictures.addAll(findByCategoryId);
        }

        ListPictureAction action = new ListPictureAction();
        action.setPictures(pictures);
        return action;
    }

    /**
     * Recomputes the count from the service, so the label reflects pictures added since
     * construction. The subcategory check keeps the cast away from Children.LEAF, which the
     * constructor uses for categories without subcategories.
     */
    final void refresh() {

        String name = String.format("%s(%s)", category.getName(),
                ServiceLocator.findService(CategoryService.class).getPictureCount(category.getId()));
        this.setName(name);
        this.setDisplayName(name);

        if (!category.getSubCategorys().isEmpty()) {
            CategoryChildren children = (CategoryChildren) this.getChildren();
            Node[] nodes = children.getNodes();
            if (nodes == null) {
                return;
            }
            for (int i = 0; i < nodes.length; i++) {
                // Each child is taken to be a CategoryNode and refreshed in turn, so the whole
                // built subtree is relabelled.
                CategoryNode categoryNode = (CategoryNode) nodes[i];
                categoryNode.refresh();
            }
        }
    }
}
