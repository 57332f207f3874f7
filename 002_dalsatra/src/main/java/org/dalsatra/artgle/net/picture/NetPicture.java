/*
 * Holds one picture record as received over the network and turns it into other forms. fromJson
 * fills a new instance from a JSONObject, reading each field through JSONObjectWrapper under a key
 * that matches the field name. constructPiccture copies part of that data into a Picture entity.
 * getAbbrImageUrl and getImageUrl build URLs from the two stored image paths through NetworkUtil.
 * The methods share only the instance fields, so any of them can be called once the fields are
 * set.
 */
package org.dalsatra.artgle.net.picture;

import org.codehaus.jettison.json.JSONObject;
import org.dalsatra.artgle.entities.Picture;
import org.dalsatra.artgle.network.JSONObjectWrapper;
import org.dalsatra.artgle.utils.NetworkUtil;

public class NetPicture {

    /**
     * Boxed Long, so it stays null until set, while the other numeric fields are primitives that
     * start at zero.
     */
    private Long id;

    private String name;

    private String number;

    private int printHeight;

    private int printWidth;

    /**
     * The explicit zero matches Java's default for int; fromJson overwrites both counters with
     * whatever the wrapper returns for their keys.
     */
    private int clickCount = 0;

    private int downloadCount = 0;

    private String artist;

    private String artistId;

    private String provider;

    private String providerId;

    private String description;

    private String makeMethod;

    private String catalog;

    /**
     * The abbr fields describe a second, separate image from the image fields that follow; each
     * group has its own path, which feeds getAbbrImageUrl or getImageUrl.
     */
    private int abbrImageHeight;

    private int abbrImageWidth;

    private String abbrImagePath;

    private double abbrImageSize;

    private int imageHeight;

    private int imageWidth;

    private String imagePath;

    private double imageSize;

    /**
     * Prices are kept as float; fromJson reads them as double and narrows them, so digits beyond
     * float precision are dropped, e.g. 12.345678901 is stored as about 12.345679.
     */
    private float marketPrice;

    private float wholesalePrice;

    /**
     * constructPiccture copies basePrice into the Picture's preferential price, not into a field
     * of the same name.
     */
    private float basePrice;

    public int getAbbrImageHeight() {
        return abbrImageHeight;
    }

    public void setAbbrImageHeight(int abbrImageHeight) {
        this.abbrImageHeight = abbrImageHeight;
    }

    public String getAbbrImagePath() {
        return abbrImagePath;
    }

    public void setAbbrImagePath(String abbrImagePath) {
        this.abbrImagePath = abbrImagePath;
    }

    public double getAbbrImageSize() {
        return abbrImageSize;
    }

    public void setAbbrImageSize(double abbrImageSize) {
        this.abbrImageSize = abbrImageSize;
    }

    public int getAbbrImageWidth() {
        return abbrImageWidth;
    }

