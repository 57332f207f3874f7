/*
 * Presents a category as a read-only tree node labelled with its picture count. Its only action
 * lists the pictures of the category and of its subcategories. A category with no subcategories
 * becomes a leaf; otherwise CategoryChildren supplies the children.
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
import org.openide.util.lookup.Lookups;

public class CategoryNode extends AbstractNode {

    public CategoryNode(Category category) {
        super(category.getSubCategorys().isEmpty() ? Children.LEAF : new CategoryChildren(category), Lookups.singleton(category));

        // The label is the name followed by the count in parentheses, so name Oils with count 12
        // gives "Oils(12)"; the same text also becomes the node name.
        String displayName = String.format("%s(%s)", category.getName(),(ServiceLocator.findService(CategoryService.class)).getPictureCount(category.getId()));
        setName(displayName);
        setDisplayName(displayName);
        setIconBaseWithExtension("/icon/tree.png");
    }

    @Override
    public Action[] getActions(boolean context) {
        return new Action[]{getPreferredAction()};
    }

    @Override
    public Action getPreferredAction() {
        Category category = getLookup().lookup(Category.class);
        // Services are looked up on each call, and the list from findByCategoryId is extended in
        // place with every subcategory's pictures. The action is returned even when the list is
        // empty.
        List pictures = (ServiceLocator.findService(PictureService.class)).findByCategoryId(category.getId());
        List<Category> subCategorys = (ServiceLocator.findService(CategoryService.class)).findSubCategorys(category.getId());
        for (Category subCategory : subCategorys) {
            List subCategoryPictures = (ServiceLocator.findService(PictureService.class)).findByCategoryId(subCategory.getId());
            pictures.addAll(subCategoryPictures);
        }
        ListPictureAction action = new ListPictureAction();
        action.setPictures(pictures);
        return action;
    }
}
