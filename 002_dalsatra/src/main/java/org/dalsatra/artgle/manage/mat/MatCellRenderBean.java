/*
 * Pairs a Mat with a checked flag, false until set. The explore list toggles the flag in place,
 * and the renderer reads it to tick the cell's checkbox.
 */
package org.dalsatra.artgle.manage.mat;

import org.dalsatra.artgle.entities.Mat;

public class MatCellRenderBean {

    private Mat mat;
    private boolean checked;

    public MatCellRenderBean(Mat mat) {
        this.mat = mat;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public Mat getMat() {
        return mat;
    }

    public void setMat(Mat mat) {
        this.mat = mat;
    }
}
