/*
 * Gives each tree window one ExplorerManager rooted at the given node, shown by a BeanTreeView
 * that fills the component. The manager's lookup becomes the component's lookup, so selected nodes
 * and actions reach the platform, and those actions are active only while the window is open.
 * Subclasses supply a static getDefault(): findInstance falls back to it and the serialization
 * helper resolves to it. The window is never persisted between sessions.
 */
package org.dalsatra.ui;

import java.io.Serializable;
import java.util.Set;
import java.util.logging.Logger;
import java.util.function.Supplier;

import javax.swing.JScrollPane;

import org.openide.explorer.ExplorerManager;
import org.openide.explorer.ExplorerUtils;
import org.openide.explorer.view.BeanTreeView;
import org.openide.nodes.Node;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

/**
 * Base of the singleton top components which show a tree of nodes under one root node.
 */
public abstract class ExplorerTreeTopComponent extends TopComponent implements ExplorerManager.Provider {

    private final String preferredId;
    private final ExplorerManager em = new ExplorerManager();
    private JScrollPane treePane;

    protected ExplorerTreeTopComponent(String preferredId, String name, String toolTip, Node root) {
        this.preferredId = preferredId;
        initComponents();
        setName(name);
        setToolTipText(toolTip);
        // The BeanTreeView finds this manager by searching its parents for an
        // ExplorerManager.Provider, which is this component.
        em.setRootContext(root);
        // Exposes the selected nodes in the lookup and wires the action map's copy, cut, paste and
        // delete keys to the manager.
        associateLookup(ExplorerUtils.createLookup(em, getActionMap()));
        // Keeps the closed component in the window model although it is never persisted, so
        // reopening it returns to its place.
        putClientProperty("KeepNonPersistentTCInModelWhenClosed", true);
    }

    private void initComponents() {
        treePane = new BeanTreeView();
        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                .add(treePane, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 175, Short.MAX_VALUE));
        layout.setVerticalGroup(
                layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                .add(treePane, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 367, Short.MAX_VALUE));
    }

    @Override
    public ExplorerManager getExplorerManager() {
        return em;
    }

    /** The component of the given id in the window system, else the default instance. */
    protected static <T extends TopComponent> T findInstance(String preferredId, Class<T> type, Supplier<T> getDefault) {
        TopComponent win = WindowManager.getDefault().findTopComponent(preferredId);
        // With no component under the id, or one of another type below, both paths log a warning
        // and return getDefault() so callers still get a component.
        if (win == null) {
            Logger.getLogger(type.getName()).warning(
                    "Cannot find " + preferredId + " component. It will not be located properly in the window system.");
            return getDefault.get();
        }
        if (type.isInstance(win)) {
            return type.cast(win);
        }
        Logger.getLogger(type.getName()).warning(
                "There seem to be multiple components with the '" + preferredId + "' ID. That is a potential source of errors and unexpected behavior.");
        return getDefault.get();
    }

    /** The opened component of the given type, or null. */
    protected static <T extends TopComponent> T findOpened(Class<T> type) {
        // Returns the first match the set yields, or null when no instance of the type is open.
        Set<TopComponent> opened = WindowManager.getDefault().getRegistry().getOpened();
        for (TopComponent tc : opened) {
            if (type.isInstance(tc)) {
                return type.cast(tc);
            }
        }
        return null;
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
        // Serializes only the class, so deserializing yields the existing default instance instead
        // of a second copy.
        return new ResolvableHelper(getClass());
    }

    @Override
    protected String preferredID() {
        return preferredId;
    }

    /** Resolves to the default instance (the static getDefault()) of the component's class. */
    final static class ResolvableHelper implements Serializable {

        private static final long serialVersionUID = 1L;
        private final Class<?> type;

        ResolvableHelper(Class<?> type) {
            this.type = type;
        }

        public Object readResolve() throws Exception {
            // Needs a public static no-argument getDefault() on the class, else reflection throws
            // NoSuchMethodException.
            return type.getMethod("getDefault").invoke(null);
        }
    }
}
