/*
 * Adds a picture and its base price to a decoration setup. It builds a number code from the
 * picture, frame and mat numbers, and totals the price by scaling the picture price with the size
 * percent and adding the frame, mat and glass prices, which were already scaled when set.
 */
package org.dalsatra.artgle.image;

import org.dalsatra.artgle.entities.Picture;
import org.dalsatra.artgle.utils.FormatUtil;

public class DecoratePictureContent extends DecorateContent {

    private Picture picture;
    private float picturePrice;

    public Picture getPicture() {
        return picture;
    }

    public void setPicture(Picture picture) {
        this.picture = picture;
    }

    public float getPicturePrice() {
        return picturePrice;
    }

    public void setPicturePrice(float picturePrice) {
        this.picturePrice = picturePrice;
    }

    /**
     * Sets only the picture and its path; frame and mat stay null, so the instance getDefault()
     * returns true.
     */
    public static DecoratePictureContent getDefault(Picture picture) {
        DecoratePictureContent content = new DecoratePictureContent();
        content.setPicture(picture);
        content.setPath(picture.getPath());
        return content;
    }

    /**
     * Needs a picture set; the frame number, then the mat number, are appended only when present.
     */
    public String getNumber() {
        StringBuilder sb = new StringBuilder(picture.getNumber());
        if (frame != null) {
            sb.append(frame.getNumber());
        }
        if (matContent != null) {
            sb.append(matContent.getNumber());
        }

        return sb.toString();
    }

    /**
     * Joins the picture, mat and frame ids in that order, each only when present.
     */
    @Override
    public String getId() {
        String str = null;
        if (picture != null) {
            str += picture.getId();
        }
        if (matContent != null) {
            str += matContent.getId();
        }
        if (frame != null) {
            str += frame.getId();
        }
        return str;
    }

    /**
     * Manual price is not included. Example: picture price 100, percent 2, frame 30, mat 20, glass
     * 10 gives 200 + 60 = 260 before FormatUtil formats it.
     */
    @Override
    public float getTotalPrice() {
        float total = getPicturePrice();

        if (size != null) {
            total *= size.getPercent();
        }
        total += getFramePrice() + getMatPrice() + getGlassPrice();
        return FormatUtil.formatNumberToFloat(total);
    }
}
