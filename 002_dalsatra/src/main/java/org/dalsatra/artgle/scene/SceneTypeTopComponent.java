package org.dalsatra.artgle.scene;

import java.io.Serializable;
import java.util.Set;
import java.util.logging.Logger;

import javax.swing.JScrollPane;

import org.dalsatra.artgle.node.SceneTypeRootNode;
import org.openide.explorer.ExplorerManager;
import org.openide.explorer.ExplorerUtils;
import org.openide.explorer.view.BeanTreeView;
import org.openide.util.NbBundle;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

/**
 * Top component which shows the scene types and their scenes.
 */
public final class SceneTypeTopComponent extends TopComponent implements ExplorerManager.Provider {

    private static SceneTypeTopComponent instance;
    private static final String PREFERRED_ID = "SceneTypeTopComponent";
    private final ExplorerManager em = new ExplorerManager();
    private JScrollPane sceneTypePane;

    private SceneTypeTopComponent() {
        initComponents();
        setName(NbBundle.getMessage(SceneTypeTopComponent.class, "CTL_SceneTypeTopComponent"));
        setToolTipText(NbBundle.getMessage(SceneTypeTopComponent.class, "HINT_SceneTypeTopComponent"));
        em.setRootContext(new SceneTypeRootNode());
        associateLookup(ExplorerUtils.createLookup(em, getActionMap()));
        putClientProperty("KeepNonPersistentTCInModelWhenClosed", true);
    }

    private void initComponents() {
        sceneTypePane = new BeanTreeView();
        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                .add(sceneTypePane, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 175, Short.MAX_VALUE));
        layout.setVerticalGroup(
                layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                .add(sceneTypePane, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 367, Short.MAX_VALUE));
    }

    @Override
    public ExplorerManager getExplorerManager() {
        return em;
    }

    /**
     * Gets default instance. Do not use directly: reserved for *.settings files only.
     * To obtain the singleton instance, use {@link #findInstance}.
     */
    public static synchronized SceneTypeTopComponent getDefault() {
        if (instance == null) {
            instance = new SceneTypeTopComponent();
        }
        return instance;
    }

    public static synchronized SceneTypeTopComponent findInstance() {
        TopComponent win = WindowManager.getDefault().findTopComponent(PREFERRED_ID);
        if (win == null) {
            Logger.getLogger(SceneTypeTopComponent.class.getName()).warning(
                    "Cannot find " + PREFERRED_ID + " component. It will not be located properly in the window system.");
            return getDefault();
        }
        if (win instanceof SceneTypeTopComponent) {
            return (SceneTypeTopComponent) win;
        }
        Logger.getLogger(SceneTypeTopComponent.class.getName()).warning(
                "There seem to be multiple components with the '" + PREFERRED_ID + "' ID. That is a potential source of errors and unexpected behavior.");
        return getDefault();
    }

    public static SceneTypeTopComponent getOpened() {
        Set<TopComponent> opened = WindowManager.getDefault().getRegistry().getOpened();
        for (TopComponent tc : opened) {
            if (tc instanceof SceneTypeTopComponent) {
                return (SceneTypeTopComponent) tc;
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
        return new ResolvableHelper();
    }

    @Override
    protected String preferredID() {
        return PREFERRED_ID;
    }

    final static class ResolvableHelper implements Serializable {

        private static final long serialVersionUID = 1L;

        public Object readResolve() {
            return SceneTypeTopComponent.getDefault();
        }
    }
}
