package org.dalsatra.ui.widget;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import org.netbeans.api.visual.action.ActionFactory;
import org.netbeans.api.visual.border.BorderFactory;
import org.netbeans.api.visual.widget.Scene;
import org.netbeans.api.visual.widget.Widget;

/**
 * A see-through selection frame the user moves and resizes over an image to
 * choose a part of it. Its border is 8 pixels wide; the chosen part is the
 * area inside the border, whose top left corner is the widget's location.
 */
public class TransparenceWidget extends Widget {

    private static final int BORDER = 8;
    /**
     * Mostly transparent white, so the image under the frame stays visible.
     */
    private static final Color FILL = new Color(255, 255, 255, 60);
    private static final Color EDGE = new Color(0, 0, 160);

    public TransparenceWidget(Scene scene) {
        super(scene);
        setBorder(BorderFactory.createResizeBorder(BORDER, EDGE, false));
        // Resize comes before move, so a drag on the border resizes and a drag inside moves.
        getActions().addAction(ActionFactory.createResizeAction());
        getActions().addAction(ActionFactory.createMoveAction());
    }

    @Override
    protected void paintWidget() {
        Rectangle area = getClientArea();
        Graphics2D g = getGraphics();
        g.setColor(FILL);
        g.fill(area);
        g.setColor(EDGE);
        // Width and height minus 1 keep the line inside the area, because drawRect covers width +
        // 1 pixels.
        g.drawRect(area.x, area.y, area.width - 1, area.height - 1);
    }
}
