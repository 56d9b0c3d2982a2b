// Stand-in for NoHttp's NetworkError (not served for android.support): the request could not reach the server or read its answer.
package com.yanzhenjie.nohttp.error;

public class NetworkError extends Exception {

    public NetworkError(String message, Throwable cause) {
        super(message, cause);
    }
}
