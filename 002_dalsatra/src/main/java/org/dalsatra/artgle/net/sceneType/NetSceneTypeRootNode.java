/*
 * Forms the top node of the scene-type tree, whose children are the scene types loaded by
 * SceneTypeChildren. It offers two actions: reloading those children, and listing every scene on
 * the server in the film strip. The same film strip is handed to the children, so the type nodes
 * and this node all fill one strip. Listing follows the same steps as a type node's download: a
 * connectivity check, a SwingWorker that fetches and converts the scenes, and a wait dialog that
 * done() disposes before the images are set.
 */
package org.dalsatra.artgle.net.sceneType;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JOptionPane;
import javax.swing.SwingWorker;

import org.codehaus.jettison.json.JSONArray;
import org.dalsatra.artgle.encode.MacBean;
import org.dalsatra.artgle.net.picture.NetPictureDialog;
import org.dalsatra.artgle.net.scene.NetScene;
import org.dalsatra.artgle.net.scene.NetSceneImageSourceService;
import org.dalsatra.artgle.network.JsonContext;
import org.dalsatra.artgle.network.SceneRetriever;
import org.dalsatra.artgle.utils.NetworkUtil;
import org.dalsatra.ui.JWaitDialog;
import org.jdesktop.swingx.FilmStrip;
import org.openide.nodes.AbstractNode;
import org.openide.util.Exceptions;
import org.openide.util.NbBundle;

public class NetSceneTypeRootNode extends AbstractNode {

    FilmStrip filmStrip;

    public NetSceneTypeRootNode(FilmStrip _filmStrip) {
        // The children are built before the field below is set, so they get the film strip through
        // their own constructor.
        super(new SceneTypeChildren(_filmStrip));
        String name = NbBundle.getMessage(NetSceneTypeRootNode.class, "NetSceneTypeRootNode.name");
        this.setName(name);
        this.setDisplayName(name);
        this.setIconBaseWithExtension("/icon/tree.png");
        filmStrip = _filmStrip;
    }

    public void refreshData() {
        // The cast holds because the constructor always supplies a SceneTypeChildren.
        SceneTypeChildren children = (SceneTypeChildren) this.getChildren();
        children.refreshNodes();
    }

    @Override
    public Action[] getActions(boolean context) {

        // Refresh comes first in the context menu, while the preferred action, for example on
        // double click, is the listing.
        return new Action[]{new RefreshAction(), new ListScenesAction()};
    }

    @Override
    public Action getPreferredAction() {
        return new ListScenesAction();
    }

    private class RefreshAction extends AbstractAction {

        public RefreshAction(){
            putValue(Action.NAME, NbBundle.getMessage(NetSceneTypeRootNode.class, "NetSceneTypeRootNode.refresh"));
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            refreshData();
        }
    }

    /**
     * Lists the scenes of all types, unlike the per-type download in NetSceneTypeNode.
     */
    class ListScenesAction extends AbstractAction {

        public ListScenesAction(){
            putValue(Action.NAME, NbBundle.getMessage(NetSceneTypeRootNode.class, "NetSceneTypeRootNode.listScenes"));
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            if(!NetworkUtil.canConnectToServer()){
                JOptionPane.showMessageDialog(null, NbBundle.getMessage(NetPictureDialog.class, "canNotConnectServer"));
                return;
            }
            final JWaitDialog dialog = new JWaitDialog();
            dialog.setMessage(NbBundle.getMessage(NetPictureDialog.class, "NetPictureDialog.waitDialog.txt"));
            new SwingWorker(){

                @Override
                protected final Object doInBackground() throws Exception {
                    JsonContext context = new JsonContext(MacBean.getMac());
                    // getScenes takes no type id, so the result spans every scene type.
                    JSONArray array = new SceneRetriever(context).getScenes();
                    List<NetScene> scenes = new ArrayList<NetScene>();
                    for (int index = 0; index < array.length(); index++) {
                        scenes.add(NetScene.fromJson(array.getJSONObject(index)));
                    }
                    return NetSceneImageSourceService.create(scenes);
                }

                @Override
                protected final void done() {
                    dialog.dispose();
                    List imageSources = null;
                    try {
                        imageSources = (List) get();
                    } catch (InterruptedException ex) {
                        Exceptions.printStackTrace(ex);
                    } catch (ExecutionException ex) {
                        Exceptions.printStackTrace(ex);
                    }
                    // A failed or interrupted fetch leaves imageSources null, so the strip is left
                    // as it was rather than cleared.
                    if(imageSources!=null){
                        filmStrip.setImages(imageSources);
                    }

                }

            }.execute();

            // Shown only after execute(), so the worker is already running when the dialog
            // appears.
            dialog.setVisible(true);
        }

    }

}
