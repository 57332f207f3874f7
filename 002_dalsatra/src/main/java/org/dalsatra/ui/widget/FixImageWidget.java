package org.dalsatra.ui.widget;

import java.awt.Image;

import org.netbeans.api.visual.widget.Scene;

/**
 * An image the user cannot move or resize; the program may size it through
 * its preferred bounds, the image then fills them.
 */
public class FixImageWidget extends BaseImageWidget {

    public FixImageWidget(String name, Scene scene, Image image) {
        super(name, scene, image);
    }

    /**
     * Shows another image, at its own size.
     */
    public void setImage(Image image) {
        changeImage(image);
        // Dropping the preferred bounds lets the new image's own size size the widget again.
        setPreferredBounds(null);
        revalidate();
    }
}
