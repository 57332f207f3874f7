/*
 * Shows one scene type as a leaf in the tree and, when it is activated, loads that type's scenes
 * from the server into the shared film strip. The type is put into the node's lookup and also kept
 * in a field, and its id drives the query. The download first checks that the server can be
 * reached. It then fetches the scene list off the event thread in a SwingWorker, while a wait
 * dialog is shown. The worker turns the list into image sources, and done() hands them to the film
 * strip.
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
import org.dalsatra.artgle.network.SceneTypeRetriever;
import org.dalsatra.artgle.utils.NetworkUtil;
import org.dalsatra.ui.JWaitDialog;
import org.jdesktop.swingx.FilmStrip;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.util.Exceptions;
import org.openide.util.NbBundle;
import org.openide.util.lookup.Lookups;

public class NetSceneTypeNode extends AbstractNode {

    /**
     * Passed in by SceneTypeChildren, so all type nodes under one root write into the same film
     * strip.
     */
    FilmStrip filmStrip;
    NetSceneType sceneType;

    NetSceneTypeNode(NetSceneType _type, FilmStrip _filmStrip) {
        super(Children.LEAF,Lookups.singleton(_type));
        setName(_type.getName());
        setDisplayName(_type.getName());
        setIconBaseWithExtension("/icon/tree.png");
        filmStrip = _filmStrip;
        sceneType = _type;

    }

    @Override
    public Action[] getActions(boolean context) {
        // The context menu holds only the download, which is also the preferred action, for
        // example on double click; each call creates a new action object.
        return new Action[]{getPreferredAction()};
    }

    @Override
    public Action getPreferredAction() {
        return new DownloadAction();
    }

    public void refreshData() {

    }

    class DownloadAction extends AbstractAction{

        @Override
        public void actionPerformed(ActionEvent arg0) {
            // If the server is unreachable, the method returns before any dialog or worker is
            // created.
            if(!NetworkUtil.canConnectToServer()){
                JOptionPane.showMessageDialog(null, NbBundle.getMessage(NetPictureDialog.class, "canNotConnectServer"));
                return;
            }
            final JWaitDialog dialog = new JWaitDialog();
            dialog.setMessage(NbBundle.getMessage(NetPictureDialog.class, "NetPictureDialog.waitDialog.txt"));
            // The worker is started before the dialog is shown, so the request runs while the
            // dialog is up; the dialog is disposed in done() on the event thread.
            new SwingWorker(){

                @Override
                protected final Object doInBackground() throws Exception {
                    JsonContext context = new JsonContext(MacBean.getMac());
                    // Only the scenes of this node's type are requested, keyed by its id.
                    JSONArray array = new SceneTypeRetriever(context).findScenesByTypeId(sceneType.getId());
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
                    // get() rethrows a failure from doInBackground as ExecutionException; it is
                    // logged and imageSources stays null, so the film strip keeps its current
                    // images.
                    try {
                        imageSources = (List) get();
                    } catch (InterruptedException ex) {
                        Exceptions.printStackTrace(ex);
                    } catch (ExecutionException ex) {
                        Exceptions.printStackTrace(ex);
                    }
                    if(imageSources!=null){
                        filmStrip.setImages(imageSources);
                    }

                }

            }.execute();

            dialog.setVisible(true);
        }
        
    }

}
