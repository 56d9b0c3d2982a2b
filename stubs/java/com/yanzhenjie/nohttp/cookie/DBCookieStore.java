// Stand-in for NoHttp's DBCookieStore (not served for android.support): the app only passes it
// disabled, so it keeps nothing.
package com.yanzhenjie.nohttp.cookie;

import android.content.Context;

public class DBCookieStore {

    public DBCookieStore(Context context) {
    }

    /**
     * The flag is ignored; NoHttp's store turns its cookie database on or off by it.
     */
    public DBCookieStore setEnable(boolean enable) {
        return this;
    }
}
