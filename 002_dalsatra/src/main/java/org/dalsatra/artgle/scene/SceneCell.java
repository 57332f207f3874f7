/*
 * Holds a scene's name, image and display size together with the ResizableImageWidget that shows
 * it, and pushes image changes and computed sizes to that widget. setSceneSize scales the widget
 * to the scene's proportions and records the padded size, while setPerfectPreferredSize sizes the
 * widget from the image alone.
 */
package org.dalsatra.artgle.scene;

import org.dalsatra.artgle.entities.Scene;
import org.dalsatra.artgle.utils.ImageUtil;

public class SceneCell {

    private String name;
    private java.awt.Image image;
    private java.awt.Dimension dimension;
    private org.dalsatra.ui.widget.ResizableImageWidget widget;

    public SceneCell(String name, java.awt.Image awt, org.dalsatra.ui.widget.ResizableImageWidget imageWidget) {
        this.name = name;
        this.image = awt;
        // This is a snapshot of the widget's preferred size at construction; later changes to the
        // widget do not update it.
        dimension = imageWidget.getPreferredSize();
        this.widget = imageWidget;
    }

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name the name to set
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return the dimension
     */
    public java.awt.Dimension getDimension() {
        return dimension;
    }

    /**
     * @param dimension the dimension to set
     */
    public void setDimension(java.awt.Dimension dimension) {
        this.dimension = dimension;
    }

    /**
     * @return the image
     */
    public java.awt.Image getImage() {
        return image;
    }

    /**
     * @param image the image to set
     */
    public void setImage(java.awt.Image image) {
        this.image = image;
        // With a null widget, only the field is updated.
        if (widget != null) {
            widget.setImage(image);
            widget.revalidate();

        }

    }

    /**
     * @return the widget
     */
    public org.dalsatra.ui.widget.ResizableImageWidget getWidget() {
        return widget;
    }

    /**
     * @param widget the widget to set
     */
    public void setWidget(org.dalsatra.ui.widget.ResizableImageWidget widget) {
        this.widget = widget;
    }

    final void setPerfectPreferredSize(int prefixWidth, int prefixHeight) {
        // Fits the image into a 300×300 area. The image must be a BufferedImage, and the dimension
        // field is left unchanged.
        int[] wh = ImageUtil.getPerfectArea((java.awt.image.BufferedImage) image, 300, 300);
        java.awt.Dimension d = new java.awt.Dimension(wh[0], wh[1]);
        widget.setPreferredSize(d);
    }

    final void setSceneSize(Scene scene, java.awt.Image previewImage, float previewWidth) {
        float actualWidth = scene.getHeight();

        // Example: a preview height of 600, a scene height of 300 and a previewWidth of 50 give a
        // height of 100; a 400×200 image then gets a width of 200 and a 216×116 dimension.
        int height = (int) (previewImage.getHeight(null) / actualWidth * previewWidth);
        int width = (int) ((float) this.image.getWidth(null) * height / this.image.getHeight(null));

        // 16 pixels of padding around the widget
        dimension = new java.awt.Dimension(width + 16, height + 16);
        widget.setPreferredSize(dimension);
        
    }

}
