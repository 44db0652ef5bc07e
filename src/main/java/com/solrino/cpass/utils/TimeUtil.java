/*
 * One static method measures the time from a date to the device clock and picks a Chinese relative
 * label for it.
 */
package com.solrino.cpass.utils;

import java.util.Date;

/**
 * Time of a post as a reader sees it: how long ago it was written.
 */
public class TimeUtil {
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * Under a minute (or in the future) "刚刚", then "n分钟前", "n小时前", "昨天" for the second day,
     * "n天前" up to 30 days, "n个月前" up to a year and "n年前" beyond.
     */
    public static String format(Date date) {
        // Milliseconds from date to now; a date in the future gives a negative delta.
        long delta = System.currentTimeMillis() - date.getTime();
        if (delta < MINUTE) {
            return "刚刚";
        } else if (delta < HOUR) {
            // Integer division truncates: 119 s gives 1分钟前.
            return delta / MINUTE + "分钟前";
        } else if (delta < DAY) {
            // 90 minutes gives 90 / 60 = 1, so 1小时前.
            return delta / HOUR + "小时前";
        } else if (delta < 2 * DAY) {
            return "昨天";
        } else if (delta < 30 * DAY) {
            return delta / DAY + "天前";
        } else if (delta < 365 * DAY) {
            // A month is counted as 30 days: 45 days gives 1个月前, and 364 days gives 12个月前.
            return delta / (30 * DAY) + "个月前";
        }
        // A year is counted as 365 days, with leap days ignored.
        return delta / (365 * DAY) + "年前";
    }
}
