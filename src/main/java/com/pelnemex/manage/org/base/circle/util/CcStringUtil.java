/*
 * Null-tolerant checks and conversions on strings, collections and numbers; the converters fall
 * back to a default instead of throwing.
 */
package com.pelnemex.manage.org.base.circle.util;

import java.util.Collection;

/**
 * 字符串工具
 */
public class CcStringUtil {

    /**
     * True when the text is not null and not blank, and equals none of the given values.
     */
    public static boolean checkNotEmpty(CharSequence str, String... notValues) {
        // Blank means only whitespace after trimming, so "  " counts as empty.
        if (str == null || str.toString().trim().length() == 0) {
            return false;
        }
        for (String value : notValues) {
            // The excluded values are matched against the untrimmed text, so " null" is not caught
            // by "null".
            if (str.toString().equals(value)) {
                return false;
            }
        }
        return true;
    }

    public static boolean isEmpty(CharSequence str) {
        return !checkNotEmpty(str);
    }

    public static <T> boolean checkListNotEmpty(Collection<? extends T> list) {
        return list != null && list.size() > 0;
    }

    public static boolean checkIntNotEmpty(Number value) {
        return value != null;
    }

    public static boolean isSame(String str1, String str2) {
        return str1 == null ? str2 == null : str1.equals(str2);
    }

    public static boolean isNumber(String str) {
        // Accepts an optional leading minus and digits only, so "+5" and "1.0" are rejected;
        // digits beyond int range still pass here, though toInt would then return its default.
        return checkNotEmpty(str) && str.trim().matches("-?\\d+");
    }

    public static int toInt(Object value) {
        return toInt(value, 0);
    }

    /**
     * The value's text as an int, or defValue when it is null or not a whole number.
     */
    public static int toInt(Object value, int defValue) {
        try {
            // String.valueOf(null) is "null", which fails to parse, so null, fractions and
            // out-of-range values all give defValue.
            return Integer.parseInt(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    public static double toDouble(String value) {
        try {
            // Any failure, including a null value, gives 0.
            return Double.parseDouble(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static boolean checkIsPicture(String path) {
        if (!checkNotEmpty(path)) {
            return false;
        }
        // Lower-casing makes the extension test case-insensitive, so PHOTO.JPG counts.
        String name = path.toLowerCase();
        return name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")
                || name.endsWith(".gif") || name.endsWith(".bmp") || name.endsWith(".webp");
    }

    public static boolean httpUrlHasParams(String url) {
        return url != null && url.contains("?");
    }

    /**
     * First letter in upper case: "rt" gives "Rt".
     */
    public static String captureName(String name) {
        // Null and blank names come back unchanged.
        if (!checkNotEmpty(name)) {
            return name;
        }
        return name.substring(0, 1).toUpperCase() + name.substring(1);
    }
}
