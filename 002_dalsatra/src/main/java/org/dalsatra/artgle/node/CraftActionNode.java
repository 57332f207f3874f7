/*
 * Presents a Craft as a tree node whose children come from CraftChildren and whose lookup holds
 * that Craft. The context menu and the default action depend on whether the node's lookup also
 * yields a Category: if it does, the node can browse pictures and add, rename or delete
 * categories, and otherwise it can only add a category. Each action asks the user through a
 * DialogDisplayer dialog, then saves or deletes through a CategoryService obtained from
 * ServiceLocator.
 */
package org.dalsatra.artgle.node;

import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;

import org.dalsatra.artgle.entities.Category;
import org.dalsatra.artgle.entities.Craft;
import org.dalsatra.artgle.picture.ListPictureAction;
import org.dalsatra.artgle.services.CategoryService;
import org.dalsatra.artgle.services.PictureService;
import org.dalsatra.artgle.services.ServiceLocator;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.nodes.AbstractNode;
import org.openide.util.NbBundle;
import org.openide.util.lookup.Lookups;

/**
 * Craft Node.
 */
public class CraftActionNode extends AbstractNode {

    /**
     * The craft is both the source of the child nodes and the only object in the lookup. Its name
     * serves as the node's name and its display name.
     */
    public CraftActionNode(Craft craft) {
        super(new CraftChildren(craft), Lookups.singleton(craft));
        String name = craft.getName();
        this.setName(name);
        this.setDisplayName(name);
        this.setIconBaseWithExtension("/icon/tree.png"); //NOI18N
    }

    /**
     * The cast is valid because the constructor always installs a CraftChildren. The child list
     * then reloads its own data.
     */
    public void refreshData() {
        CraftChildren children = (CraftChildren) this.getChildren();
        children.refreshData();
    }

    @Override
    public Action[] getActions(boolean context) {
        // With a Category, the preferred action comes first, followed by add, delete and edit.
        // Without one, only the add action is offered.
        Category category = getLookup().lookup(Category.class);
        if (category != null) {
            return new Action[]{getPreferredAction(), new AddSubCategoryAction(),
                        new DeleteCategoryAction(), new EditCategoryAction()};
        }
        return (new Action[]{new AddSubCategoryAction()});
    }

    private class AddSubCategoryAction extends AbstractAction {

        public AddSubCategoryAction() {
            putValue(Action.NAME, NbBundle.getMessage(AddSubCategoryAction.class, "CraftActionNode.addCategiry")); //NOI18N
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            Category category = getLookup().lookup(Category.class);
            NotifyDescriptor.InputLine il = new NotifyDescriptor.InputLine(NbBundle.getMessage(AddSubCategoryAction.class, "CraftActionNode.enterCateName"), NbBundle.getMessage(AddSubCategoryAction.class, "CraftActionNode.addCategiry"), NotifyDescriptor.OK_CANCEL_OPTION, NotifyDescriptor.PLAIN_MESSAGE); //NOI18N
            Object o = DialogDisplayer.getDefault().notify(il);
            // Cancelling or closing the dialog returns something other than OK_OPTION, so nothing
            // is saved.
            if (o.equals(NotifyDescriptor.OK_OPTION)) {
                String name = il.getInputText();
                // With no Category in the lookup, the new category becomes a top-level entry bound
                // to this node's Craft. Otherwise it is attached to the existing category, and the
                // parent is saved rather than the child.
                if (category == null) {
                    Category c = new Category();
                    c.setName(name);
                    c.setCraft(getLookup().lookup(Craft.class));
                    ServiceLocator.findService(CategoryService.class).save(c);
                } else {
                    Category c = new Category();
                    c.setName(name);
                    category.addSubCategory(c);
                    ServiceLocator.findService(CategoryService.class).save(category);
                }
            }
        }
    }

    private class DeleteCategoryAction extends AbstractAction {

        public DeleteCategoryAction() {
            putValue(Action.NAME, NbBundle.getMessage(AddSubCategoryAction.class, "CraftActionNode.deleteCategiry")); //NOI18N
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            Category category = getLookup().lookup(Category.class);
            // The category name is appended after a dash in the confirmation text. Only a YES
            // answer leads to the delete.
            NotifyDescriptor nd = new NotifyDescriptor.Confirmation(NbBundle.getMessage(AddSubCategoryAction.class, "CraftActionNode.confirmDelete") + "-" + category.getName()); //NOI18N
            DialogDisplayer.getDefault().notify(nd);
            if (nd.getValue().equals(NotifyDescriptor.YES_OPTION)) {
                ServiceLocator.findService(CategoryService.class).delete(category);
            }
        }
    }

    private class EditCategoryAction extends AbstractAction {

        public EditCategoryAction() {
            putValue(Action.NAME, NbBundle.getMessage(AddSubCategoryAction.class, "CraftActionNode.editCategory")); //NOI18N
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            Category category = getLookup().lookup(Category.class);
            NotifyDescriptor.InputLine il = new NotifyDescriptor.InputLine(NbBundle.getMessage(AddSubCategoryAction.class, "CraftActionNode.editNewCategory"), NbBundle.getMessage(AddSubCategoryAction.class, "CraftActionNode.editCategory1") + "-" + category.getName(), NotifyDescriptor.OK_CANCEL_OPTION, NotifyDescriptor.PLAIN_MESSAGE); //NOI18N
            Object o = DialogDisplayer.getDefault().notify(il);
            if (o.equals(NotifyDescriptor.OK_OPTION)) {
                String name = il.getInputText();
                // The renamed entity is saved first. The node's name and display name are then
                // updated so the tree shows the new label without a refresh.
                category.setName(name);
                ServiceLocator.findService(CategoryService.class).save(category);
                setName(name);
                setDisplayName(name);
            }
        }
    }

    @Override
    public Action getPreferredAction() {
        // Without a Category, there is nothing to browse, so the disabled placeholder is returned.
        Category category = getLookup().lookup(Category.class);
        if (category == null) {
            return new CategoryNoPictureAction();
        }
        PictureService pictureService = ServiceLocator.findService(PictureService.class);
        // The pictures for the sub-categories are appended to the list that the service returned.
        // This collects the category's own pictures plus those of each sub-category returned by
        // findSubCategorys. For example, 2 pictures in the category and 3 in one sub-category give
        // a list of 5 for ListPictureAction.
        List pictures = pictureService.findByCategoryId(category.getId());
        List<Category> subCategorys = ServiceLocator.findService(CategoryService.class).findSubCategorys(category.getId());
        for (Category c : subCategorys) {
            pictures.addAll(pictureService.findByCategoryId(c.getId()));
        }
        if (pictures != null && !pictures.isEmpty()) {
            ListPictureAction action = new ListPictureAction();
            action.setPictures(pictures);
            return action;
        } else {
            return new CategoryNoPictureAction();
        }
    }

    private class CategoryNoPictureAction extends AbstractAction {

        /**
         * The action starts disabled. If it is invoked anyway, actionPerformed shows a message
         * saying there is no image.
         */
        public CategoryNoPictureAction() {
            super(NbBundle.getMessage(AddSubCategoryAction.class, "CraftActionNode.browseImage")); //NOI18N
            this.setEnabled(false);
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            NotifyDescriptor nd = new NotifyDescriptor.Message(NbBundle.getMessage(AddSubCategoryAction.class, "CraftActionNode.noImage")); //NOI18N
            DialogDisplayer.getDefault().notify(nd);
        }
    }
}
