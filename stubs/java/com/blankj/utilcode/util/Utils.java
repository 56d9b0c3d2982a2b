// Stand-in for utilcode's Utils (not served for android.support): keeps the application the other
// utilcode stand-ins work with.
package com.blankj.utilcode.util;

import android.app.Application;

public final class Utils {

    private static Application sApp;

    private Utils() {
    }

    public static void init(Application app) {
        sApp = app;
    }

    /**
     * Returns null before init in this stub, whereas utilcode's public getApp never hands back
     * null.
     */
    static Application getApp() {
        return sApp;
    }
}
