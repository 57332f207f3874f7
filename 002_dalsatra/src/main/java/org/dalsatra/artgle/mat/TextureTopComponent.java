package org.dalsatra.artgle.mat;

import java.io.Serializable;
import java.util.Set;
import java.util.logging.Logger;

import javax.swing.JScrollPane;

import org.dalsatra.artgle.node.TextureRootNode;
import org.openide.explorer.ExplorerManager;
import org.openide.explorer.ExplorerUtils;
import org.openide.explorer.view.BeanTreeView;
import org.openide.util.NbBundle;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

/**
 * Top component which shows the textures and their mats.
 */
public final class TextureTopComponent extends TopComponent implements ExplorerManager.Provider {

    private static TextureTopComponent instance;
    private static final String PREFERRED_ID = "TextureTopComponent";
    private final ExplorerManager em = new ExplorerManager();
    private JScrollPane texturePane;

    private TextureTopComponent() {
        initComponents();
        setName(NbBundle.getMessage(TextureTopComponent.class, "CTL_TextureTopComponent"));
        setToolTipText(NbBundle.getMessage(TextureTopComponent.class, "HINT_TextureTopComponent"));
        em.setRootContext(new TextureRootNode());
        associateLookup(ExplorerUtils.createLookup(em, getActionMap()));
        putClientProperty("KeepNonPersistentTCInModelWhenClosed", true);
    }

    private void initComponents() {
        texturePane = new BeanTreeView();
        org.jdesktop.layout.GroupLayout layout = new org.jdesktop.layout.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                .add(texturePane, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 175, Short.MAX_VALUE));
        layout.setVerticalGroup(
                layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                .add(texturePane, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 367, Short.MAX_VALUE));
    }

    @Override
    public ExplorerManager getExplorerManager() {
        return em;
    }

    /**
     * Gets default instance. Do not use directly: reserved for *.settings files only.
     * To obtain the singleton instance, use {@link #findInstance}.
     */
    public static synchronized TextureTopComponent getDefault() {
        if (instance == null) {
            instance = new TextureTopComponent();
        }
        return instance;
    }

    public static synchronized TextureTopComponent findInstance() {
        TopComponent win = WindowManager.getDefault().findTopComponent(PREFERRED_ID);
        if (win == null) {
            Logger.getLogger(TextureTopComponent.class.getName()).warning(
                    "Cannot find " + PREFERRED_ID + " component. It will not be located properly in the window system.");
            return getDefault();
        }
        if (win instanceof TextureTopComponent) {
            return (TextureTopComponent) win;
        }
        Logger.getLogger(TextureTopComponent.class.getName()).warning(
                "There seem to be multiple components with the '" + PREFERRED_ID + "' ID. That is a potential source of errors and unexpected behavior.");
        return getDefault();
    }

    public static TextureTopComponent getOpened() {
        Set<TopComponent> opened = WindowManager.getDefault().getRegistry().getOpened();
        for (TopComponent tc : opened) {
            if (tc instanceof TextureTopComponent) {
                return (TextureTopComponent) tc;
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
            return TextureTopComponent.getDefault();
        }
    }
}
