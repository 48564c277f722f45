/*
 * String helpers for MD5 hashing to hex and for trimming trailing zeros from numeric text.
 */
package com.dorrivex.ssdq_employee.utils;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MyTextUtils {

    /**
     * 32 位小写十六进制 MD5（UTF-8）
     */
    public static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                // %02x prints each signed byte as two unsigned hex digits, so -1 becomes ff and
                // the 16-byte digest gives 32 characters.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 去掉数字末尾多余的 0，例如 "12.50" → "12.5"，"3.0" → "3"；非数字原样返回
     */
    public static String formatTextZero(String text) {
        try {
            // toPlainString avoids exponent form: "100" strips to 1E+2 but still prints as "100".
            return new BigDecimal(text).stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            return text;
        }
    }
}
