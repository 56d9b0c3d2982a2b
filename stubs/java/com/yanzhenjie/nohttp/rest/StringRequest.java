// Stand-in for NoHttp's StringRequest (not served for android.support): a request whose answer is
// read as a String. Each execute/add freezes its url, method and body as they are at that moment.
package com.yanzhenjie.nohttp.rest;

import android.os.Handler;
import android.os.Looper;

import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.OkHttpNetworkExecutor;
import com.yanzhenjie.nohttp.RequestMethod;

public class StringRequest {

    private final String url;
    private final RequestMethod method;
    private String body;

    public StringRequest(String url, RequestMethod method) {
        this.url = url;
        this.method = method;
    }

    /** The raw JSON sent as the body, with the content type application/json. */
    public void setDefineRequestBodyForJson(String json) {
        body = json;
    }

    Call newCall(int what, SimpleResponseListener<String> listener) {
        return new Call(url, method, body, what, listener);
    }

    /**
     * One sending of the request as it was when queued. Run on a worker thread, it delivers the
     * answer to the listener on the main thread, unless it was canceled first.
     */
    static class Call implements Runnable {
        private final String url;
        private final RequestMethod method;
        private final String body;
        private final int what;
        private final SimpleResponseListener<String> listener;
        volatile boolean canceled;
        volatile boolean done;

        Call(String url, RequestMethod method, String body, int what, SimpleResponseListener<String> listener) {
            this.url = url;
            this.method = method;
            this.body = body;
            this.what = what;
            this.listener = listener;
        }

        @Override
        public void run() {
            String result = null;
            Exception exception = null;
            try {
                okhttp3.Response answer = NoHttp.getInitializeConfig().getNetworkExecutor().execute(url, method, body);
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
