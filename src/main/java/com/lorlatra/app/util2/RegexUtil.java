package com.lorlatra.app.util2;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegexUtil {

    /**
     * Returns the first run of exactly "digit" digits, which may be part of a longer run. Example:
     * "ab12345" with 4 gives "1234". A digit of 0 gives "", and no match gives null.
     */
    public static String findDigits(String input, int digit) {
        String result = null;
        if (digit == 0) {
            result = "";
        } else {
            Pattern p = Pattern.compile("\\d{" + digit + "}");
            Matcher m = p.matcher(input);

            if (m.find()) {
                result = m.group();
            }
        }
        return result;
    }

}
