/*
 * Holds a picture record received as JSON and turns it into the local Picture entity. fromJson
 * reads each field from a JSONObject by key, constructPiccture then copies the catalogue and
 * pricing fields into a new Picture, and getAbbrImageUrl and getImageUrl prepend a fixed host to
 * the stored relative paths. Apart from those three steps the class is a plain holder of getters
 * and setters with no shared state.
 */
package org.dalsatra.artgle.net;

import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;
import org.dalsatra.artgle.entities.Picture;
import org.openide.util.Exceptions;

public class NetPicture{

    /**
     * The wrapper Long leaves the id null until it is set; fromJson fills it from the JSON long
     * value.
     */
    private Long id;
    private String name;
    private String number;
    private int printHeight;
    private int printWidth;
    /**
     * Click and download counters start at zero when an object is built directly; fromJson
     * overwrites both from the JSON.
     */
    private int clickCount = 0;
    private int downloadCount = 0;
    private String artist;
    private String provider;
    private String description;
    private String makeMethod;
    private String catalog;
    /**
     * Height, width, relative path and size of the abbr image; the path is joined to the host in
     * getAbbrImageUrl.
     */
    private int abbrImageHeight;
    private int abbrImageWidth;
    private String abbrImagePath;
    private double abbrImageSize;
    private int imageHeight;
    private int imageWidth;
    /**
     * Relative path of the full image, joined to the host in getImageUrl.
     */
    private String imagePath;
    private double imageSize;
    /**
     * Both prices are float; fromJson narrows the JSON doubles into them and constructPiccture
     * passes them on to Picture.
     */
    private float marketPrice;
    private float wholesalePrice;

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

    /**
     * Every key read here is required, because the getters used throw JSONException when a key is
     * absent or its value cannot be converted to the requested type.
     */
    public static NetPicture fromJson(JSONObject jsonObject) {
        NetPicture picture = null;
        try {
            // The object exists before the first read, so a JSONException part way through returns
            // a non-null picture holding only the fields set before the failing key.
            picture = new NetPicture();
            picture.setId(jsonObject.getLong("id"));
            picture.setNumber(jsonObject.getString("number"));
            picture.setName(jsonObject.getString("name"));
            picture.setArtist(jsonObject.getString("artist"));
            picture.setCatalog(jsonObject.getString("catalog"));
            picture.setClickCount(jsonObject.getInt("clickCount"));
            picture.setDescription(jsonObject.getString("description"));
            picture.setDownloadCount(jsonObject.getInt("downloadCount"));
            picture.setAbbrImageHeight(jsonObject.getInt("abbrImageHeight"));
            picture.setAbbrImagePath(jsonObject.getString("abbrImagePath"));
            picture.setAbbrImageSize(jsonObject.getDouble("abbrImageSize"));
            picture.setAbbrImageWidth(jsonObject.getInt("abbrImageWidth"));
            picture.setImageHeight(jsonObject.getInt("imageHeight"));
            picture.setImagePath(jsonObject.getString("imagePath"));
            picture.setImageSize(jsonObject.getDouble("imageSize"));
            picture.setImageWidth(jsonObject.getInt("imageWidth"));
            picture.setMakeMethod(jsonObject.getString("makeMethod"));
            // Narrowing cast: a value such as 1234567.89 read as double becomes 1234567.875 as a
            // float.
            picture.setMarketPrice((float) jsonObject.getDouble("marketPrice"));
            picture.setPrintHeight(jsonObject.getInt("printHeight"));
            picture.setPrintWidth(jsonObject.getInt("printWidth"));
            picture.setProvider(jsonObject.getString("provider"));
            picture.setWholesalePrice((float) jsonObject.getDouble("wholesalePrice"));
        } catch (JSONException ex) {
            // The exception is logged through the platform's Exceptions utility instead of being
            // rethrown, so a JSON failure does not reach the caller.
            Exceptions.printStackTrace(ex);
        }
        return picture;
    }

    /**
     * Creates a new Picture with number, name, print height and width and the two prices; the id,
     * artist, image data and counters are not copied.
     */
    public Picture constructPiccture() {
        Picture pic = new Picture();
        pic.setNumber(number);
        pic.setName(name);
        pic.setPrintHeight(printHeight);
        pic.setPrintWidth(printWidth);
        pic.setMarketPrice(marketPrice);
        pic.setWholesalePrice(wholesalePrice);
        return pic;
    }

    public String getAbbrImageUrl() {
        // No separator is inserted, so the host text is followed directly by abbrImagePath, and a
        // null path appends the text null.
        return "http://www.gallery-host.example" + abbrImagePath;
    }
    
    public String getImageUrl() {
        // Same joining rule as getAbbrImageUrl, applied to the full image path.
        return "http://www.gallery-host.example" + imagePath;
    }
}
