/*
 * Holds one mat of the remote catalog as parsed from JSON by fromJson. It offers its fields to the
 * detail dialog and turns itself into a local Mat record with constructMat.
 */
package org.dalsatra.artgle.net.mat;

import org.codehaus.jettison.json.JSONObject;
import org.dalsatra.artgle.entities.Mat;
import org.dalsatra.artgle.network.JSONObjectWrapper;
import org.dalsatra.artgle.utils.NetworkUtil;

/** A mat of the remote catalog. */
public class NetMat {

    private String number;
    private String name;
    private String texture;
    private String provider;
    private String providerId;
    private String description;
    private String imagePath;
    private float basePrice;
    private float marketPrice;
    private float wholesalePrice;

    public String getNumber() {
        return number;
    }

    public String getName() {
        return name;
    }

    public String getTexture() {
        return texture;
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

    public float getBasePrice() {
        return basePrice;
    }

    public float getMarketPrice() {
        return marketPrice;
    }

    public float getWholesalePrice() {
        return wholesalePrice;
    }

    /**
     * Builds the URL from imagePath through NetworkUtil.getImageUrl on each call.
     */
    public String getImageUrl() {
        return NetworkUtil.getImageUrl(imagePath);
    }

    /**
     * Fills every field through JSONObjectWrapper from the key of the same name; the values are
     * not validated.
     */
    public static NetMat fromJson(JSONObject object) {
        JSONObjectWrapper wrapper = new JSONObjectWrapper(object);
        NetMat mat = new NetMat();
        mat.number = wrapper.getString("number");
        mat.name = wrapper.getString("name");
        mat.texture = wrapper.getString("texture");
        mat.provider = wrapper.getString("provider");
        mat.providerId = wrapper.getString("providerId");
        mat.description = wrapper.getString("description");
        mat.imagePath = wrapper.getString("imagePath");
        mat.basePrice = wrapper.getFloat("basePrice");
        mat.marketPrice = wrapper.getFloat("marketPrice");
        mat.wholesalePrice = wrapper.getFloat("wholesalePrice");
        return mat;
    }

    /** A new mat record with this mat's number, name and prices. */
    public Mat constructMat() {
        // Copies only the number, the name and the three prices. Texture, provider, providerId,
        // description and the image are not copied. basePrice goes into the preferential price, so
        // a catalog base price of 12.5 becomes the record's preferential price of 12.5.
        Mat mat = new Mat();
        mat.setNumber(number);
        mat.setName(name);
        mat.setPreferentialPrice(basePrice);
        mat.setMarketPrice(marketPrice);
        mat.setWholesalePrice(wholesalePrice);
        return mat;
    }
}
