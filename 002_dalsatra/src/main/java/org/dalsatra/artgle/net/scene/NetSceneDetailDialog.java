/*
 * Shows one scene of the remote catalog in a detail dialog and lets it be imported. The
 * constructor fills four labelled rows and the image. importItem opens a scene edit dialog built
 * from the remote scene, with the same locally downloaded image file.
 */
package org.dalsatra.artgle.net.scene;

import org.dalsatra.artgle.manage.ui.EditSceneDialog;
import org.dalsatra.artgle.net.NetDetailDialog;

/** The detail of a scene of the remote catalog, from where it is imported into the shop's data. */
public class NetSceneDetailDialog extends NetDetailDialog {

    private final NetScene netScene;

    public NetSceneDetailDialog(NetScene scene) {
        // Each row pairs a label key with its value. The size row joins width and height with " x
        // ".
        super(scene.getName(), scene.getDescription(), new String[][]{
            {"number", scene.getNumber()},
            {"type", scene.getType()},
            {"size", scene.getWidth() + " x " + scene.getHeight()},
            {"provider", scene.getProvider()}
        });
        // Kept so that importItem can build the local scene and find its image file later.
        netScene = scene;
        // The local download file and the remote URL both come from the scene's number and are
        // handed to showImage together.
        showImage(imageResourceService.getDownloadSceneImageFile(scene.getNumber()), scene.getImageUrl());
    }

    @Override
    protected void importItem() {
        EditSceneDialog dialog = new EditSceneDialog(null, netScene.constructScene(), true);
        // The file is derived from the scene number, as in the constructor, so the edit dialog
        // gets the same file that was passed to showImage.
        dialog.setFile(imageResourceService.getDownloadSceneImageFile(netScene.getNumber()));
        dialog.setVisible(true);
    }
}
