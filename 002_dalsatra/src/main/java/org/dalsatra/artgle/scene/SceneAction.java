package org.dalsatra.artgle.scene;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.dalsatra.artgle.decorate.DecorateTopComponent;
import org.dalsatra.artgle.image.ImageScaler;
import org.dalsatra.artgle.services.ServiceLocator;

/**
 * Opens a new scene window with the decorated picture of a decorate window;
 * the room is then chosen from the scene list.
 */
public final class SceneAction implements ActionListener {

    private ImageScaler imageScaler = ServiceLocator.findService(ImageScaler.class);
    private DecorateTopComponent decorateTopComponent;

    public SceneAction(DecorateTopComponent decorateTopComponent) {
        this.decorateTopComponent = decorateTopComponent;
    }

    public void actionPerformed(ActionEvent e) {
        // Element 1 of the size of the decorated picture content becomes the scene window's
        // height, as a float.
        float height = Float.valueOf(imageScaler.getSize(decorateTopComponent.getDecoratePictureContent())[1]);
        SceneShowTopComponent sceneShowTopComponent = new SceneShowTopComponent(decorateTopComponent.getPicture().getName(),
                decorateTopComponent.getDecorateImage(), height);
        // Opened first, so that requestActive has a window in the window system to activate.
        sceneShowTopComponent.open();
        sceneShowTopComponent.requestActive();
    }
}
