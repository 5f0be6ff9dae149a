package com.lorlatra.app.util;

public class StringUtil {

    /**
     * Null counts as empty, but spaces do not; isBlank covers that case.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * Also true for text of spaces only.
     */
    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }
}
