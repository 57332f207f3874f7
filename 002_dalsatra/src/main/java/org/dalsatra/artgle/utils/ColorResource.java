package org.dalsatra.artgle.utils;

import java.awt.Color;

/** The colours the program draws with. */
public class ColorResource {

    /** Dark, as the film strip cells write their names in white. */
    private static final Color FILM_STRIP_BACKGROUND = new Color(0x33, 0x33, 0x33);
    /**
     * 0x99 is a mid grey, lighter than the 0x33 of the film strip.
     */
    private static final Color MAT_BORDER_COLOR = new Color(0x99, 0x99, 0x99);

    private ColorResource() {
    }

    /**
     * Color is immutable, so every caller gets this same instance.
     */
    public static Color getFilmStripBackground() {
        return FILM_STRIP_BACKGROUND;
    }

    /** The line round the small images of mats. */
    public static Color getMatBorderColor() {
        return MAT_BORDER_COLOR;
    }
}
