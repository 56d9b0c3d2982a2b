// Stand-in for NoHttp's RequestQueue (not served for android.support): runs its requests in the
// order they are added, on a fixed number of threads, delivering answers on the main thread.
package com.yanzhenjie.nohttp.rest;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestQueue {

    private final ExecutorService executor;
    private final List<StringRequest.Call> calls = new CopyOnWriteArrayList<>();

    /** The queue starts at once. */
    public RequestQueue(int threadPoolSize) {
        executor = Executors.newFixedThreadPool(threadPoolSize);
    }

    /** Sends the request on a worker thread, with the body it holds when it is sent. */
    public void add(int what, StringRequest request, SimpleResponseListener<String> listener) {
        for (StringRequest.Call call : calls) {
            if (call.done) {
                calls.remove(call);
            }
        }
        StringRequest.Call call = request.newCall(what, listener);
        calls.add(call);
        executor.execute(call);
    }

    /** Stops the threads; requests not yet sent are dropped. */
    public void stop() {
        executor.shutdownNow();
    }

    /** No answer of a request added so far reaches its listener any more. */
    public void cancelAll() {
        for (StringRequest.Call call : calls) {
            call.canceled = true;
        }
        calls.clear();
    }
}
