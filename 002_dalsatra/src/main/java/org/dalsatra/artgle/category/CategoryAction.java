package org.dalsatra.artgle.category;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

import org.dalsatra.artgle.util.TCManager;
import org.openide.util.NbBundle;

/**
 * Opens the tree of picture categories (the start page's entry to the pictures).
 */
public class CategoryAction extends AbstractAction {

    public CategoryAction() {
        super(NbBundle.getMessage(CategoryAction.class, "CTL_CategoryAction"));
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        // Opened first, so that requestActive has an opened window to focus.
        TCManager.openCategoryTC();
        CategoryTopComponent.findInstance().requestActive();
    }
}
