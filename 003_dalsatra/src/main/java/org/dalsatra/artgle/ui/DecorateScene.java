/*
 * A widget scene with a background layer under a center layer. After each validation it places
 * every visible widget of the center layer in the middle of the client area.
 */
package org.dalsatra.artgle.ui;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.List;

import org.netbeans.api.visual.widget.LayerWidget;
import org.netbeans.api.visual.widget.Scene;
import org.netbeans.api.visual.widget.Widget;

public class DecorateScene extends Scene implements Scene.SceneListener {

    private LayerWidget centerLayer = new LayerWidget(this);
    private LayerWidget backgroundLayer = new LayerWidget(this);

    public DecorateScene() {
        // The background layer is added first so it is painted beneath the center layer.
        addChild(backgroundLayer);
        addChild(centerLayer);
        addSceneListener(this);
    }

    public void addCenterWidget(Widget widget) {
        centerLayer.addChild(widget);
        centerLayer.revalidate();
    }

    @Override
    public void sceneRepaint() {
    }

    @Override
    public void sceneValidating() {
    }

    @Override
    public void sceneValidated() {
        if (isValidated()) {
            Rectangle rectangle = getClientArea();
            List<Widget> childs = centerLayer.getChildren();
            for (Widget child : childs) {
                if (child.isVisible()) {
                    Rectangle bounds = child.getPreferredBounds();
                    // For example, an 800 by 600 area and a 200 by 100 widget give the location
                    // (300, 250).
                    child.resolveBounds(new Point((rectangle.width - bounds.width) / 2, (rectangle.height - bounds.height) / 2), bounds);
                } else {
                    // A hidden widget gets an empty rectangle at the origin of the client area.
                    child.resolveBounds(rectangle.getLocation(),
                                        new Rectangle());
                }
            }
        }
    }

    public LayerWidget getBackgroundLayer() {
        return backgroundLayer;
    }
}
