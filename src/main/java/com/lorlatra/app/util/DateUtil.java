package com.lorlatra.app.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Times of the lists' last refresh: stored as text by formatDate, shown as the time since then.
 */
public class DateUtil {

    private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    public static String formatDate(Date date) {
        // A new formatter on each call because SimpleDateFormat is not thread-safe. Locale.CHINA
        // keeps the text the same whatever the device locale.
        return new SimpleDateFormat(DATE_FORMAT, Locale.CHINA).format(date);
    }

    /**
     * The time from a date stored by formatDate to now, as formatBetween gives it; empty when the
     * text is empty or not such a date.
     */
    public static String formatSince(Date now, String saved) {
        if (TextUtils.isEmpty(saved)) {
            return "";
        }
        try {
            return formatBetween(now, new SimpleDateFormat(DATE_FORMAT, Locale.CHINA).parse(saved));
        } catch (ParseException e) {
            return "";
        }
    }

    /**
     * 刚刚 under a minute, then N分钟前, N小时前, N天前 (whole units, rounded down).
     */
    public static String formatBetween(Date now, Date then) {
        // A then after now counts as 0 seconds, i.e. 刚刚. For example, 59 s gives 刚刚, 7,250 s gives
        // 2小时前, and 90,000 s gives 1天前.
        long seconds = Math.max(0, (now.getTime() - then.getTime()) / 1000);
        if (seconds < 60) {
            return "刚刚";
        } else if (seconds < 3600) {
            return seconds / 60 + "分钟前";
        } else if (seconds < 86400) {
            return seconds / 3600 + "小时前";
        }
        return seconds / 86400 + "天前";
    }
}
