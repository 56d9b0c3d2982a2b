/*
 * Turns a picture file into JPEG Base64 text in two decodes. A bounds-only pass reads the size and
 * picks a sample factor. The second pass decodes the scaled bitmap, which is compressed and
 * encoded before the text goes to the StringCallBack.
 */
package com.quatafen.gitishop.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.quatafen.gitishop.listener.StringCallBack;

import java.io.ByteArrayOutputStream;

/**
 * Picture to Base64 text, for the head upload.
 */
public class Base64Utils {

    // 上传前把图片缩到长边不超过这个像素
    private static final int MAX_SIDE = 800;

    /**
     * Reads the picture at path, scales it down to at most MAX_SIDE px, compresses it as JPEG and
     * hands back its Base64 text: callBack(true, text), or callBack(false, "") when the file is
     * not a readable picture. Called back on the calling thread.
     */
    public static void pic2String(Context context, String path, StringCallBack callBack) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // The factor doubles until the long side fits: 3000x2000 gives 3000/2=1500, then
        // 3000/4=750, so sample 4 and about 750x500. If the bounds pass fails, outWidth and
        // outHeight are -1 and sample stays 1.
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            callBack.obtainMessage(false, "");
            return;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        // The pixels are no longer needed once the JPEG bytes are in out, so the bitmap is freed
        // before encoding.
        bitmap.recycle();
        // NO_WRAP keeps the text on one line, without the line breaks the default flags insert.
        callBack.obtainMessage(true, Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP));
    }
}
