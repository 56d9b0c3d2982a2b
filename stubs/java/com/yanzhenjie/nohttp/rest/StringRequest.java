// Stand-in for NoHttp's StringRequest (not served for android.support): a request whose answer is
// read as a String. As in NoHttp, a request is read when it is sent, on a worker thread: a body set
// after execute/add but before the send goes out with it.
package com.yanzhenjie.nohttp.rest;

import android.os.Handler;
import android.os.Looper;

import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.OkHttpNetworkExecutor;
import com.yanzhenjie.nohttp.RequestMethod;

public class StringRequest {

    private final String url;
    private final RequestMethod method;
    private volatile String body;

    public StringRequest(String url, RequestMethod method) {
        this.url = url;
        this.method = method;
    }

    /** The raw JSON sent as the body, with the content type application/json. */
    public void setDefineRequestBodyForJson(String json) {
        body = json;
    }

    Call newCall(int what, SimpleResponseListener<String> listener) {
        return new Call(this, what, listener);
    }

    /**
     * One sending of the request. Run on a worker thread, it sends the request as it is then and
     * delivers the answer to the listener on the main thread, unless it was canceled first.
     */
    static class Call implements Runnable {
        private final StringRequest request;
        private final int what;
        private final SimpleResponseListener<String> listener;
        volatile boolean canceled;
        volatile boolean done;

        Call(StringRequest request, int what, SimpleResponseListener<String> listener) {
            this.request = request;
            this.what = what;
            this.listener = listener;
        }

        @Override
        public void run() {
            String result = null;
            Exception exception = null;
            try {
                // Only the JSON body goes out: this request keeps no parameters or headers, though
                // NoHttp's StringRequest can also carry both.
                okhttp3.Response answer = NoHttp.getInitializeConfig().getNetworkExecutor().execute(request.url, request.method, request.body);
                try {
                    result = answer.body().string();
                } finally {
                    answer.close();
                }
            } catch (Exception e) {
                exception = OkHttpNetworkExecutor.toError(e);
            }
            final Response<String> response = new Response<>(result, exception);
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    done = true;
                    if (canceled) {
                        return;
                    }
                    if (response.getException() == null) {
                        listener.onSucceed(what, response);
                    } else {
                        listener.onFailed(what, response);
                    }
                }
            });
        }
    }
}
