/*
 * Renders each Picture cell as a freshly built visual-library Scene containing a
 * PictureListWidget, which shows a thumbnail and a caption with the picture's name and print size.
 * Thumbnails come from a cache owned by each renderer instance. The first time a picture is seen,
 * a placeholder is cached and a SwingWorker loads the image through ImageLoadService and resizes
 * it to 150×150. When the worker finishes, it stores the result and repaints the list, so the next
 * render shows the real thumbnail. A value that is not a Picture yields null.
 */
package org.dalsatra.artgle.picture;

import java.awt.Component;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutionException;

import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.SwingWorker;

import org.dalsatra.artgle.entities.Picture;
import org.dalsatra.artgle.image.ImageLoadService;
import org.dalsatra.artgle.services.ServiceLocator;
import org.dalsatra.artgle.utils.ImageUtil;
import org.netbeans.api.visual.widget.Scene;
import org.openide.util.Exceptions;
import org.openide.util.NbBundle;

/**
 * List renderer for rendering space between pictures and images async.
 *
 */
public class PictureListRenderer implements ListCellRenderer {

    /**
     * The service is looked up once, when the renderer is constructed.
     */
    private ImageLoadService imageLoadService = ServiceLocator.findService(ImageLoadService.class);

    // Scaled images per picture, filled by background workers on the event thread
    private final Map<Picture, Image> imageCache = new WeakHashMap<Picture, Image>();

    public static final int PICTURE_WIDTH = 150;
    public static final int PICTURE_HEIGHT = 150;

    public PictureListRenderer() {
    }

    @Override
    public Component getListCellRendererComponent(JList list, Object value,
            int index, boolean isSelected, boolean cellHasFocus) {

        // get the Picture
        if (value instanceof Picture) {
            final Picture picture = (Picture) value;
            final JList targetList = list;

            // The placeholder is cached before the worker starts, so repaints during loading find
            // an entry and do not start a second worker. Because the keys are weak, an entry can
            // vanish once the Picture is no longer referenced elsewhere, and the next render then
            // loads it again.
            Image image = imageCache.get(picture);
            if (image == null) {
            image = ImageUtil.emptyImage(NbBundle.getMessage(PictureListRenderer.class, "PictureListRenderer.noImage"));
            imageCache.put(picture, image);
            // Scale the image in background thread
            SwingWorker sw = new SwingWorker() {
                @Override
                protected final Image doInBackground() {

                    BufferedImage image = imageLoadService.loadPictureImage(picture);
                    // A null result from the load service becomes the same no-image placeholder
                    // instead of a resized image.
                    if (image!=null) {
                    return ImageUtil.resize(image,
                            PICTURE_WIDTH, PICTURE_HEIGHT);
                    }
                    else
                        return ImageUtil.emptyImage(NbBundle.getMessage(PictureListRenderer.class, "PictureListRenderer.noImage"));
                }

                @Override
                protected void done() {
                    // done runs on the event thread; if the task failed, the exception is printed,
                    // the placeholder stays cached, and the list is still repainted.
                    try {
                        // Get the result of the background task
                        // (scaled image)
                        imageCache.put(picture, (Image) get());
                    } catch (InterruptedException ex) {
                        Exceptions.printStackTrace(ex);
                    } catch (ExecutionException ex) {
                        Exceptions.printStackTrace(ex);
                    }
                    targetList.repaint();
                }
            };
            // Start the background thread
            sw.execute();
            }

            StringBuilder sb = new StringBuilder();
            // For a picture named Rose with print size 30 by 40, the caption is four spaces,
            // "Rose", five spaces, then "30×40".
            sb.append("    ").append(picture.getName()).append("     ").append(picture.getPrintWidth()).append("\u00d7").append(picture.getPrintHeight());
            // create Scene 

            Scene scene = new Scene();
            // A new Scene and widget are built on every call; the returned view is only used to
            // paint this one cell.
            final PictureListWidget widget = new PictureListWidget(scene, image, sb.toString());
            scene.addChild(widget);
            widget.setBackground(isSelected ? list.getSelectionBackground() : list.getBackground());

            return scene.createView();
        } else {
            return null;
        }
    }
}
