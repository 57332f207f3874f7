package org.dalsatra.artgle.mat;

import org.dalsatra.artgle.node.TextureRootNode;
import org.dalsatra.ui.ExplorerTreeTopComponent;
import org.openide.util.NbBundle;

/**
 * Top component which shows the textures and their mats.
 */
public final class TextureTopComponent extends ExplorerTreeTopComponent {

    /**
     * Created lazily by getDefault, under the class lock.
     */
    private static TextureTopComponent instance;
    private static final String PREFERRED_ID = "TextureTopComponent";

    /**
     * Private, so instances come only through getDefault.
     */
    private TextureTopComponent() {
        super(PREFERRED_ID, NbBundle.getMessage(TextureTopComponent.class, "CTL_TextureTopComponent"),
                NbBundle.getMessage(TextureTopComponent.class, "HINT_TextureTopComponent"), new TextureRootNode());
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

    /**
     * Passes its id and getDefault, so the instance found or made is the same singleton.
     */
    public static synchronized TextureTopComponent findInstance() {
        return findInstance(PREFERRED_ID, TextureTopComponent.class, TextureTopComponent::getDefault);
    }

    /**
     * Returns what findOpened returns for this class.
     */
    public static TextureTopComponent getOpened() {
        return findOpened(TextureTopComponent.class);
    }
}
