/*
 * Holds one scene of the remote catalog, parsed from JSON by fromJson, and turns it into a local
 * Scene record with constructScene. The type arrives only as a name, and constructScene resolves
 * it against the local scene types.
 */
package org.dalsatra.artgle.net.scene;

import java.util.List;

import org.codehaus.jettison.json.JSONObject;
import org.dalsatra.artgle.entities.Scene;
import org.dalsatra.artgle.entities.SceneType;
import org.dalsatra.artgle.network.JSONObjectWrapper;
import org.dalsatra.artgle.services.SceneTypeService;
import org.dalsatra.artgle.services.ServiceLocator;
import org.dalsatra.artgle.utils.NetworkUtil;
import org.hibernate.criterion.Restrictions;

/** A scene (a room picture) of the remote catalog. */
public class NetScene {

    private String number;
    private String name;
    /**
     * The scene type's name, not a local record; constructScene matches it by exact name.
     */
    private String type;
    private int width;
    private int height;
    /**
     * Read from JSON and copied to the local scene by constructScene. It has no getter.
     */
    private float step;
    private String provider;
    private String providerId;
    private String description;
    private String imagePath;
    private String abbrImagePath;

    public String getNumber() {
        return number;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getProvider() {
        return provider;
    }

    public String getProviderId() {
        return providerId;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return NetworkUtil.getImageUrl(imagePath);
    }

    /**
     * Works like getImageUrl but builds the URL from abbrImagePath.
     */
    public String getAbbrImageUrl() {
        return NetworkUtil.getImageUrl(abbrImagePath);
    }

    /**
     * Fills each field through JSONObjectWrapper from the JSON key of the same name. Width and
     * height are read as ints, and step as a float.
     */
    public static NetScene fromJson(JSONObject object) {
        JSONObjectWrapper wrapper = new JSONObjectWrapper(object);
        NetScene scene = new NetScene();
        scene.number = wrapper.getString("number");
        scene.name = wrapper.getString("name");
        scene.type = wrapper.getString("type");
        scene.width = wrapper.getInt("width");
        scene.height = wrapper.getInt("height");
        scene.step = wrapper.getFloat("step");
        scene.provider = wrapper.getString("provider");
        scene.providerId = wrapper.getString("providerId");
        scene.description = wrapper.getString("description");
        scene.imagePath = wrapper.getString("imagePath");
        scene.abbrImagePath = wrapper.getString("abbrImagePath");
        return scene;
    }

    /** A new scene record with this scene's number, name, size, description and the local type of its type's name. */
    public Scene constructScene() {
        Scene scene = new Scene();
        // Queries the local scene types whose name equals type exactly. With no match the scene
        // gets a null type, and with several matches the first one returned is used. For example,
        // a remote type "Living room" with no local type of that name leaves the type unset.
        List<SceneType> types = ServiceLocator.findService(SceneTypeService.class).findByCriteria(Restrictions.eq("name", type));
        scene.setType(types.isEmpty() ? null : types.get(0));
        // The provider, providerId and both image paths are not copied to the record.
        scene.setNumber(number);
        scene.setName(name);
        scene.setWidth(width);
        scene.setHeight(height);
        scene.setStep(step);
        scene.setDescription(description);
        return scene;
    }
}
