/*
 * Holds one frame record as delivered over the network. fromJson builds it by reading each field
 * by key through a JSONObjectWrapper, and constructFrame copies part of it into a new Frame
 * entity. The four URL getters turn the stored relative image paths into full URLs through
 * NetworkUtil.getImageUrl each time they are called. Image heights and widths are never read from
 * JSON here, so they stay 0 unless a caller sets them.
 */
package org.dalsatra.artgle.net.frame;

import org.codehaus.jettison.json.JSONObject;
import org.dalsatra.artgle.entities.Frame;
import org.dalsatra.artgle.network.JSONObjectWrapper;
import org.dalsatra.artgle.utils.NetworkUtil;

/**
 * A plain mutable bean: setters store values as given, with no checks on range, null or
 * consistency between fields.
 */
public class NetFrame {
    private String name;
    private String number;
    private float width;
    private float height;
    private float innerWidth;
    private String material;
    private String provider;
    private String providerId;
    private String description;

    /**
     * These three fields (image height, width and path) plus the size below describe the main
     * image. Height and width are filled only through their setters, never by fromJson.
     */
    private int imageHeight;
    private int imageWidth;
    private String imagePath;
    /**
     * Declared as double, but fromJson fills it from getInt, so a parsed record always carries a
     * whole number here.
     */
    private double imageSize;

    /**
     * The corner, horizontal and vertical images each repeat the main image's four fields: height,
     * width, path and size. fromJson reads only the path and size of each.
     */
    private int cornerImageHeight;
    private int cornerImageWidth;
    private String cornerImagePath;
    private double cornerImageSize;
    private int horizontalImageHeight;
    private int horizontalImageWidth;
    private String horizontalImagePath;
    private double horizontalImageSize;
    private int verticalImageHeight;
    private int verticalImageWidth;
    private String verticalImagePath;
    private double verticalImageSize;


    /**
     * Prices are kept as float. fromJson narrows them from double, so a value such as 19.99 is
     * stored as the nearest float, about 19.9899998.
     */
    private float marketPrice;
    private float basePrice;
    private float wholesalePrice;
    /**
     * Starts as true only for objects built with new. fromJson always overwrites it with whatever
     * the wrapper returns for the "shadowEnable" key.
     */
    private boolean shadowEnable=true;
    private String style;
    /**
     * Shadow offsets in whole units per side. constructFrame passes all four to Frame unchanged.
     */
    private int leftShadow;
    private int rightShadow;
    private int bottomShadow;
    private int topShadow;

    public float getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(float marketPrice) {
        this.marketPrice = marketPrice;
    }

    public float getBasePrice() {
        return basePrice;
    }

    public void setBasePrice(float basePrice) {
        this.basePrice = basePrice;
    }

    public float getWholesalePrice() {
        return wholesalePrice;
    }

