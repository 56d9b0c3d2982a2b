/*
 * Every public method builds a fresh RequestOptions with the grey drawable, adds a size or crop,
 * and goes through show. show resolves the path with fullUrl before Glide loads it into the view.
 * The root used by fullUrl is read from AppConstants, or from the AppSharePreferenceUtils
 * preference under AppConstants.SRC_PATH when AppConstants holds none.
 */
package com.quatafen.gitishop.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quatafen.gitishop.constant.AppConstants;

/**
 * Picture loading through Glide. A relative path from the server is put under the resource path
 * (getResourcePath, kept in AppConstants and the "Resource_Path" preference). A null or failed
 * picture shows a grey placeholder.
 */
public class ImageUtils {

    private static final int SMALL_SIZE = 200;
    private static final int MEDIUM_SIZE = 480;

    public static void showSmallImage(Context context, String url, ImageView imageView) {
        // override(200) asks Glide for a 200x200 px target, so the image is decoded no larger than
        // needed; the medium variant uses 480 and the larger one keeps the view's size.
        show(context, url, imageView, options().override(SMALL_SIZE));
    }

    public static void showMediumImage(Context context, String url, ImageView imageView) {
        show(context, url, imageView, options().override(MEDIUM_SIZE));
    }

    public static void showLargerImage(Context context, String url, ImageView imageView) {
        show(context, url, imageView, options());
    }

    /**
     * The user's head picture, cut round.
     */
    public static void showHead(Context context, String url, ImageView imageView) {
        // circleCrop crops to a square and masks it round, so any aspect ratio ends up circular.
        show(context, url, imageView, options().circleCrop());
    }

    private static RequestOptions options() {
        ColorDrawable grey = new ColorDrawable(Color.LTGRAY);
        // placeholder shows while loading, error on a failed load, and fallback when the model is
        // null.
        return new RequestOptions().placeholder(grey).error(grey).fallback(grey);
    }

    private static void show(Context context, String url, ImageView imageView, RequestOptions options) {
        // Glide.with(context) ties the request to that context's lifecycle.
        Glide.with(context).load(fullUrl(context, url)).apply(options).into(imageView);
    }

    /**
     * "img/a.png" with resource path "http://host/res/" gives "http://host/res/img/a.png". Full
     * URLs and local file paths are kept.
     */
    private static String fullUrl(Context context, String url) {
        // Empty, scheme-bearing and absolute paths pass unchanged; a null url then reaches Glide
        // as a null model and shows the fallback.
        if (AppStringUtils.isEmpty(url) || url.contains("://") || url.startsWith("/")) {
            return url;
        }
        String root = AppConstants.getInstance().getResourcePath();
        if (AppStringUtils.isEmpty(root)) {
            // The preference is read only when AppConstants holds no root.
            root = String.valueOf(AppSharePreferenceUtils.get(context, AppConstants.SRC_PATH, ""));
        }
        // No separator is added, so the root needs its trailing "/".
        return root + url;
    }
}
