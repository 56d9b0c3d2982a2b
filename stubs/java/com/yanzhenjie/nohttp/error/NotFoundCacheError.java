// Stand-in for NoHttp's NotFoundCacheError (not served for android.support): no cached answer was found (never raised here: the cache is off).
package com.yanzhenjie.nohttp.error;

public class NotFoundCacheError extends Exception {
}
