// Stand-in for NoHttp's SimpleResponseListener (not served for android.support): receives a
// request's answer on the main thread; subclasses override what they need.
package com.yanzhenjie.nohttp.rest;

/**
 * No onStart or onFinish here, unlike NoHttp's listener.
 */
public class SimpleResponseListener<T> {

    /** The server answered; response.get() is the body, whatever the HTTP status. */
    public void onSucceed(int what, Response<T> response) {
    }

    /** The request failed in transport; response.getException() tells how. */
    public void onFailed(int what, Response<T> response) {
    }
}
