/*
 * Builds a detail dialog of one picture from labelled rows of its fields, titled with the
 * picture's name.
 */
package org.dalsatra.artgle.picture;

import org.dalsatra.artgle.entities.Picture;
import org.dalsatra.ui.DetailDialog;

/**
 * Shows the detail of one picture.
 */
public class PictureDetailDialog extends DetailDialog {

    /**
     * A missing category or artist gives a null value in its row instead of failing. The size row
     * joins print width and height with a multiplication sign.
     */
    public PictureDetailDialog(Picture picture) {
        super(picture.getName(), new Object[][]{
            {"name", picture.getName()},
            {"number", picture.getNumber()},
            {"category", picture.getCategory() == null ? null : picture.getCategory().getName()},
            {"artist", picture.getArtist() == null ? null : picture.getArtist().getName()},
            {"size", picture.getPrintWidth() + " \u00d7 " + picture.getPrintHeight()},
            {"marketPrice", picture.getMarketPrice()},
            {"description", picture.getDescription()}
        });
    }
}
