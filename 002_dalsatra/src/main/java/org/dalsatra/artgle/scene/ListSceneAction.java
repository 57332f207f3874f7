/*
 * Toolbar action that opens and activates the scene explorer, then loads every scene through
 * SceneService on a SwingWorker while a wait dialog is shown. listScenes instead pushes a given
 * list into the explorer synchronously, with no dialog.
 */
package org.dalsatra.artgle.scene;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.SwingWorker;

import org.dalsatra.artgle.entities.Scene;
import org.dalsatra.artgle.services.SceneService;
import org.dalsatra.artgle.services.ServiceLocator;
import org.dalsatra.ui.JWaitDialog;
import org.openide.util.ImageUtilities;
import org.openide.util.NbBundle;
import org.openide.util.actions.Presenter;

public final class ListSceneAction implements ActionListener, Presenter.Toolbar {

    public org.dalsatra.ui.ToolBarButton toolBarButton = new org.dalsatra.ui.ToolBarButton(
            this,
            NbBundle.getMessage(ListSceneAction.class, "CTL_ListSceneAction"),
            new ImageIcon(ImageUtilities.loadImage("icon/scene.png", true)));

    @Override
    public final void actionPerformed(ActionEvent ex) {

        final SceneExplorerTopComponent sceneExplorer = SceneExplorerTopComponent.findInstance();
        sceneExplorer.open();
        sceneExplorer.requestActive();

        final JWaitDialog waitDialog = new JWaitDialog();
        SwingWorker worker = new SwingWorker() {

            @Override
            protected Object doInBackground() {
                // This runs on the worker thread, so findAll and setScenes are called off the
                // event thread.
                SceneService sceneService =
                        ServiceLocator.findService(SceneService.class);

                List<Scene> scenes = sceneService.findAll();
                sceneExplorer.setScenes(scenes);
                return null;
            }

            @Override
            protected void done() {
                // done() runs on the event thread after doInBackground finishes, including when it
                // throws, so the dialog is closed either way.
                waitDialog.dispose();
            }
        };
        // The worker is started before the dialog is made visible, so loading is already under way
        // whatever setVisible does.
        worker.execute();
        waitDialog.setMessage(NbBundle.getMessage(ListSceneAction.class, "waitDialog.txt"));
        waitDialog.setVisible(true);
    }

    @Override
    public final Component getToolbarPresenter() {
        return toolBarButton;
    }

    public final void listScenes(List<Scene> scenes) {

        // Here the scenes are set before open(), the reverse of the order in actionPerformed.
        SceneExplorerTopComponent sceneExplorer = SceneExplorerTopComponent.findInstance();
        sceneExplorer.setScenes(scenes);
        sceneExplorer.open();
        sceneExplorer.requestActive();
    }
}
