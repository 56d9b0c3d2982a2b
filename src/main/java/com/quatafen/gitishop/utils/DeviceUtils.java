/*
 * Returns the device's ANDROID_ID from the secure settings and falls back to MUtil.getMac when
 * that id is missing.
 */
package com.quatafen.gitishop.utils;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

/**
 * Device identity.
 */
public class DeviceUtils {

    /**
     * A stable id of this device: its ANDROID_ID, else its MAC address text. Never null.
     */
    public static String getUniqueId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // TextUtils.isEmpty treats null and "" alike, so both take the fallback.
        return TextUtils.isEmpty(id) ? MUtil.getMac(context) : id;
    }
}
