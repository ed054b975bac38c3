/*
 * Input checks by regular expression: mainland mobile numbers, and finding or removing the
 * characters listed in SPECIAL_PATTERN.
 */
package com.gh.common.util;

public class PatternUtils {

    /**
     * An 11-digit mainland mobile number: 1, then 3 to 9, then nine digits.
     */
    public static boolean isMobile(String number) {
        // matches must cover the whole string, so "13812345678" passes while "+8613812345678" and
        // "12812345678" fail.
        return number != null && number.matches("1[3-9]\\d{9}");
    }

    /**
     * Emoji and other pictographs, which a search or a name cannot hold.
     */
    private static final String SPECIAL_PATTERN = "[\\x{1F000}-\\x{1FAFF}\\x{2600}-\\x{27BF}\\x{FE0F}\\x{200D}]";

    public static boolean hasSpecialPattern(String input) {
        // find stops at the first such character anywhere in the input.
        return input != null && java.util.regex.Pattern.compile(SPECIAL_PATTERN).matcher(input).find();
    }

    public static String replaceSpecialPattern(String input) {
        return input == null ? null : input.replaceAll(SPECIAL_PATTERN, "");
    }
}
