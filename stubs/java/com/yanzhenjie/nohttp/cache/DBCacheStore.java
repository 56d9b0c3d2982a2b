// Stand-in for NoHttp's DBCacheStore (not served for android.support): the app only passes it
// disabled, so it keeps nothing.
package com.yanzhenjie.nohttp.cache;

import android.content.Context;

public class DBCacheStore {

    public DBCacheStore(Context context) {
    }

    /**
     * The flag is ignored; NoHttp's store turns its database cache on or off by it.
     */
    public DBCacheStore setEnable(boolean enable) {
        return this;
    }
}
