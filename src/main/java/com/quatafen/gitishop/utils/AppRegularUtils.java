/*
 * Checks mobile numbers against a precompiled pattern, where null gives false rather than an
 * exception.
 */
package com.quatafen.gitishop.utils;

import java.util.regex.Pattern;

/**
 * Input format checks.
 */
public class AppRegularUtils {

    // 大陆手机号：1开头的11位数字，第二位3-9
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isMobileNum(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }
}
