/*
 * Holds one scene type as sent by the server: an id, a name and a description. fromJson builds one
 * from a JSON object, and SceneTypeChildren uses it to turn each element of the fetched array into
 * a tree key.
 */
package org.dalsatra.artgle.net.sceneType;

import org.codehaus.jettison.json.JSONObject;
import org.dalsatra.artgle.network.JSONObjectWrapper;

public class NetSceneType {

    private String id;
    private String name;
    private String description;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public static NetSceneType fromJson(JSONObject json) {
        NetSceneType obj = null;
        JSONObjectWrapper wrapper = new JSONObjectWrapper(json);
        obj = new NetSceneType();
        // Each of the three fields is read by its key through JSONObjectWrapper, and no other keys
        // of the object are consulted.
        obj.setId(wrapper.getString("id"));
        obj.setName(wrapper.getString("name"));
        obj.setDescription(wrapper.getString("description"));
        return obj;
    }

}
