// Stand-in for KLog (not served for android.support): logs through android.util.Log, the
// message parts joined by spaces.
package com.socks.library;

import android.util.Log;

public final class KLog {

    private static boolean sShowLog = true;

    private KLog() {
    }

    public static void init(boolean isShowLog) {
        sShowLog = isShowLog;
    }

    public static void i(String tag, Object... msg) {
        if (sShowLog) {
            // Only the joined parts are logged. The real KLog also prefixes the caller's class,
            // line and method.
            Log.i(tag, join(msg));
        }
    }

    public static void e(String tag, Object... msg) {
        if (sShowLog) {
            Log.e(tag, join(msg));
        }
    }

    private static String join(Object[] msg) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < msg.length; i++) {
            if (i > 0) {
                text.append(' ');
            }
            text.append(msg[i]);
        }
        return text.toString();
    }
}
