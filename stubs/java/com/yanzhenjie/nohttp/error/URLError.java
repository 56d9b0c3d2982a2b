// Stand-in for NoHttp's URLError (not served for android.support): the URL is not a valid HTTP URL.
package com.yanzhenjie.nohttp.error;

public class URLError extends Exception {

    public URLError(String message, Throwable cause) {
        super(message, cause);
    }
}
