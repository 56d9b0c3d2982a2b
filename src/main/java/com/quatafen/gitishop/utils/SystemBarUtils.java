/*
 * Tints the status bar with SystemBarTintManager and probes the device for a display notch. Each
 * tint method first makes the status bar translucent on KitKat and later, then creates a tint
 * manager for the activity, enables only status-bar tinting and applies a colour, resource or
 * drawable. hasNotch combines three vendor-specific probes: a package-manager feature check and
 * two reflective calls into classes present only on some devices. getNotchSize and
 * setFullScreenWindowLayoutInDisplayCutout use the same reflection pattern to read a size or add a
 * window flag. Failures are logged under TAG and reduced to default values rather than thrown.
 */
package com.quatafen.gitishop.utils;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.socks.library.KLog;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

public class SystemBarUtils {

    // 华为刘海屏幕系列
    public static final int FLAG_NOTCH_SUPPORT = 0x00010000;

    /**
     * This is the feature bit passed to FtFeature.isFeatureSupport when probing for a notch.
     */
    private static final int NOTCH_IN_SCREEN_VOIO = 0x00000020;// 是否有凹槽
    public static final int ROUNDED_IN_SCREEN_VOIO = 0x00000008;// 是否有圆角
    private static final String TAG = "JJSystemBarUtils";

    public static void setTintColor(Activity activity, int color) {

        // Below KitKat the translucent flag is not touched, but the tint manager is still created
        // and configured.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true, activity);
        }

        SystemBarTintManager tintManager = new SystemBarTintManager(activity);
        tintManager.setStatusBarTintEnabled(true);
        // Only the status bar is tinted; the navigation bar tint stays disabled.
        tintManager.setNavigationBarTintEnabled(false);
        tintManager.setTintColor(color);
    }

    public static void setStatusBarTintResource(Activity activity, int resId) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true, activity);
        }

        SystemBarTintManager tintManager = new SystemBarTintManager(activity);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setNavigationBarTintEnabled(false);
        tintManager.setStatusBarTintResource(resId);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private static void setTranslucentStatus(boolean on, Activity activity) {
        Window win = activity.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        // on ORs the translucent bit into the window flags, and off clears it with AND-NOT; all
        // other flag bits are kept. The change takes effect only once the attributes are written
        // back.
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;

        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }

        win.setAttributes(winParams);
    }

    /**
     * Unlike the other tint methods this one is not static, so it needs an instance of the class.
     */
    public void setStatusBarTintDrawable(Activity activity, Drawable drawable) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true, activity);
        }

        SystemBarTintManager tintManager = new SystemBarTintManager(activity);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setNavigationBarTintEnabled(false);
        tintManager.setStatusBarTintDrawable(drawable);

    }

    private static boolean hasNotchInScreen(Context context) {
        boolean ret = false;
        try {
            ClassLoader classLoader = context.getClassLoader();
            // The class is looked up by name at runtime, so devices without it only take the
            // ClassNotFoundException branch. The method is invoked with the Class object as
            // receiver, which reflection ignores for a static method.
            Class HwNotchSizeUtil = classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            ret = (boolean) get.invoke(HwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
            KLog.e(TAG, "hasNotchInScreen ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            KLog.e(TAG, "hasNotchInScreen NoSuchMethodException");
        } catch (Exception e) {
            KLog.e(TAG, "hasNotchInScreen Exception");
        } finally {
            // Returning from finally yields ret in every case and suppresses any exception thrown
            // above, so every failure reports false.
            return ret;
        }
    }

    /**
     * 判断OPPO是否有刘海
     *
     * @param context
     * @return
     */
    private static boolean hasNotchInOppo(Context context) {
        // This is a plain system-feature query on the package manager; it needs no reflection and
        // does not throw when the feature is absent.
        return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }

    private static boolean hasNotchInScreenAtVoio(Context context) {
        boolean ret = false;
        try {
            ClassLoader classLoader = context.getClassLoader();
            @SuppressLint("PrivateApi")
            Class FtFeature = classLoader.loadClass("com.util.FtFeature");
            @SuppressLint("PrivateApi")
            Method get = FtFeature.getMethod("isFeatureSupport", int.class);
            // The result is whatever isFeatureSupport reports for the NOTCH_IN_SCREEN_VOIO bit.
            // Every failure path leaves ret false.
            ret = (boolean) get.invoke(FtFeature, NOTCH_IN_SCREEN_VOIO);
        } catch (ClassNotFoundException e) {
            KLog.e(TAG, "hasNotchInScreen ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            KLog.e(TAG, "hasNotchInScreen NoSuchMethodException");
        } catch (Exception e) {
            KLog.e(TAG, "hasNotchInScreen Exception");
        } finally {
            return ret;
        }
    }

    /**
     * 华为获取刘海尺寸：width、height
     * int[0]值为刘海宽度 int[1]值为刘海高度
     *
     * @param context
     * @return
     */
    public static int[] getNotchSize(Context context) {
        // The default {0, 0} is returned unchanged whenever the lookup or the invocation fails.
        int[] ret = new int[]{0, 0};
        try {
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("getNotchSize");
            ret = (int[]) get.invoke(HwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
            KLog.e(TAG, "getNotchSize ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            KLog.e(TAG, "getNotchSize NoSuchMethodException");
        } catch (Exception e) {
            KLog.e(TAG, "getNotchSize Exception");
        } finally {
            return ret;
        }
    }

    /**
     * 设置应用窗口在华为刘海手机使用凹槽区
     * @param window
     */
    public static void setFullScreenWindowLayoutInDisplayCutout(Window window) {
        // A null window is ignored without logging.
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        try {
            // 如果是全面屏手机，则允许使用异形区
            Class layoutParamsExCls = Class.forName("com.huawei.android.view.LayoutParamsEx");
            Constructor con = layoutParamsExCls.getConstructor(WindowManager.LayoutParams.class);
            // The wrapper is built around the window's own LayoutParams object, and the notch flag
            // is added through it. A missing class or method is only logged.
            Object layoutParamsExObj = con.newInstance(layoutParams);
            Method method = layoutParamsExCls.getMethod("addHwFlags", int.class);
            method.invoke(layoutParamsExObj, FLAG_NOTCH_SUPPORT);
        } catch (Exception e) {
            KLog.e(TAG, "hw notch screen flag api error");
        }
    }

    /**
     * 是否有刘海屏
     * @param context
     * @return
     */
    public static boolean hasNotch(Context context){
        // The || chain short-circuits: the package-manager check runs first, and each reflective
        // probe runs only if every earlier check returned false.
        if (hasNotchInOppo(context)||
                hasNotchInScreen(context) ||
                hasNotchInScreenAtVoio(context)){
            return true;
        }else{
            return false;
        }
    }
}
