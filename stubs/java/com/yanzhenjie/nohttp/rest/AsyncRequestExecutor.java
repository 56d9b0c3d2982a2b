// Stand-in for NoHttp's AsyncRequestExecutor (not served for android.support): sends each request
// on a worker thread at once and delivers its answer on the main thread.
package com.yanzhenjie.nohttp.rest;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public enum AsyncRequestExecutor {
    INSTANCE;

    private final ExecutorService executor = Executors.newCachedThreadPool();

    /** Sends the request on a worker thread, with the body it holds when it is sent. */
    public void execute(int what, StringRequest request, SimpleResponseListener<String> listener) {
        executor.execute(request.newCall(what, listener));
    }
}
