package org.dalsatra.artgle.scene;

import org.dalsatra.artgle.node.SceneTypeRootNode;
import org.dalsatra.ui.ExplorerTreeTopComponent;
import org.openide.util.NbBundle;

/**
 * Top component which shows the scene types and their scenes.
 */
public final class SceneTypeTopComponent extends ExplorerTreeTopComponent {

    /**
     * Created on the first getDefault call.
     */
    private static SceneTypeTopComponent instance;
    private static final String PREFERRED_ID = "SceneTypeTopComponent";

    private SceneTypeTopComponent() {
        // The tree starts from a new SceneTypeRootNode; its name and tooltip come from the bundle.
        super(PREFERRED_ID, NbBundle.getMessage(SceneTypeTopComponent.class, "CTL_SceneTypeTopComponent"),
                NbBundle.getMessage(SceneTypeTopComponent.class, "HINT_SceneTypeTopComponent"), new SceneTypeRootNode());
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
        // getDefault is passed along as the way to obtain the singleton.
        return findInstance(PREFERRED_ID, SceneTypeTopComponent.class, SceneTypeTopComponent::getDefault);
    }

    /**
     * Not synchronized, and does not go through getDefault.
     */
    public static SceneTypeTopComponent getOpened() {
        return findOpened(SceneTypeTopComponent.class);
    }
}
