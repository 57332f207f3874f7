/*
 * Represents a picture category in an editable tree, plus a root form built without a category.
 * When present, the Category sits in the node lookup and every action reads it from there. The
 * root offers only adding a top-level category, while a category node offers browsing its
 * pictures, adding a subcategory, deleting itself and renaming itself. Changes go through
 * CategoryService, and browsing gathers pictures from the category and its subcategories through
 * PictureService. CategoryChildren supplies the children, built from the category or, for the
 * root, with no argument.
 */
package org.dalsatra.artgle.node;

import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;

import org.dalsatra.artgle.entities.Category;
import org.dalsatra.artgle.picture.ListPictureAction;
import org.dalsatra.artgle.services.CategoryService;
import org.dalsatra.artgle.services.PictureService;
import org.dalsatra.artgle.services.ServiceLocator;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.nodes.AbstractNode;
import org.openide.util.NbBundle;
import org.openide.util.lookup.Lookups;

public class CategoryActionNode extends AbstractNode {

    /**
     * Both service fields are resolved in each constructor and used by getPreferredAction.
     */
    private PictureService pictureService;
    private CategoryService categoryService;

    public CategoryActionNode(Category category) {
        super(new CategoryChildren(category), Lookups.singleton(category));
        pictureService = ServiceLocator.findService(PictureService.class);
        categoryService = ServiceLocator.findService(CategoryService.class);
        String name = category.getName();
        setName(name);
        setDisplayName(name);
        setIconBaseWithExtension("/icon/tree.png");
    }

    /**
     * Root constructor: the lookup holds no Category, which is what getActions and
     * getPreferredAction test to tell the root apart.
     */
    public CategoryActionNode() {
        super(new CategoryChildren());
        pictureService = ServiceLocator.findService(PictureService.class);
        categoryService = ServiceLocator.findService(CategoryService.class);
        setName(NbBundle.getMessage(CategoryActionNode.class, "CategoryActionNode.imageSort"));
        setDisplayName(NbBundle.getMessage(CategoryActionNode.class, "CategoryActionNode.imageSort"));
    }

    @Override
    public Action[] getActions(boolean context) {
        // A missing Category marks the root, whose menu allows only adding a category.
        Category category = getLookup().lookup(Category.class);
        if (category != null) {
            // getPreferredAction runs here as well, so building the menu queries the picture and
            // category services each time.
            return new Action[]{getPreferredAction(), new AddSubCategoryAction(), new DeleteCategoryAction(), new EditCategoryAction()};
        } else {
            return new Action[]{new AddSubCategoryAction()};
        }

    }

    private class AddSubCategoryAction extends AbstractAction {

        public AddSubCategoryAction() {
            putValue(Action.NAME, NbBundle.getMessage(CategoryActionNode.class, "CategoryActionNode.addSort"));
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            // Null parent means the root: the new category is saved on its own; otherwise it is
            // added to the parent and the parent is the object passed to save.
            Category parent = getLookup().lookup(Category.class);
            NotifyDescriptor.InputLine nd = new NotifyDescriptor.InputLine(NbBundle.getMessage(CategoryActionNode.class, "CategoryActionNode.enterName"),
                    NbBundle.getMessage(CategoryActionNode.class, "CategoryActionNode.addSort"), NotifyDescriptor.OK_CANCEL_OPTION, NotifyDescriptor.PLAIN_MESSAGE);
            Object result = DialogDisplayer.getDefault().notify(nd);
            // Only OK continues; cancelling or closing the dialog leaves the data unchanged.
            if (result.equals(NotifyDescriptor.OK_OPTION)) {
                String categoryName = nd.getInputText();
                if (parent == null) {
                    Category category = new Category();
                    category.setName(categoryName);
                    CategoryService categoryService = ServiceLocator.findService(CategoryService.class);
                    categoryService.save(category);
                } else {
                    Category category = new Category();
                    category.setName(categoryName);
                    parent.addSubCategory(category);
                    CategoryService categoryService = ServiceLocator.findService(CategoryService.class);
                    categoryService.save(parent);
                }
            }
        }
    }

