// Stand-in for NoHttp's Response (not served for android.support): the answer to one request,
// its body or the exception it failed with.
package com.yanzhenjie.nohttp.rest;

/**
 * No status code or headers, unlike NoHttp's responseCode() and getHeaders().
 */
public class Response<T> {

    private final T result;
    private final Exception exception;

    Response(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public T get() {
        return result;
    }

    /** Non-null when the request failed. */
    public Exception getException() {
        return exception;
    }
}
