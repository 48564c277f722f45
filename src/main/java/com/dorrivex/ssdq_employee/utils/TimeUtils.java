/*
 * Formats a millisecond timestamp as a year-month-day string in the device's default time zone.
 */
package com.dorrivex.ssdq_employee.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化
 */
public class TimeUtils {

    /**
     * 毫秒时间戳 → 日期，如 2024-05-08
     */
    public static String getTime(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time));
    }
}