    private class DeleteCategoryAction extends AbstractAction {

        public DeleteCategoryAction() {
            putValue(Action.NAME, NbBundle.getMessage(CategoryActionNode.class, "CategoryActionNode.deleteSort"));
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            Category category = getLookup().lookup(Category.class);
            // The prompt is the localized confirmation text, a hyphen and the category name.
            NotifyDescriptor nd = new NotifyDescriptor.Confirmation(NbBundle.getMessage(CategoryActionNode.class, "CategoryActionNode.confirmDelete") + "-" + category.getName());
            DialogDisplayer.getDefault().notify(nd);
            // Deletion happens only on YES, and only through the service; this node is not changed
            // here.
            if (nd.getValue().equals(NotifyDescriptor.YES_OPTION)) {
                CategoryService categoryService = ServiceLocator.findService(CategoryService.class);
                categoryService.delete(category);
            }
        }
    }

    private class EditCategoryAction extends AbstractAction {

        public EditCategoryAction() {
            putValue(Action.NAME, NbBundle.getMessage(CategoryActionNode.class, "CategoryActionNode.editCategory"));
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            Category category = getLookup().lookup(Category.class);
            NotifyDescriptor.InputLine nd = new NotifyDescriptor.InputLine(NbBundle.getMessage(CategoryActionNode.class, "CategoryActionNode.enterNewCategory"),
                    NbBundle.getMessage(CategoryActionNode.class, "CategoryActionNode.editCategory1") + "-" + category.getName(), NotifyDescriptor.OK_CANCEL_OPTION, NotifyDescriptor.PLAIN_MESSAGE);
            Object result = DialogDisplayer.getDefault().notify(nd);
            // On OK the category object from the lookup is renamed in place and saved, then the
            // node name and display name are set to the same text so the tree shows it at once.
            if (result.equals(NotifyDescriptor.OK_OPTION)) {
                String categoryName = nd.getInputText();
                category.setName(categoryName);
                CategoryService categoryService = ServiceLocator.findService(CategoryService.class);
                categoryService.save(category);
                setName(categoryName);
                setDisplayName(categoryName);
            }
        }
    }

    @Override
    public Action getPreferredAction() {
        // The root has no category and so returns no default action.
        Category category = getLookup().lookup(Category.class);
        if (category == null) {
            return null;
        }

        // The list for the category is extended in place with each subcategory's pictures; for
        // example, 3 pictures in the category and 2 and 0 in two subcategories give one list of 5
        // and a ListPictureAction over it.
        List pictures = pictureService.findByCategoryId(category.getId());
        List<Category> subCategorys = categoryService.findSubCategorys(category.getId());
        for (Category subCategory : subCategorys) {
            List subCategoryPictures = pictureService.findByCategoryId(subCategory.getId());
            pictures.addAll(subCategoryPictures);
        }
        // An empty total yields the disabled placeholder action instead of a picture list.
        if (pictures != null && !pictures.isEmpty()) {
            ListPictureAction action = new ListPictureAction();
            action.setPictures(pictures);
            return action;
        } else {
            return new CategoryNoPictureAction();
        }
    }

    /**
     * Placeholder labelled with the browse text; it is created disabled, so menus show it greyed
     * out, and running it only shows a no-image message.
     */
    private class CategoryNoPictureAction extends AbstractAction {

        public CategoryNoPictureAction() {
            super(NbBundle.getMessage(CategoryActionNode.class, "CategoryActionNode.browseImage"));
            this.setEnabled(false);
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            NotifyDescriptor nd = new NotifyDescriptor.Message(
                    NbBundle.getMessage(CategoryActionNode.class, "CategoryActionNode.noImage"));
            DialogDisplayer.getDefault().notify(nd);
        }
    }
}
