package org.dalsatra.ui.widget;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Image;

import org.netbeans.api.visual.action.ActionFactory;
import org.netbeans.api.visual.border.BorderFactory;
import org.netbeans.api.visual.widget.Scene;

/**
 * An image the user moves with the mouse and resizes by the handles of its
 * border (8 pixels on each side); the image fills the widget.
 */
public class ResizableImageWidget extends BaseImageWidget {

    /**
     * Also used to turn an image size into a widget size: 200 by 100 becomes 216 by 116.
     */
    static final int BORDER = 8;

    public ResizableImageWidget(String name, Scene scene, Image image) {
        super(name, scene, image);
        setBorder(BorderFactory.createResizeBorder(BORDER, Color.GRAY, false));
        // Resize comes before move, so a drag on the border resizes and a drag inside moves.
        getActions().addAction(ActionFactory.createResizeAction());
        getActions().addAction(ActionFactory.createMoveAction());
    }

    /**
     * Shows another image in the place and size of the old one.
     */
    public void setImage(Image image) {
        // The preferred bounds are kept, so the new image is stretched to the old size.
        changeImage(image);
        revalidate();
    }

    /**
     * Shows another image at the given size (border not counted).
     */
    public void setImage(Image image, int width, int height) {
        changeImage(image);
        setPreferredBounds(null);
        // The border is added on each side so the client area is exactly width by height.
        setPreferredSize(new Dimension(width + 2 * BORDER, height + 2 * BORDER));
        revalidate();
    }
}
