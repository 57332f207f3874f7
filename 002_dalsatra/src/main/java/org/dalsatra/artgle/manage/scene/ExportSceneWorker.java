/*
 * Background task that writes the dialog's scenes into a jar at the chosen path while keeping the
 * dialog from being closed. doInBackground replaces any existing target file, locks the dialog,
 * and runs exportScene. exportScene stages each scene's picture and a scene.json array in the
 * workspace temp directory, jars that directory into the target, and removes it. done then unlocks
 * the dialog and shows the outcome.
 */
package org.dalsatra.artgle.manage.scene;

import java.io.File;
import java.io.IOException;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.SwingWorker;

import org.apache.commons.io.FileUtils;
import org.codehaus.jettison.json.JSONArray;
import org.dalsatra.artgle.entities.Scene;
import org.dalsatra.artgle.image.ImageResourceService;
import org.dalsatra.artgle.services.ServiceLocator;
import org.dalsatra.artgle.utils.JarUtil;
import org.dalsatra.artgle.utils.WorkspaceUtil;
import org.openide.util.NbBundle;

public class ExportSceneWorker extends SwingWorker<String, Object> {

    private ExportSceneDialog dialog;

    public ExportSceneWorker(ExportSceneDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public String doInBackground() {
        String target = dialog.getPath();
        File file = new File(target);
        // Any existing file at the target is replaced with an empty one; an IOException here is
        // ignored and the export still proceeds.
        try {
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
        } catch (IOException e) {
        }
        JLabel progressLabel = dialog.getProgressLabel();
        progressLabel.setText(NbBundle.getMessage(ExportSceneWorker.class, "ExportDataNotClose"));
        dialog.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        dialog.getBeginExportBtn().setEnabled(false);
        dialog.getCloseBtn().setEnabled(false);
        exportScene(progressLabel, target);
        return NbBundle.getMessage(ExportSceneWorker.class, "ExportDataFinish");
    }

    @Override
    protected void done() {
        try {
            dialog.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
            dialog.getBeginExportBtn().setEnabled(true);
            dialog.getCloseBtn().setEnabled(true);
            dialog.getProgressLabel().setText(this.get());
        } catch (Exception e) {
            dialog.getProgressLabel().setText(e.getMessage());
        }
    }
    private ImageResourceService imageResourceService = ServiceLocator.findService(ImageResourceService.class);

    /**
     * The images and scene.json must be in the temp directory before it is jarred, and the
     * directory is deleted only afterwards. An IOException aborts as a RuntimeException before the
     * deletion runs. With no scenes, scene.json holds [].
     */
    private void exportScene(JLabel label, String target) {
        label.setText(NbBundle.getMessage(ExportSceneWorker.class, "ExportStart"));
        WorkspaceUtil workspaceUtil = WorkspaceUtil.getInstance();
        File tempPath = workspaceUtil.getTempDir();
        JSONArray scenesArray = new JSONArray();
        for (Scene scene : dialog.getScenes()) {
            scenesArray.put(scene.toJSON());
            File sourceImage = imageResourceService.getScenePictureFile(scene);
            try {
                FileUtils.copyFileToDirectory(sourceImage, tempPath);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }

        try {
            File characterFile = new File(tempPath, "scene.json");
            characterFile.createNewFile();
            FileUtils.writeStringToFile(characterFile, scenesArray.toString());
        } catch (IOException e) {
            throw new RuntimeException(e);
        }

        JarUtil.jar(tempPath, new File(target), tempPath.getAbsolutePath(), true);

        FileUtils.deleteQuietly(tempPath);
        label.setText(NbBundle.getMessage(ExportSceneWorker.class, "ExportEnd"));
    }
}
