package org.dalsatra.artgle.category;

import java.io.Serializable;
import java.util.Set;
import java.util.logging.Logger;

import javax.swing.JScrollPane;

import org.dalsatra.artgle.node.RootNode;
import org.openide.explorer.ExplorerManager;
import org.openide.explorer.ExplorerUtils;
import org.openide.explorer.view.BeanTreeView;
import org.openide.util.NbBundle;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

/**
 * Top component which shows the tree of picture categories.
 */
public final class CategoryTopComponent extends TopComponent implements ExplorerManager.Provider {

    private static CategoryTopComponent instance;
    private static final String PREFERRED_ID = "CategoryTopComponent";
    private final ExplorerManager em = new ExplorerManager();
    private JScrollPane categoryPane;

    private CategoryTopComponent() {
        initComponents();
        setName(NbBundle.getMessage(CategoryTopComponent.class, "CTL_CategoryTopComponent"));
        setToolTipText(NbBundle.getMessage(CategoryTopComponent.class, "HINT_CategoryTopComponent"));
        em.setRootContext(new RootNode());
        associateLookup(ExplorerUtils.createLookup(em, getActionMap()));
        putClientProperty("KeepNonPersistentTCInModelWhenClosed", true);
    }

    private void initComponents() {
        categoryPane = new BeanTreeView();
        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                .add(categoryPane, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 175, Short.MAX_VALUE));
        layout.setVerticalGroup(
                layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                .add(categoryPane, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 367, Short.MAX_VALUE));
    }

    @Override
    public ExplorerManager getExplorerManager() {
        return em;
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
        TopComponent win = WindowManager.getDefault().findTopComponent(PREFERRED_ID);
        if (win == null) {
            Logger.getLogger(CategoryTopComponent.class.getName()).warning(
                    "Cannot find " + PREFERRED_ID + " component. It will not be located properly in the window system.");
            return getDefault();
        }
        if (win instanceof CategoryTopComponent) {
            return (CategoryTopComponent) win;
        }
        Logger.getLogger(CategoryTopComponent.class.getName()).warning(
                "There seem to be multiple components with the '" + PREFERRED_ID + "' ID. That is a potential source of errors and unexpected behavior.");
        return getDefault();
    }

    public static CategoryTopComponent getOpened() {
        Set<TopComponent> opened = WindowManager.getDefault().getRegistry().getOpened();
        for (TopComponent tc : opened) {
            if (tc instanceof CategoryTopComponent) {
                return (CategoryTopComponent) tc;
            }
        }
        return null;
    }

    /** Reloads the categories and their picture counts. */
    public void refresh() {
        ((RootNode) em.getRootContext()).refreshData();
    }

    @Override
    public int getPersistenceType() {
        return TopComponent.PERSISTENCE_NEVER;
    }

    @Override
    public void componentOpened() {
        ExplorerUtils.activateActions(em, true);
    }

    @Override
    public void componentClosed() {
        ExplorerUtils.activateActions(em, false);
    }

    @Override
    public Object writeReplace() {
        return new ResolvableHelper();
    }

    @Override
    protected String preferredID() {
        return PREFERRED_ID;
    }

    final static class ResolvableHelper implements Serializable {

        private static final long serialVersionUID = 1L;

        public Object readResolve() {
            return CategoryTopComponent.getDefault();
        }
    }
}
