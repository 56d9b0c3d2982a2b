/*
 * Static helpers whose only shared state is billSeq, which getBillno guards by being synchronized.
 * getSavePath and getInstallIntent work as a pair: the apk is saved under the first's folder and
 * that path is handed to the second, and both use the application context from BaseApp. The three
 * input restrictions all go through addStripFilter, which appends a regex-stripping InputFilter to
 * the field.
 */
package com.quatafen.gitishop.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.quatafen.gitishop.base.BaseApp;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * Small helpers shared by the screens: formats, the update apk's folder and install intent, input
 * filters, the soft keyboard and fade in/out.
 */
public class CommonUtils {

    private static final long FADE_DURATION = 300;
    /**
     * Last order-number sequence. It starts at a random value, so two devices rarely share one.
     */
    private static int billSeq = new Random().nextInt(10000);

    /**
     * Folder the update apk is downloaded into: the app's external download folder, else its
     * internal files. Both are shared through the FileProvider (res/xml/file_paths.xml).
     */
    public static String getSavePath() {
        Context context = BaseApp.getAppContext();
        // getExternalFilesDir gives null when shared storage is not available; the internal
        // "download" folder then takes its place.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(context.getFilesDir(), "download");
        }
        // Created on first use so the download can write into it.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * Intent that installs the apk at apkPath. From Android 7 on the file goes through the app's
     * FileProvider with read permission granted to the installer.
     */
    public static Intent getInstallIntent(String apkPath) {
        Context context = BaseApp.getAppContext();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets the intent be started from the application context as well as from an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        File file = new File(apkPath);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The authority is the package name plus ".fileprovider"; FileProvider only serves
            // files for an authority declared in the manifest.
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        return intent;
    }

    public static int getScreenW(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dip2px(Context context, float dpValue) {
        return DensityUtils.dp2px(context, dpValue);
    }

    /**
     * Two decimals: 11 gives "11.00", 2.345 gives "2.35".
     */
    public static String doubleFormat(double value) {
        // Locale.CHINA fixes the decimal point as "." whatever the device locale.
        return String.format(Locale.CHINA, "%.2f", value);
    }

    /**
     * Original price text, e.g. "￥12.50".
     */
    public static String getPrice(double price) {
        return "￥" + doubleFormat(price);
    }

    /**
     * New order number: the time to the millisecond plus a 4-digit sequence.
     */
    public static synchronized String getBillno() {
        // The sequence wraps from 9999 to 0, so it always fits four digits; synchronized keeps two
        // calls in the same millisecond from taking the same number. The result is 17 time digits
        // plus 4, 21 characters in all.
        billSeq = (billSeq + 1) % 10000;
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA).format(new Date())
                + String.format(Locale.CHINA, "%04d", billSeq);
    }

    /**
     * 850 gives "850m", 1234 gives "1.2km".
     */
    public static String distanceFormat(double metres) {
        if (metres < 1000) {
            // The cast truncates: 999.9 gives "999m", not "1000m".
            return (int) metres + "m";
        }
        // 1260 gives 1.26 and so "1.3km".
        return String.format(Locale.CHINA, "%.1fkm", metres / 1000);
    }

    public static void hideInputMethod(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Without a focused view the decor view's token is used, so the call still reaches this
        // window.
        View view = activity.getCurrentFocus() != null ? activity.getCurrentFocus() : activity.getWindow().getDecorView();
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Whether the soft keyboard is showing: it covers more than a quarter of the window.
     */
    public static boolean isKeyboardShown(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        Rect rect = new Rect();
        // rect.bottom is the lowest visible pixel of the window; with root height 2000 and bottom
        // 1200 the hidden 800 exceeds 2000/4=500, so the keyboard counts as shown.
        decor.getWindowVisibleDisplayFrame(rect);
        int height = decor.getRootView().getHeight();
        return height - rect.bottom > height / 4;
    }

    /**
     * Spaces cannot be typed.
     */
    public static void setEditTextInhibitInputSpace(EditText editText) {
        // The regex " " matches each plain space; tabs and the full-width space still pass.
        addStripFilter(editText, " ");
    }

    /**
     * Only letters, digits and Chinese characters can be typed: symbols and emoji are dropped.
     */
    public static void setEditTextInhibitInputSymbol(EditText editText) {
        // The class keeps ASCII letters, digits and the CJK range 4E00-9FA5; spaces, punctuation
        // and accented letters are removed as well.
        addStripFilter(editText, "[^a-zA-Z0-9\\u4E00-\\u9FA5]");
    }

    /**
     * Emoji and other pictographs cannot be typed; text, digits and punctuation can.
     */
    public static void setEditTextInhibitInputCharacters(EditText editText) {
        // So covers most emoji as whole code points, Cs any lone surrogate, FE0F the emoji
        // variation selector and 200D the zero-width joiner between emoji parts.
        addStripFilter(editText, "[\\p{So}\\p{Cs}\\uFE0F\\u200D]");
    }

    /**
     * Adds a filter that removes what regex matches from typed text, keeping the field's other
     * filters (such as its maxLength).
     */
    private static void addStripFilter(EditText editText, final String regex) {
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Only the inserted range source[start, end) is examined; dest holds the existing
                // text and is left alone.
                String typed = source.subSequence(start, end).toString();
                String kept = typed.replaceAll(regex, "");
                // Returning null keeps the input as typed, spans included; returning kept replaces
                // it with plain text, e.g. typing "a b" into the space filter inserts "ab".
                return kept.equals(typed) ? null : kept;
            }
        };
        // The new filter goes after the existing ones, and filters run in array order, so a
        // maxLength filter sees the raw input first.
        InputFilter[] old = editText.getFilters();
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = filter;
        editText.setFilters(filters);
    }

    /**
     * Fades the view out; it is GONE at once, the fade still plays.
     */
    public static void setGoneAlpha(View view) {
        AlphaAnimation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(FADE_DURATION);
        view.startAnimation(animation);
        view.setVisibility(View.GONE);
    }

    /**
     * Makes the view VISIBLE and fades it in.
     */
    public static void setVisibleAlpha(View view) {
        view.setVisibility(View.VISIBLE);
        AlphaAnimation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(FADE_DURATION);
        view.startAnimation(animation);
    }

    /**
     * Full-width characters to half-width (DBC), so a TextView breaks lines evenly. Null gives "".
     */
    public static String str2Dbc(String input) {
        if (input == null) {
            return "";
        }
        char[] c = input.toCharArray();
        // Full-width forms FF01-FF5E map to ASCII 21-7E by subtracting FEE0: 'Ａ' (FF21) becomes
        // 'A' (41); the ideographic space 3000 becomes a plain space.
        for (int i = 0; i < c.length; i++) {
            if (c[i] == '\u3000') {
                c[i] = ' ';
            } else if (c[i] > '\uFF00' && c[i] < '\uFF5F') {
                c[i] = (char) (c[i] - 0xFEE0);
            }
        }
        return new String(c);
    }
}
