/*
 * Joins the parts in order with no separator; a null part appends "null", and no parts give an
 * empty string.
 */
package com.gh.common.util;

public class StringUtils {

    public static String buildString(String... parts) {
        StringBuilder builder = new StringBuilder();
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }
}
