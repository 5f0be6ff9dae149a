/*
 * Null-tolerant helpers that turn strings and boxed numbers into plain values, treating null, the
 * literal text null in any case, and unparseable input as zero or empty. Also holds a phone number
 * normalizer.
 */
package com.lorlatra.app.util;

import android.text.TextUtils;

public class ValueUtil {
    private static String HEX_CHARS = "0123456789ABCDEF";

    /**
     * 替换null为0
     *
     * @param value
     * @return
     */
    public static Integer nullToZero(Integer value) {
        if (value == null) {
            // Returns a boxed zero, so callers can unbox the result without a null check.
            return 0;
        }
        return value;
    }

    /**
     * 判断一个值是否为正数
     *
     * @param value
     * @return
     */
    public static boolean isPositive(Integer value) {
        // Null and zero both count as not positive.
        if (value != null && value.intValue() > 0) {
            return true;
        }
        return false;
    }

    // /////////////////////////////////////////////////////////////////////////////////
    // /////////////// 类型转换,加入容错处理
    // ////////////////////////////////////////////////////////////////////////////////


    /** String转Integer */
    public static Integer parseInteger(String s) {
        int i = 0;
        try {
            if (s == null) {
                i = 0;
            } else if ("null".equalsIgnoreCase(s)) {
                i = 0;
            } else {
                // Integer.valueOf rejects surrounding spaces, decimals and values outside the int
                // range, such as "2147483648" or " 5". These throw and the catch turns them into
                // 0.
                i = Integer.valueOf(s);
            }

        } catch (NumberFormatException ex) {
            i = 0;
        }
        return i;
    }

    /** Integer转Integer: null gives 0, the same as nullToZero */
    public static Integer parseInteger(Integer value) {
        return nullToZero(value);
    }

    /** Integer转int: null gives 0 */
    public static int toInt(Integer value) {
        return nullToZero(value);
    }

    /**
     * String转Long
     */
    public static Long parseLong(String s) {
        Long i = 0L;
        try {
            if (s == null) {
                i = 0L;
            } else if ("null".equalsIgnoreCase(s)) {
                i = 0L;
            } else {
                // Same rules as parseInteger but with the long range; "12.0" still fails and gives
                // 0.
                i = Long.valueOf(s);
            }

        } catch (NumberFormatException ex) {
            i = 0L;
        }
        return i;
    }

    /** String转Double */
    public static Double parseDouble(String s) {
        Double d = new Double(0);
        try {
            if (s != null) {
                if (!"null".equalsIgnoreCase(s)) {
                    // Double.valueOf accepts forms like "1.5" and "1e3", with or without
                    // surrounding whitespace. Anything else throws, and the catch returns 0.0.
                    d = Double.valueOf(s);
                }
            }
        } catch (Exception ex) {
            d = new Double(0);
        }
        return d;
    }

    /**
     * 判断is否为合法字符串
     */
    public static boolean isValidString(String str) {
        // Whitespace-only text such as a single space passes, since only null, empty text and the
        // text null are rejected.
        if ((str != null) && (str instanceof String) && (!("null".equalsIgnoreCase(str))) && (!TextUtils.isEmpty(str))) {
            return true;
        }
        return false;
    }

    /**
     * 判断is否为合法字符串,不合格返回空字符串
     */
    public static String nullToEmpty(String str) {
        if (!isValidString(str)) {
            return "";
        }
        return str;
    }

    /**
     * 过滤区号，直接使用手机号
     *
     * @return
     */
    public static String normalizePhone(String orginPhone) {
        String normalPhone = "";
        if (TextUtils.isEmpty(orginPhone)) {
            // 手机号为空
            normalPhone = "";
        } else if (orginPhone.startsWith("+86")) {
            // 有区号+86
            normalPhone = orginPhone.substring(3, orginPhone.length());
            // Example: "+86 138-0000-0000" becomes " 138-0000-0000" once the prefix is cut, then
            // "13800000000" once the dashes and spaces are removed.
            if (normalPhone.contains("-")) {
                normalPhone = normalPhone.replace("-", "");
            }

            if (normalPhone.contains(" ")) {
                normalPhone = normalPhone.replace(" ", "");
            }
        } else {
            // 没区号
            if (orginPhone.contains("-")) {
                orginPhone = orginPhone.replace("-", "");
            }

            if (orginPhone.contains(" ")) {
                orginPhone = orginPhone.replace(" ", "");
            }

            // Without a leading +86 nothing is cut, so "+1 555-0100" becomes "+15550100".
            normalPhone = orginPhone;
        }

        return normalPhone;
    }

}
