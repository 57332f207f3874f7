/*
 * Holds the pixel-level form of up to five mats, each as a ready image with an integer width and
 * height, plus a mat factor. Unlike MatContent, it fires no events and defines no equality. Its
 * total width and height add the sizes only of the slots that hold an image, in slot order from
 * first to fifth. So an image slot is the switch that decides whether its stored size counts.
 */
package org.dalsatra.artgle.image;

import java.awt.image.BufferedImage;

public class MatImageContent {
    /**
     * Any of these may be null, and a null image removes that slot's size from getWidth and
     * getHeight.
     */
    private BufferedImage firstMatImage;
    private BufferedImage secondMatImage;
    private BufferedImage thirdMatImage;
    private BufferedImage fourthMatImage;
    private BufferedImage fifthMatImage;
    /**
     * Only stored and returned here; no calculation in this class uses it.
     */
    private float matFactor;
    /**
     * Whole-pixel sizes, unlike the float sizes in MatContent, and each is kept even while its
     * slot has no image.
     */
    private int firstMatWidth;
    private int firstMatHeight;
    private int secondMatWidth;
    private int secondMatHeight;
    private int thirdMatWidth;
    private int thirdMatHeight;
    private int fourthMatWidth;
    private int fourthMatHeight;
    private int fifthMatWidth;
    private int fifthMatHeight;

    public int getFifthMatHeight() {
        return fifthMatHeight;
    }

    public void setFifthMatHeight(int fifthMatHeight) {
        this.fifthMatHeight = fifthMatHeight;
    }

    public BufferedImage getFifthMatImage() {
        return fifthMatImage;
    }

    public void setFifthMatImage(BufferedImage fifthMatImage) {
        this.fifthMatImage = fifthMatImage;
    }

    public int getFifthMatWidth() {
        return fifthMatWidth;
    }

    public void setFifthMatWidth(int fifthMatWidth) {
        this.fifthMatWidth = fifthMatWidth;
    }

    public int getFirstMatHeight() {
        return firstMatHeight;
    }

    public void setFirstMatHeight(int firstMatHeight) {
        this.firstMatHeight = firstMatHeight;
    }

    public int getFirstMatWidth() {
        return firstMatWidth;
    }

    public void setFirstMatWidth(int firstMatWidth) {
        this.firstMatWidth = firstMatWidth;
    }

    public int getFourthMatHeight() {
        return fourthMatHeight;
    }

    public void setFourthMatHeight(int fourthMatHeight) {
        this.fourthMatHeight = fourthMatHeight;
    }

    public BufferedImage getFourthMatImage() {
        return fourthMatImage;
    }

    public void setFourthMatImage(BufferedImage fourthMatImage) {
        this.fourthMatImage = fourthMatImage;
    }

    public int getFourthMatWidth() {
        return fourthMatWidth;
    }

    public void setFourthMatWidth(int fourthMatWidth) {
        this.fourthMatWidth = fourthMatWidth;
    }

    public float getMatFactor() {
        return matFactor;
    }

    public void setMatFactor(float matFactor) {
        this.matFactor = matFactor;
    }

    public int getSecondMatHeight() {
        return secondMatHeight;
    }

    public void setSecondMatHeight(int secondMatHeight) {
        this.secondMatHeight = secondMatHeight;
    }

    public int getSecondMatWidth() {
        return secondMatWidth;
    }

    public void setSecondMatWidth(int secondMatWidth) {
        this.secondMatWidth = secondMatWidth;
    }

    public int getThirdMatHeight() {
        return thirdMatHeight;
    }

    public void setThirdMatHeight(int thirdMatHeight) {
        this.thirdMatHeight = thirdMatHeight;
    }

    public int getThirdMatWidth() {
        return thirdMatWidth;
    }

    public void setThirdMatWidth(int thirdMatWidth) {
        this.thirdMatWidth = thirdMatWidth;
    }

    public BufferedImage getFirstMatImage() {
        return firstMatImage;
    }

    public void setFirstMatImage(BufferedImage firstMatImage) {
        this.firstMatImage = firstMatImage;
    }

    public BufferedImage getSecondMatImage() {
        return secondMatImage;
    }

    public void setSecondMatImage(BufferedImage secondMatImage) {
        this.secondMatImage = secondMatImage;
    }

    public BufferedImage getThirdMatImage() {
        return thirdMatImage;
    }

    public void setThirdMatImage(BufferedImage thirdMatImage) {
        this.thirdMatImage = thirdMatImage;
    }

    /**
     * Adds the widths of the slots that hold an image. For example, a first image with width 40,
     * no second image with width 25 stored, and a third image with width 30 give 70, because the
     * 25 is skipped. With no images the result is 0.
     */
    public int getWidth() {
        int result = 0;
        if (firstMatImage != null) {
            result += firstMatWidth;
        }

        if (secondMatImage != null) {
            result += secondMatWidth;
        }

        if (thirdMatImage != null) {
            result += thirdMatWidth;
        }

        if (fourthMatImage != null) {
            result += fourthMatWidth;
        }

        if (fifthMatImage != null) {
            result += fifthMatWidth;
        }

        return result;
    }

    /**
     * Uses the same presence rule as getWidth, so a height stored for a slot without an image is
     * not counted.
     */
    public int getHeight() {
        int result = 0;
        if (firstMatImage != null) {
            result += firstMatHeight;
        }

        if (secondMatImage != null) {
            result += secondMatHeight;
        }

        if (thirdMatImage != null) {
            result += thirdMatHeight;
        }

        if (fourthMatImage != null) {
            result += fourthMatHeight;
        }

        if (fifthMatImage != null) {
            result += fifthMatHeight;
        }

        return result;
    }
}
