package org.dalsatra.artgle.utils;

import java.awt.Font;

/** The fonts the program draws with. Dialog fonts, so that Chinese texts show too. */
public class FontResource {

    /**
     * Font is immutable, so one shared instance serves every caller.
     */
    private static final Font FILM_STRIP_FONT = new Font(Font.DIALOG, Font.PLAIN, 12);
    /**
     * Bolder and larger than the film strip font, at 14 points.
     */
    private static final Font START_PAGE_FONT = new Font(Font.DIALOG, Font.BOLD, 14);

    private FontResource() {
    }

    /** The font of the names under the images of a film strip. */
    public static Font getFilmStripFont() {
        return FILM_STRIP_FONT;
    }

    /** The font of the links on the start page. */
    public static Font getStartPageFont() {
        return START_PAGE_FONT;
    }
}
