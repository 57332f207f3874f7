package org.dalsatra.artgle.category;

import org.dalsatra.artgle.node.RootNode;
import org.dalsatra.ui.ExplorerTreeTopComponent;
import org.openide.util.NbBundle;

/**
 * Top component which shows the tree of picture categories.
 */
public final class CategoryTopComponent extends ExplorerTreeTopComponent {

    private static CategoryTopComponent instance;
    private static final String PREFERRED_ID = "CategoryTopComponent";

    /**
     * Private: the one instance is made by getDefault.
     */
    private CategoryTopComponent() {
        super(PREFERRED_ID, NbBundle.getMessage(CategoryTopComponent.class, "CTL_CategoryTopComponent"),
                NbBundle.getMessage(CategoryTopComponent.class, "HINT_CategoryTopComponent"), new RootNode());
    }

    /**
     * Gets default instance. Do not use directly: reserved for *.settings files only.
     * To obtain the singleton instance, use {@link #findInstance}.
     */
    public static synchronized CategoryTopComponent getDefault() {
        if (instance == null) {
            instance = new CategoryTopComponent();
        }
        return instance;
    }

    public static synchronized CategoryTopComponent findInstance() {
        return findInstance(PREFERRED_ID, CategoryTopComponent.class, CategoryTopComponent::getDefault);
    }

    public static CategoryTopComponent getOpened() {
        return findOpened(CategoryTopComponent.class);
    }

    /** Reloads the categories and their picture counts. */
    public void refresh() {
        ((RootNode) getExplorerManager().getRootContext()).refreshData();
    }
}