    public void setWholesalePrice(float wholesalePrice) {
        this.wholesalePrice = wholesalePrice;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public double getImageSize() {
        return imageSize;
    }

    public void setImageSize(double imageSize) {
        this.imageSize = imageSize;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setInnerWidth(float innerWidth) {
        this.innerWidth = innerWidth;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public boolean isShadowEnable() {
        return shadowEnable;
    }

    public void setShadowEnable(boolean shadowEnable) {
        this.shadowEnable = shadowEnable;
    }

    public int getLeftShadow() {
        return leftShadow;
    }

    public void setLeftShadow(int leftShadow) {
        this.leftShadow = leftShadow;
    }

    public int getRightShadow() {
        return rightShadow;
    }

    public void setRightShadow(int rightShadow) {
        this.rightShadow = rightShadow;
    }

    public int getBottomShadow() {
        return bottomShadow;
    }

    public void setBottomShadow(int bottomShadow) {
        this.bottomShadow = bottomShadow;
    }

    public int getTopShadow() {
        return topShadow;
    }

    public void setTopShadow(int topShadow) {
        this.topShadow = topShadow;
    }

    public int getCornerImageHeight() {
        return cornerImageHeight;
    }

    public void setCornerImageHeight(int cornerImageHeight) {
        this.cornerImageHeight = cornerImageHeight;
    }

    public int getCornerImageWidth() {
        return cornerImageWidth;
    }

    public void setCornerImageWidth(int cornerImageWidth) {
        this.cornerImageWidth = cornerImageWidth;
    }

    public String getCornerImagePath() {
        return cornerImagePath;
    }

    public void setCornerImagePath(String cornerImagePath) {
        this.cornerImagePath = cornerImagePath;
    }

    public double getCornerImageSize() {
        return cornerImageSize;
    }

    public void setCornerImageSize(double cornerImageSize) {
        this.cornerImageSize = cornerImageSize;
    }

    public int getHorizontalImageHeight() {
        return horizontalImageHeight;
    }

    public void setHorizontalImageHeight(int horizontalImageHeight) {
        this.horizontalImageHeight = horizontalImageHeight;
    }

    public int getHorizontalImageWidth() {
        return horizontalImageWidth;
    }

    public void setHorizontalImageWidth(int horizontalImageWidth) {
        this.horizontalImageWidth = horizontalImageWidth;
    }

    public String getHorizontalImagePath() {
        return horizontalImagePath;
    }

    public void setHorizontalImagePath(String horizontalImagePath) {
        this.horizontalImagePath = horizontalImagePath;
    }

    public double getHorizontalImageSize() {
        return horizontalImageSize;
    }

    public void setHorizontalImageSize(double horizontalImageSize) {
        this.horizontalImageSize = horizontalImageSize;
    }

    public int getVerticalImageHeight() {
        return verticalImageHeight;
    }

    public void setVerticalImageHeight(int verticalImageHeight) {
        this.verticalImageHeight = verticalImageHeight;
    }

    public int getVerticalImageWidth() {
        return verticalImageWidth;
    }

    public void setVerticalImageWidth(int verticalImageWidth) {
        this.verticalImageWidth = verticalImageWidth;
    }

    public String getVerticalImagePath() {
        return verticalImagePath;
    }

    public void setVerticalImagePath(String verticalImagePath) {
        this.verticalImagePath = verticalImagePath;
    }

    public double getVerticalImageSize() {
        return verticalImageSize;
    }

    public void setVerticalImageSize(double verticalImageSize) {
        this.verticalImageSize = verticalImageSize;
    }

    public String getMaterial() {
        return material;
    }

    public void setMaterial(String material) {
        this.material = material;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public String getProviderId() {
        return providerId;
    }

    public void setProviderId(String providerId) {
        this.providerId = providerId;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getDescription() {
        return description;
    }

    public float getHeight() {
        return height;
    }

    public float getInnerWidth() {
        return innerWidth;
    }

    /**
     * Returns a fixed constant. No field of this class holds it and no method here reads it, so
     * changing it affects only callers of this static method.
     */
    public static long getSerialVersionUID() {
        return 4282716487705396839L;
    }

    public float getWidth() {
        return width;
    }

    /**
     * Always returns a fresh instance. The initial null is replaced before any read, so the result
     * is never null. Each key is read independently, so the order of the calls below does not
     * matter. What a missing or mistyped key yields is decided by JSONObjectWrapper.
     */
    public static NetFrame fromJson(JSONObject object) {
        NetFrame result = null;
        JSONObjectWrapper wrapper = new JSONObjectWrapper(object);
        result = new NetFrame();
        result.setNumber(wrapper.getString("number"));
        result.setName(wrapper.getString("name"));
        result.setWidth(wrapper.getFloat("width"));
        result.setHeight(wrapper.getFloat("height"));
        // innerWidth is a separate key from width. The two are stored side by side with no
        // relation checked between them.
        result.setInnerWidth(wrapper.getFloat("innerWidth"));
        result.setMaterial(wrapper.getString("material"));
        result.setStyle(wrapper.getString("style"));
        result.setProvider(wrapper.getString("provider"));
        result.setProviderId(wrapper.getString("providerId"));
        result.setDescription(wrapper.getString("description"));

        result.setImagePath(wrapper.getString("imagePath"));
        // The size is read as an int and widened to double by the setter. A fractional size in the
        // JSON therefore does not keep its fraction through this path.
        result.setImageSize(wrapper.getInt("imageSize"));

        // Only path and size are read for the three part images. Their height and width setters
        // are not called.
        result.setCornerImagePath(wrapper.getString("cornerImagePath"));
        result.setCornerImageSize(wrapper.getInt("cornerImageSize"));
        result.setHorizontalImagePath(wrapper.getString("horizontalImagePath"));
        result.setHorizontalImageSize(wrapper.getInt("horizontalImageSize"));
        result.setVerticalImagePath(wrapper.getString("verticalImagePath"));
        result.setVerticalImageSize(wrapper.getInt("verticalImageSize"));

        // Called after construction, so it replaces the default of true for every parsed record.
        result.setShadowEnable(wrapper.getBoolean("shadowEnable"));

        // The four shadow offsets are read as int.
        result.setLeftShadow(wrapper.getInt("leftShadow"));
        result.setRightShadow(wrapper.getInt("rightShadow"));
        result.setBottomShadow(wrapper.getInt("bottomShadow"));
        result.setTopShadow(wrapper.getInt("topShadow"));
        // Prices use getDouble and then a cast, so each loses precision beyond float range and
        // digits.
        result.setBasePrice((float) wrapper.getDouble("basePrice"));
        result.setMarketPrice((float) wrapper.getDouble("marketPrice"));
        result.setWholesalePrice((float) wrapper.getDouble("wholesalePrice"));
        return result;
    }

    /**
     * Creates a new Frame on each call; later changes to this object do not reach a Frame built
     * earlier. Material, style, provider, providerId and all image fields are not copied, so the
     * Frame carries only identity, description, size, shadow and price data.
     */
    public Frame constructFrame() {
        Frame frame = new Frame();
        frame.setNumber(number);
        frame.setName(name);
        frame.setDescription(description);
        frame.setHeight(height);
        frame.setWidth(width);
        frame.setInnerWidth(innerWidth);
        frame.setShadowEnable(shadowEnable);
        frame.setLeftShadow(leftShadow);
        frame.setRightShadow(rightShadow);
        frame.setTopShadow(topShadow);
        frame.setBottomShadow(bottomShadow);
        // basePrice is stored into the Frame's preferential price; no setBasePrice is called on
        // Frame.
        frame.setPreferentialPrice(basePrice);
        frame.setMarketPrice(marketPrice);
        frame.setWholesalePrice(wholesalePrice);
        return frame;
    }

    /**
     * Computed from the current path on every call rather than cached, so a later
     * setCornerImagePath changes the result. What a null path produces depends on
     * NetworkUtil.getImageUrl.
     */
    public String getCornerImageUrl() {
        return NetworkUtil.getImageUrl(cornerImagePath);
    }

    public String getHorizontalImageUrl() {
        return NetworkUtil.getImageUrl(horizontalImagePath);
    }

    public String getVerticalImageUrl() {
        return NetworkUtil.getImageUrl(verticalImagePath);
    }

    /**
     * Same resolution as the three part-image URLs, applied to the main image path.
     */
    public String getImageUrl() {
        return NetworkUtil.getImageUrl(imagePath);
    }
}
