/*
 * Pairs a Scene with a checked flag and serves as the element type of SceneExploreList's model.
 * The list's mouse listener toggles the flag and SceneExploreRender shows it as the checkbox
 * state. checked starts as false.
 */
package org.dalsatra.artgle.manage.scene;

import org.dalsatra.artgle.entities.Scene;

/**
 * scene cell render bean
 *
 */
public class SceneCellRenderBean {
    //scene property entity
    private Scene scene;

    private boolean checked;

    public SceneCellRenderBean(Scene scene) {
        this.scene = scene;
    }
    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }


    public Scene getScene() {
        return scene;
    }

    public void setScene(Scene scene) {
        this.scene = scene;
    }
}
