package org.dalsatra.artgle.scene;

import org.netbeans.api.visual.widget.LayerWidget;
import org.netbeans.api.visual.widget.Scene;
import org.netbeans.api.visual.widget.Widget;

/**
 * The scene of a scene window: the room picture in the background layer,
 * the decorated pictures hung on it in the main layer.
 */
public class ShowScene extends Scene {

    private LayerWidget backgroundLayer = new LayerWidget(this);
    private LayerWidget mainLayer = new LayerWidget(this);

    public ShowScene() {
        // The background is added first so it is painted under the main layer. The other order
        // would cover the hung pictures with the room picture.
        addChild(backgroundLayer);
        addChild(mainLayer);
    }

    /**
     * Widgets go only to the main layer; the background is reached through getBackgroundLayer.
     */
    public void addWidget(Widget widget) {
        mainLayer.addChild(widget);
    }

    public void removeWidget(Widget widget) {
        mainLayer.removeChild(widget);
    }

    public LayerWidget getBackgroundLayer() {
        return backgroundLayer;
    }
}
