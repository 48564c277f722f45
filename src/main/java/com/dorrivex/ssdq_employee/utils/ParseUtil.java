/*
 * Parses trimmed text to a float or an int, returning 0 on any failure.
 */
package com.dorrivex.ssdq_employee.utils;

/**
 * 数字解析：解析不了的文字按 0 算
 */
public class ParseUtil {

    public static float parseFloat(String s) {
        try {
            // Catching Exception also covers null input, where trim throws, and text such as "1.5"
            // passed to parseInt.
            return Float.parseFloat(s.trim());
        } catch (Exception e) {
            return 0F;
        }
    }

    public static int parseInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
