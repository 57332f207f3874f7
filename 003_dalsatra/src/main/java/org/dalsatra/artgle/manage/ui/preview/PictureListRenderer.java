/*
 * Draws each Picture cell as a NetBeans visual Scene view that holds a PictureListWidget with a
 * thumbnail and a caption of name and print size. Thumbnails are kept in a map per renderer. The
 * first render of a picture stores a placeholder and starts a SwingWorker that loads the image and
 * resizes it to 150 by 150. When the worker finishes it stores the thumbnail and repaints the
 * list, so the next render uses it.
 */
package org.dalsatra.artgle.manage.ui.preview;

import java.awt.Component;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.util.HashMap;
import java.util.Map;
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

public class PictureListRenderer implements ListCellRenderer {

    private ImageLoadService imageLoadService = ServiceLocator
	    .findService(ImageLoadService.class);

    public static final int PICTURE_WIDTH = 150;
    public static final int PICTURE_HEIGHT = 150;

    /**
     * Keyed by Picture in a HashMap, so lookups follow Picture's equals and hashCode. Entries are
     * only added or replaced.
     */
    private final Map<Picture, Image> imageCache = new HashMap<Picture, Image>();

    @Override
    public Component getListCellRendererComponent(final JList list,
	    Object value, // value to display
	    int index, // cell index
	    boolean isSelected, // is the cell selected
	    boolean cellHasFocus) // the list and the cell have the focus
    {

	// Any value that is not a Picture renders as null.
	if (!(value instanceof Picture)) {
	    return null;
	}

	// the picture to render
	final Picture picture = (Picture) value;

	Image scaledImage = imageCache.get(picture);
	if (scaledImage == null) {
	scaledImage = ImageUtil.emptyImage(NbBundle.getMessage(
		PictureListRenderer.class, "PictureListRenderer.noImage"));
	// The placeholder is stored before the worker starts. Renders of the same picture before the
	// worker finishes reuse it and start no second worker.
	imageCache.put(picture, scaledImage);

	SwingWorker worker = new SwingWorker() {

	    @Override
	    protected final Object doInBackground() {

		BufferedImage image = imageLoadService
			.loadPictureImage(picture);
		if (image != null) {
		    return ImageUtil
			    .resize(image, PICTURE_WIDTH, PICTURE_HEIGHT);
		} else {
		    // A missing image gets the same placeholder text that is shown while loading.
		    return ImageUtil.emptyImage(NbBundle.getMessage(
			    PictureListRenderer.class,
			    "PictureListRenderer.noImage"));
		}
	    }

	    @Override
	    protected void done() {
		try {
		    // done() runs on the event thread, where the thumbnail replaces the placeholder before
		    // the repaint.
		    imageCache.put(picture, (Image) get());
		    list.repaint();
		} catch (InterruptedException ex) {
		    Exceptions.printStackTrace(ex);
		} catch (ExecutionException ex) {
		    Exceptions.printStackTrace(ex);
		}
	    }
	};
	worker.execute();
	}

	StringBuilder tip = new StringBuilder();
	tip.append("    ").append(picture.getName()).append("     ")
		.append(picture.getPrintWidth()).append("×")
		.append(picture.getPrintHeight());

	// A new scene and widget are built on every call; only the image is cached.
	Scene defaultScene = new Scene();
	PictureListWidget pictureListWidget = new PictureListWidget(
		defaultScene, scaledImage, tip.toString());
	defaultScene.addChild(pictureListWidget);
	pictureListWidget.setBackground((isSelected ? list
		.getSelectionBackground() : list.getBackground()));
	return defaultScene.createView();
    }

}
