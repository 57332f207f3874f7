package org.dalsatra.ui.widget;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;

import org.netbeans.api.visual.widget.Scene;
import org.netbeans.api.visual.widget.Widget;

/**
 * A widget that draws an image over its whole client area. Its location is
 * the top left corner of the image; a border lies around it.
 */
abstract class BaseImageWidget extends Widget {

    private Image image;

    BaseImageWidget(String name, Scene scene, Image image) {
        super(scene);
        this.image = image;
        // A null or empty name gives no tool tip.
        if (name != null && !name.isEmpty()) {
            setToolTipText(name);
        }
    }

    public Image getImage() {
        return image;
    }

    /**
     * Only sets the image. Each subclass decides whether the size follows it.
     */
    void changeImage(Image image) {
        this.image = image;
    }

    /**
     * @return the image scaled to the size it is shown at now
     */
    public Image getResizedImage() {
        Rectangle area = getShownArea();
        // At least 1 pixel each way, because BufferedImage refuses zero or negative sizes.
        int width = Math.max(1, area.width);
        int height = Math.max(1, area.height);
        // A BufferedImage already at this size is returned itself, not copied, so changes to the
        // result change the widget's image.
        if (image instanceof BufferedImage
                && image.getWidth(null) == width && image.getHeight(null) == height) {
            return image;
        }
        // Transparency is kept only for a BufferedImage with alpha. Any other image is drawn onto
        // opaque RGB, where its transparent pixels turn black.
        boolean alpha = image instanceof BufferedImage && ((BufferedImage) image).getColorModel().hasAlpha();
        BufferedImage resized = new BufferedImage(width, height,
                alpha ? BufferedImage.TYPE_INT_ARGB : BufferedImage.TYPE_INT_RGB);
        Graphics2D g = resized.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.drawImage(image, 0, 0, width, height, null);
        g.dispose();
        return resized;
    }

    /**
     * Places the widget in the middle of the scene (of its preferred bounds
     * when set, else of the part of the view that shows).
     */
    public void center() {
        Scene scene = getScene();
        JComponent view = scene.getView();
        Rectangle area;
        // The scene's preferred bounds come first; then the visible part of the view; then the
        // preferred bounds again, as set or not.
        if (scene.isPreferredBoundsSet()) {
            area = scene.getPreferredBounds();
        } else if (view != null && !view.getVisibleRect().isEmpty()) {
            area = scene.convertViewToScene(view.getVisibleRect());
        } else {
            area = scene.getPreferredBounds();
        }
        Rectangle bounds = getPreferredBounds();
        // The preferred bounds may start away from the origin, for example at the border's
        // negative offset, so their x and y are taken off. For an area of 0,0,800,600 and bounds
        // of -8,-8,116,116, the location is 350,250.
        setPreferredLocation(new Point(
                area.x + (area.width - bounds.width) / 2 - bounds.x,
                area.y + (area.height - bounds.height) / 2 - bounds.y));
    }

    @Override
    protected Rectangle calculateClientArea() {
        if (image == null) {
            // Without an image the client area is empty, and the widget is only its border.
            return new Rectangle();
        }
        return new Rectangle(0, 0, image.getWidth(null), image.getHeight(null));
    }

    @Override
    protected void paintWidget() {
        if (image == null) {
            return;
        }
        Rectangle area = getShownArea();
        Graphics2D g = getGraphics();
        // The scene's interpolation hint is put back after drawing. If it had none, bilinear stays
        // set.
        Object hint = g.getRenderingHint(RenderingHints.KEY_INTERPOLATION);
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        // The image is stretched over the area, so the widget's size, not the image's, decides how
        // it is shown.
        g.drawImage(image, area.x, area.y, area.width, area.height, null);
        if (hint != null) {
            g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, hint);
        }
    }

    /** The client area; before the scene has laid the widget out, the preferred one. */
    private Rectangle getShownArea() {
        Rectangle bounds = getBounds();
        // getBounds() is null until the scene has laid the widget out.
        if (bounds != null) {
            return getClientArea();
        }
        bounds = getPreferredBounds();
        // Preferred bounds include the border. For bounds of 0,0,116,116 with an 8-pixel border,
        // the area is 8,8,100,100.
        Insets insets = getBorder().getInsets();
        return new Rectangle(bounds.x + insets.left, bounds.y + insets.top,
                bounds.width - insets.left - insets.right,
                bounds.height - insets.top - insets.bottom);
    }
}
