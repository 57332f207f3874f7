/*
 * Tree node for a category, or for a root without one, that lets the user add, rename and delete
 * categories through platform dialogs and browse their pictures. A node built from a Category
 * holds it as the only lookup content, and every action reads it back from there, treating null as
 * the root. Changes go straight to the category service, and only renaming updates the tree
 * itself. The default action is rebuilt from the services on each request, and the context menu
 * requests it too, so opening the menu queries the picture and category services.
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

/**
 * Category Node.
 */
public class CategoryActionNode extends AbstractNode {

    /**
     * Looked up in both constructors and used only by getPreferredAction; the inner actions fetch
     * the category service afresh instead.
     */
    private PictureService pictureService;
    private CategoryService categoryService;

    public CategoryActionNode(Category category) {
        super(new CategoryChildren(category), Lookups.singleton(category));
        pictureService = ServiceLocator.findService(PictureService.class);
        categoryService = ServiceLocator.findService(CategoryService.class);

        String name = category.getName();
        this.setName(name);
        this.setDisplayName(name);
        this.setIconBaseWithExtension("/icon/tree.png"); //NOI18N
    }

    /**
     * Root form: no Category goes into the lookup, so the actions take their null-category
     * branches and the label comes from the bundle.
     */
    public CategoryActionNode() {
        super(new CategoryChildren());
        pictureService = ServiceLocator.findService(PictureService.class);
        categoryService = ServiceLocator.findService(CategoryService.class);
        this.setName(NbBundle.getMessage(CategoryActionNode.class, "CategoryActionNode.imageSort")); //NOI18N
        this.setDisplayName(NbBundle.getMessage(CategoryActionNode.class, "CategoryActionNode.imageSort")); //NOI18N
    }

    @Override
    public Action[] getActions(boolean context) {
        Category category = getLookup().lookup(Category.class);
        // Delete and edit are offered only for a real category, since both dereference it; the
        // root gets just the add action and its default action is not built here.
        if (category != null) {
            return new Action[]{getPreferredAction(), new AddSubCategoryAction(),
                        new DeleteCategoryAction(), new EditCategoryAction()};
        } else {
            return (new Action[]{new AddSubCategoryAction()});
        }
    }

    /*添加子分类*/
    private class AddSubCategoryAction extends AbstractAction {

        public AddSubCategoryAction() {
            putValue(Action.NAME, NbBundle.getMessage(CategoryActionNode.class, "CategoryActionNode.addSort")); //NOI18N
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            // Read before the dialog opens; null here means the new category is created at top
            // level.
            Category category = getLookup().lookup(Category.class);
            NotifyDescriptor.InputLine il = new NotifyDescriptor.InputLine(NbBundle.getMessage(CategoryActionNode.class, "CategoryActionNode.enterName"), NbBundle.getMessage(CategoryActionNode.class, "CategoryActionNode.addSort"), NotifyDescriptor.OK_CANCEL_OPTION, NotifyDescriptor.PLAIN_MESSAGE); //NOI18N
            Object o = DialogDisplayer.getDefault().notify(il);
            // notify returns the option the user chose; cancel or closing the dialog yields
            // something other than OK, so nothing is saved. An empty name is not rejected.
            if (o.equals(NotifyDescriptor.OK_OPTION)) {
                String name = il.getInputText();
                if (category == null) {
                    Category c = new Category();
                    c.setName(name);
                    ServiceLocator.findService(CategoryService.class).save(c);
                } else {
                    Category c = new Category();
                    c.setName(name);
                    // The child is attached to the parent and only the parent is passed to save.
                    category.addSubCategory(c);
                    ServiceLocator.findService(CategoryService.class).save(category);
                }
            }
        }
    }

    /*删除*/
    private class DeleteCategoryAction extends AbstractAction {

        public DeleteCategoryAction() {
            putValue(Action.NAME, NbBundle.getMessage(CategoryActionNode.class, "CategoryActionNode.deleteSort")); //NOI18N
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            Category category = getLookup().lookup(Category.class);
            // Assumes a category is present, which getActions ensures by offering this action only
            // when the lookup holds one.
            NotifyDescriptor nd = new NotifyDescriptor.Confirmation(NbBundle.getMessage(CategoryActionNode.class, "CategoryActionNode.confirmDelete") + "-" + category.getName()); //NOI18N
            DialogDisplayer.getDefault().notify(nd);
            // Only an explicit Yes deletes; this node stays in the tree until something else
            // refreshes it.
            if (nd.getValue().equals(NotifyDescriptor.YES_OPTION)) {
                ServiceLocator.findService(CategoryService.class).delete(category);
            }
        }
    }

    /*编辑*/
    private class EditCategoryAction extends AbstractAction {

        public EditCategoryAction() {
            putValue(Action.NAME, NbBundle.getMessage(CategoryActionNode.class, "CategoryActionNode.editCategory")); //NOI18N
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            Category category = getLookup().lookup(Category.class);
            NotifyDescriptor.InputLine il = new NotifyDescriptor.InputLine(NbBundle.getMessage(CategoryActionNode.class, "CategoryActionNode.enterNewCategory"), NbBundle.getMessage(CategoryActionNode.class, "CategoryActionNode.editCategory1") + "-" + category.getName(), NotifyDescriptor.OK_CANCEL_OPTION, NotifyDescriptor.PLAIN_MESSAGE); //NOI18N
            Object o = DialogDisplayer.getDefault().notify(il);
            if (o.equals(NotifyDescriptor.OK_OPTION)) {
                String name = il.getInputText();
                // The entity is renamed and saved first, then the node's name and label are
                // updated so the tree shows the new name without reloading.
                category.setName(name);
                ServiceLocator.findService(CategoryService.class).save(category);
                setName(name);
                setDisplayName(name);
            }
        }
    }

    /*定制处理行为*/
    @Override
    public Action getPreferredAction() {
        Category category = getLookup().lookup(Category.class);
        // The root has no pictures to list, so it has no default action.
        if (category == null) {
            return null;
        }
        // The returned list is extended in place. Example: 3 pictures here plus subcategories
        // holding 2 and 0 gives 5 pictures and a list action; 0, 0 and 0 gives the disabled
        // placeholder.
        List pictures = pictureService.findByCategoryId(category.getId());
        List<Category> subCategorys = categoryService.findSubCategorys(category.getId());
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

    /*无图片可显示*/
    private class CategoryNoPictureAction extends AbstractAction {

        /**
         * Created disabled, so the entry shows greyed out when neither the category nor its
         * subcategories have pictures.
         */
        public CategoryNoPictureAction() {
            super(NbBundle.getMessage(CategoryActionNode.class, "CategoryActionNode.browseImage")); //NOI18N
            this.setEnabled(false);
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            NotifyDescriptor nd = new NotifyDescriptor.Message(NbBundle.getMessage(CategoryActionNode.class, "CategoryActionNode.noImage")); //NOI18N
            DialogDisplayer.getDefault().notify(nd);
        }
    }
}
