/*
 * Builds the rows of a read-only scene detail view and hands them, with the scene name as title,
 * to DetailDialog.
 */
package org.dalsatra.artgle.scene;

import org.dalsatra.artgle.entities.Scene;
import org.dalsatra.ui.DetailDialog;

/**
 * Shows the detail of one scene.
 */
public class SceneDetailDialog extends DetailDialog {

    public SceneDetailDialog(Scene scene) {
        // Each row pairs a key with a value. A scene without a type shows null, and size joins
        // width and height, e.g. "800 × 600".
        super(scene.getName(), new Object[][]{
            {"name", scene.getName()},
            {"number", scene.getNumber()},
            {"type", scene.getType() == null ? null : scene.getType().getName()},
            {"size", scene.getWidth() + " \u00d7 " + scene.getHeight()},
            {"description", scene.getDescription()}
        });
    }
}
