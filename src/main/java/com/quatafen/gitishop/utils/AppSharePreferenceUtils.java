/*
 * Wraps one private SharedPreferences file with typed put and get. put picks the editor method
 * from the value's runtime type and writes with apply. get reads the raw stored object and
 * converts it through its text to the type of defaultValue.
 */
package com.quatafen.gitishop.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences helper. Every caller shares one file, FILE_NAME, whatever Context it passes
 * (an Activity, a fragment's activity or the application).
 */
public class AppSharePreferenceUtils {

    public static final String FILE_NAME = "share_data";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Stores the value under its own type (String, Integer, Boolean, Float, Long; anything else as
     * its text). A null value removes the key.
     */
    public static void put(Context context, String key, Object value) {
        if (value == null) {
            remove(context, key);
            return;
        }
        SharedPreferences.Editor editor = getSp(context).edit();
        if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else {
            // Any other type, such as a Double 2.5, is stored as the string "2.5" and comes back
            // as a String unless get converts it.
            editor.putString(key, value.toString());
        }
        // apply updates the in-memory values at once and writes the file in the background, so a
        // get right after sees the new value.
        editor.apply();
    }

    /**
     * Returns the stored value in the type of defaultValue (a stored true read with "" gives
     * "true"), or defaultValue when the key is not stored.
     */
    public static Object get(Context context, String key, Object defaultValue) {
        // getAll() lets any stored type be read without knowing it in advance.
        Object value = getSp(context).getAll().get(key);
        if (value == null || defaultValue == null) {
            // A null defaultValue returns the stored object in whatever type it was saved.
            return value == null ? defaultValue : value;
        }
        String text = String.valueOf(value);
        if (defaultValue instanceof String) {
            return text;
        } else if (defaultValue instanceof Integer) {
            // The text must parse: a stored "abc" or 1.5 read with an Integer default throws
            // NumberFormatException.
            return Integer.valueOf(text);
        } else if (defaultValue instanceof Boolean) {
            // Boolean.valueOf never throws; any text but "true", ignoring case, gives false.
            return Boolean.valueOf(text);
        } else if (defaultValue instanceof Float) {
            return Float.valueOf(text);
        } else if (defaultValue instanceof Long) {
            return Long.valueOf(text);
        }
        return value;
    }

    public static void remove(Context context, String key) {
        getSp(context).edit().remove(key).apply();
    }

    public static void clear(Context context) {
        getSp(context).edit().clear().apply();
    }
}
