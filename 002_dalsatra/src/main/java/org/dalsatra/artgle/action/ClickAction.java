package org.dalsatra.artgle.action;

import org.dalsatra.artgle.scene.SceneShowTopComponent;
import org.netbeans.api.visual.action.WidgetAction;
import org.netbeans.api.visual.widget.Widget;

/**
 * Makes the picture clicked on a scene the current one of its scene window;
 * the click goes on to the move and resize actions.
 */
public class ClickAction extends WidgetAction.Adapter {

    private SceneShowTopComponent sceneShowTopComponent;

    public ClickAction(SceneShowTopComponent sceneShowTopComponent) {
        this.sceneShowTopComponent = sceneShowTopComponent;
    }

    @Override
    public State mousePressed(Widget widget, WidgetMouseEvent event) {
        sceneShowTopComponent.setCurrentWidget(widget);
        // REJECTED passes the same press on to the next actions, so one click both selects a
        // picture and starts a move or resize.
        return State.REJECTED;
    }
}
