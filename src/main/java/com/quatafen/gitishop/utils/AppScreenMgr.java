/*
 * Reads the status bar height from the platform dimen resource, looked up by name.
 */
package com.quatafen.gitishop.utils;

import android.content.Context;

/**
 * Screen measures.
 */
public class AppScreenMgr {

    /**
     * Status bar height in px, or 0 when the system does not say.
     */
    public static int getStatusHeight(Context context) {
        // getIdentifier yields 0 for an unknown name, which is why the next line tests resourceId
        // > 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
