package org.dalsatra.artgle.encode;

public class StringUtil {

    private StringUtil() {
    }

    /** True for null and for the empty string. */
    public static boolean isEmpty(String str) {
        // Whitespace counts as a value: " " gives false.
        return str == null || str.length() == 0;
    }
}
