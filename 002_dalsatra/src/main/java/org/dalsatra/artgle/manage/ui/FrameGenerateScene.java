package org.dalsatra.artgle.manage.ui;

import org.netbeans.api.visual.widget.LayerWidget;
import org.netbeans.api.visual.widget.Scene;
import org.netbeans.api.visual.widget.Widget;

/**
 * The scene of the frame generate dialog: the frame image in the background layer, the
 * selection (the part cut out as the frame's corner) above it in the main layer.
 */
public class FrameGenerateScene extends Scene {

    private LayerWidget backgroundLayer = new LayerWidget(this);
    private LayerWidget mainLayer = new LayerWidget(this);

    public FrameGenerateScene() {
        addChild(backgroundLayer);
        addChild(mainLayer);
    }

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
