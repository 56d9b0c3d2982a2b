/*
 * Converts dp to px; adding 0.5 before the cast rounds non-negative values to nearest, e.g. 10dp
 * at density 2.75 gives 27.5+0.5, so 28.
 */
package com.quatafen.gitishop.utils;

import android.content.Context;

/**
 * dp to px conversion.
 */
public class DensityUtils {

    public static int dp2px(Context context, float dpVal) {
        return (int) (dpVal * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