    public void setAbbrImageWidth(int abbrImageWidth) {
        this.abbrImageWidth = abbrImageWidth;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public String getCatalog() {
        return catalog;
    }

    public void setCatalog(String catalog) {
        this.catalog = catalog;
    }

    public int getClickCount() {
        return clickCount;
    }

    public void setClickCount(int clickCount) {
        this.clickCount = clickCount;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getDownloadCount() {
        return downloadCount;
    }

    public void setDownloadCount(int downloadCount) {
        this.downloadCount = downloadCount;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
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

    public int getImageWidth() {
        return imageWidth;
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public String getMakeMethod() {
        return makeMethod;
    }

    public void setMakeMethod(String makeMethod) {
        this.makeMethod = makeMethod;
    }

    public float getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(float marketPrice) {
        this.marketPrice = marketPrice;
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

    public int getPrintHeight() {
        return printHeight;
    }

    public void setPrintHeight(int printHeight) {
        this.printHeight = printHeight;
    }

    public int getPrintWidth() {
        return printWidth;
    }

    public void setPrintWidth(int printWidth) {
        this.printWidth = printWidth;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public float getWholesalePrice() {
        return wholesalePrice;
    }

    public void setWholesalePrice(float wholesalePrice) {
        this.wholesalePrice = wholesalePrice;
    }

    public String getArtistId() {
        return artistId;
    }

    public void setArtistId(String artistId) {
        this.artistId = artistId;
    }

    public String getProviderId() {
        return providerId;
    }

    public void setProviderId(String providerId) {
        this.providerId = providerId;
    }

    /**
     * Always returns a new instance. The JSONObject is passed straight to the wrapper without a
     * null check here, and the result for an absent key is whatever the wrapper's getters return.
     * The setter calls do not depend on each other, so their order does not matter.
     */
    public static NetPicture fromJson(JSONObject jsonObject) {
        NetPicture netPicture;
        JSONObjectWrapper wrapper = new JSONObjectWrapper(jsonObject);
        netPicture = new NetPicture();
        // Key strings must match the sender's field names exactly; a misspelled key is not
        // detected here and simply yields the wrapper's result for a missing key.
        netPicture.setId(wrapper.getLong("id"));
        netPicture.setNumber(wrapper.getString("number"));
        netPicture.setName(wrapper.getString("name"));
        netPicture.setArtist(wrapper.getString("artist"));
        netPicture.setArtistId(wrapper.getString("artistId"));
        netPicture.setCatalog(wrapper.getString("catalog"));
        netPicture.setClickCount(wrapper.getInt("clickCount"));
        netPicture.setDescription(wrapper.getString("description"));
        netPicture.setDownloadCount(wrapper.getInt("downloadCount"));
        netPicture.setAbbrImageHeight(wrapper.getInt("abbrImageHeight"));
        netPicture.setAbbrImagePath(wrapper.getString("abbrImagePath"));
        netPicture.setAbbrImageSize(wrapper.getDouble("abbrImageSize"));
        netPicture.setAbbrImageWidth(wrapper.getInt("abbrImageWidth"));
        netPicture.setImageHeight(wrapper.getInt("imageHeight"));
        netPicture.setImagePath(wrapper.getString("imagePath"));
        netPicture.setImageSize(wrapper.getDouble("imageSize"));
        netPicture.setImageWidth(wrapper.getInt("imageWidth"));
        netPicture.setMakeMethod(wrapper.getString("makeMethod"));
        // The JSON value is read as a double and cast to float, the same narrowing used for the
        // wholesale and base prices below.
        netPicture.setMarketPrice((float)wrapper.getDouble("marketPrice"));
        netPicture.setPrintHeight(wrapper.getInt("printHeight"));
        netPicture.setPrintWidth(wrapper.getInt("printWidth"));
        netPicture.setProvider(wrapper.getString("provider"));
        netPicture.setProviderId(wrapper.getString("providerId"));
        netPicture.setWholesalePrice((float)wrapper.getDouble("wholesalePrice"));
        netPicture.setBasePrice((float)wrapper.getDouble("basePrice"));
        return netPicture;
    }

    /**
     * Builds a new Picture on each call from number, name, the two print dimensions and three
     * prices. The id, artist, provider, catalog, counters and image data are not carried over.
     * basePrice becomes the preferential price, while market and wholesale prices keep their
     * names.
     */
    public Picture constructPiccture() {
        Picture pic = new Picture();
        pic.setNumber(this.number);
        pic.setName(this.name);
        pic.setPrintHeight(this.printHeight);
        pic.setPrintWidth(this.printWidth);
        pic.setPreferentialPrice(this.basePrice);
        pic.setMarketPrice(this.marketPrice);
        pic.setWholesalePrice(this.wholesalePrice);
        return pic;
    }

    /**
     * The URL is derived on each call from abbrImagePath through NetworkUtil and is not stored, so
     * it reflects the current path; a path never set is passed on as null.
     */
    public String getAbbrImageUrl() {
        return NetworkUtil.getImageUrl(this.abbrImagePath);
    }

    /**
     * Works the same way as getAbbrImageUrl but uses the full imagePath.
     */
    public String getImageUrl() {
        return NetworkUtil.getImageUrl(this.imagePath);
    }

    /**
     * Read by constructPiccture's counterpart callers as the base price; the same value also
     * reaches Picture as its preferential price.
     */
    public float getBasePrice() {
        return basePrice;
    }

    public void setBasePrice(float basePrice) {
        this.basePrice = basePrice;
    }
}
