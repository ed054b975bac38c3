package com.gh.common.util;

public class PatternUtils {

    /**
     * An 11-digit mainland mobile number: 1, then 3 to 9, then nine digits.
     */
    public static boolean isMobile(String number) {
        return number != null && number.matches("1[3-9]\\d{9}");
    }
}
