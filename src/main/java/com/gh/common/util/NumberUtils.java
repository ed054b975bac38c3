/*
 * Shortens counts for display: 12345 gives "1.2万", and 99999 rounds up to "10.0万".
 */
package com.gh.common.util;

import java.util.Locale;

public class NumberUtils {

    /**
     * A count as a short label: as it is below ten thousand, then in 万 with one decimal.
     */
    public static String formatCount(int count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        return String.format(Locale.CHINA, "%.1f万", count / 10000f);
    }
}
