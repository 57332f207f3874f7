/*
 * Four constants, NONE through THIRD, carrying indices 0 to 3, with no lookup from index back to
 * constant.
 */
package org.dalsatra.artgle.enums;

public enum LayerStatus {

    NONE(0),
    FIRST(1),
    SECOND(2),
    THIRD(3);

    private LayerStatus(int index) {
        this.index = index;
    }
    private int index;

    public final int getIndex() {
        return this.index;
    }
}
