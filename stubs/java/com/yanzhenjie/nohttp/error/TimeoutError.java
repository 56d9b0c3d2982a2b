// Stand-in for NoHttp's TimeoutError (not served for android.support): connecting or reading took longer than the configured timeout.
package com.yanzhenjie.nohttp.error;

public class TimeoutError extends Exception {

    public TimeoutError(String message, Throwable cause) {
        super(message, cause);
    }
}
