/*
 * Returns true for null or zero-length text; text of only spaces counts as non-empty.
 */
package com.dtk.lib_base.utils;

public class StringUtils {
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
