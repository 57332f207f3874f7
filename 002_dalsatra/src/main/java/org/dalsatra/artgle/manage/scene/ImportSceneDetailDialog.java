/*
 * Fills the import detail dialog with an imported scene's fields and its image <number>.jpg from
 * the import folder, and titles it with the scene's name.
 */
package org.dalsatra.artgle.manage.scene;

import java.io.File;

import org.dalsatra.artgle.manage.ImportDetailDialog;
import org.dalsatra.artgle.net.scene.NetScene;

/** The detail of an imported scene. */
public class ImportSceneDetailDialog extends ImportDetailDialog {

    public ImportSceneDetailDialog(NetScene netScene, String dir) {
        super(netScene.getName());
        addRow("ImportSceneDetailDialog.name", netScene.getName());
        addRow("ImportSceneDetailDialog.number", netScene.getNumber());
        addRow("ImportSceneDetailDialog.type", netScene.getType());
        // Width and height share one row, so 300 and 200 show as 300 x 200.
        addRow("ImportSceneDetailDialog.size", netScene.getWidth() + " x " + netScene.getHeight());
        addRow("ImportSceneDetailDialog.provider", netScene.getProvider());
        addRow("ImportSceneDetailDialog.description", netScene.getDescription());
        initComponents(new File(dir, netScene.getNumber() + ".jpg"));
    }
}
