package org.dalsatra.artgle.utils;

/** Numbers typed in fields; an empty field or one that is no number counts as 0. */
public class NumberUtil {

    private NumberUtil() {
    }

    /**
     * Blanks around the number are ignored. Null, empty, "12a" or a value beyond the int range all
     * give 0.
     */
    public static int parseInt(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException | NullPointerException ex) {
            return 0;
        }
    }

    /**
     * Same rules as parseInt, for floats.
     */
    public static float parseFloat(String text) {
        try {
            return Float.parseFloat(text.trim());
        } catch (NumberFormatException | NullPointerException ex) {
            return 0f;
        }
    }
}
