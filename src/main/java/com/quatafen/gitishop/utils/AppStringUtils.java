/*
 * Null-safe emptiness checks on strings; whitespace counts as content, so " " is not empty.
 */
package com.quatafen.gitishop.utils;

/**
 * String checks. Both are null-safe: null and "" are empty.
 */
public class AppStringUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }
}
