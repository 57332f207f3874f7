/*
 * Builds a scene whose only direct child is a main layer, which in turn holds a background layer
 * and a center layer. The scene registers itself as its own listener, so each validation pass ends
 * in sceneValidated, which lays out the center layer's children. Widgets added through
 * addCenterWidget keep the automatic centering. The first call to addWidget switches centering off
 * for the whole center layer, and no method here switches it back on.
 */
package org.dalsatra.artgle.image.editor;

import java.awt.Point;
import java.awt.Rectangle;
import java.util.Iterator;
import java.util.List;

import org.netbeans.api.visual.widget.LayerWidget;
import org.netbeans.api.visual.widget.Scene;
import org.netbeans.api.visual.widget.Widget;

/**
 * This scene contains a background layer widget on the bottom, and a 
 * center layer widget on the top. While auto placement is on, every
 * visible child of the center layer is placed in the center of the
 * scene's client area.
 */
public class EditImageScene extends Scene
        implements Scene.SceneListener {
    
    private LayerWidget centerLayer;
    private LayerWidget backgroundLayer;
    private LayerWidget mainLayer;
    /**
     * Cleared only by addWidget; once false, sceneValidated leaves every center-layer child where
     * the layer itself puts it.
     */
    private boolean autoPlace = true;        
    
    public EditImageScene() {
        super();
        centerLayer = new LayerWidget(this);
        backgroundLayer = new LayerWidget(this);
        mainLayer = new LayerWidget(this);
        addChild(mainLayer);
        mainLayer.addChild(backgroundLayer);
        mainLayer.addChild(centerLayer);
        // Without this registration sceneValidated would never run and no child would be centered.
        addSceneListener(this);
    } 
    
    public void addCenterWidget(Widget widget) {
        centerLayer.addChild(widget);
        centerLayer.revalidate();
    }
    
    public void addWidget(Widget widget) {        
        centerLayer.addChild(widget);
        centerLayer.revalidate();
        // This also stops centering widgets added earlier through addCenterWidget, not just this
        // one.
        autoPlace = false;
    }
    
    public void removeWidget(Widget widget) {
        centerLayer.removeChild(widget);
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
        // Skips placement unless validation has completed and auto placement is still on.
        if(!isValidated() || !autoPlace) return;
        Widget widget;
        Rectangle clientArea = getClientArea();
        List<Widget> children = centerLayer.getChildren();
        for (Iterator<Widget> iterator = children.iterator(); iterator.hasNext();) {
            if((widget = iterator.next()).isVisible()){
                Rectangle preferredBounds = widget.getPreferredBounds();
                // Example: a client area of 800x600 and a preferred size of 200x100 give location
                // (300, 250); a widget larger than the area gets negative coordinates.
                widget.resolveBounds(
                        new Point((clientArea.width - preferredBounds.width)/2, 
                        (clientArea.height - preferredBounds.height)/2), 
                        preferredBounds);
            }
            else {
                // Hidden children get empty bounds at the client area's origin, so they take up no
                // space.
                widget.resolveBounds(clientArea.getLocation(), new Rectangle());
            }
        }
    }
    
    public LayerWidget getBackgroundLayer() {
        return backgroundLayer;
    }
}
