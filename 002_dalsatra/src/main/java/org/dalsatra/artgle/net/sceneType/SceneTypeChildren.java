/*
 * Supplies the scene-type nodes under the root node. Each key is a NetSceneType, and createNodes
 * wraps it in a NetSceneTypeNode that shares the film strip. The keys start as a single
 * placeholder and are replaced by the list a SwingWorker fetches from the server. The load is
 * started on construction, again in addNotify, and on each refresh.
 */
package org.dalsatra.artgle.net.sceneType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ExecutionException;

import javax.swing.SwingWorker;

import org.codehaus.jettison.json.JSONArray;
import org.dalsatra.artgle.encode.MacBean;
import org.dalsatra.artgle.network.JsonContext;
import org.dalsatra.artgle.network.SceneTypeRetriever;
import org.jdesktop.swingx.FilmStrip;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.util.Exceptions;
import org.openide.util.NbBundle;

/**
 * NetSceneType does not override equals, so every parsed object is a distinct key, even when two
 * of them share an id.
 */
class SceneTypeChildren extends Children.Keys<NetSceneType> {
        private FilmStrip filmStrip;

    SceneTypeChildren(FilmStrip _filmStrip) {
        // placeholder key shown until the scene types have been loaded
        List<NetSceneType> loading = new ArrayList<NetSceneType>(1);
        // The placeholder has only a name; its id and description stay null.
        NetSceneType obj = new NetSceneType();
        obj.setName(NbBundle.getMessage(SceneTypeChildren.class,"NetSceneTypesNode.loading"));
        loading.add(obj);
        setKeys(loading);

        // The load is started here and again in addNotify, so the server may be queried twice
        // before the first display.
        loadSceneTypes();
        filmStrip = _filmStrip;
    }

    private void loadSceneTypes() {
        SwingWorker worker = new SwingWorker() {

            @Override
            protected final Object doInBackground() throws Exception {
                JsonContext context = new JsonContext(MacBean.getMac());
                JSONArray array = new SceneTypeRetriever(context).findAll();
                List<NetSceneType> sceneTypes = new ArrayList<NetSceneType>();
                for (int index = 0; index < array.length(); index++) {
                    sceneTypes.add(NetSceneType.fromJson(array.getJSONObject(index)));
                }
                return sceneTypes;
            }

            @Override
            protected final void done() {
                try {
                    // setKeys runs in done() on the event thread and replaces the placeholder; on
                    // failure the previous keys, possibly still the placeholder, remain.
                    SceneTypeChildren.this.setKeys((Collection) get());
                } catch (InterruptedException ex) {
                    Exceptions.printStackTrace(ex);
                } catch (ExecutionException ex) {
                    Exceptions.printStackTrace(ex);
                }
            }
        };
        worker.execute();
    }

    @Override
    protected void addNotify() {
        loadSceneTypes();
    }

    public final void refreshNodes(){
        // The load is asynchronous, so the loop below reaches the nodes for the current keys, not
        // for the keys about to arrive.
        loadSceneTypes();
        for(Node n : getNodes()){
            // The cast holds because createNodes only makes NetSceneTypeNode instances.
            NetSceneTypeNode node = (NetSceneTypeNode) n;
            node.refreshData();
        }
    }

    @Override
    protected Node[] createNodes(NetSceneType key) {
        NetSceneType type = key;
        NetSceneTypeNode node = new NetSceneTypeNode(type,filmStrip);
        return new Node[]{node};
    }

    

}
