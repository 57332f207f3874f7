/*
 * Pairs a Picture with a checked flag for one list cell. The flag starts false,
 * PictureExploreList's mouse presses toggle it, and PictureExploreRender reads it to set the
 * cell's check box.
 */
package org.dalsatra.artgle.manage.picture;

import org.dalsatra.artgle.entities.Picture;

/**
 * @see PictureExploreRender
 * @see PictureExploreList
 */
public class PictureCellRenderBean {

    private Picture picture;
    private boolean checked;

    public PictureCellRenderBean(Picture picture) {
        this.picture = picture;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public Picture getPicture() {
        return picture;
    }

    public void setPicture(Picture picture) {
        this.picture = picture;
    }
}
