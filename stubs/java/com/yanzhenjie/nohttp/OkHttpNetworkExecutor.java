// Stand-in for NoHttp's OkHttpNetworkExecutor (not served for android.support): the network layer,
// which hands each request to OkHttp 3.12 and maps transport failures to NoHttp's error classes.
package com.yanzhenjie.nohttp;

import com.yanzhenjie.nohttp.error.NetworkError;
import com.yanzhenjie.nohttp.error.TimeoutError;
import com.yanzhenjie.nohttp.error.URLError;
import com.yanzhenjie.nohttp.error.UnKnownHostError;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OkHttpNetworkExecutor {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private OkHttpClient client;
    private InitializationConfig config;

    public OkHttpNetworkExecutor() {
    }

    void setUp(InitializationConfig config) {
        this.config = config;
        // A default client, so requests follow the JVM's or the device's proxy settings.
        client = new OkHttpClient.Builder()
                .connectTimeout(config.connectionTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(config.readTimeout, TimeUnit.MILLISECONDS)
                .build();
    }

    /**
     * Sends one request with the global headers; jsonBody is the body of a non-GET request. A
     * transport failure is retried as configured. The caller closes the response.
     */
    public Response execute(String url, RequestMethod method, String jsonBody) throws IOException {
        // The real executor takes a whole NoHttp request and returns NoHttp's own Network wrapper.
        // Here a URL, a method and JSON text go in, and OkHttp's Response comes out.
        Request.Builder builder = new Request.Builder().url(url);
        for (Map.Entry<String, String> header : config.headers.entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        if (method == RequestMethod.GET) {
            builder.get();
        } else {
            builder.method(method.name(), RequestBody.create(JSON, jsonBody == null ? "" : jsonBody));
        }
        Request request = builder.build();
        IOException failure = null;
        for (int i = 0; i <= config.retry; i++) {
            try {
                return client.newCall(request).execute();
            } catch (IOException e) {
                failure = e;
            }
        }
        throw failure;
    }

    /** The NoHttp error a failed request is reported with. */
    public static Exception toError(Exception e) {
        if (e instanceof SocketTimeoutException) {
            return new TimeoutError(e.getMessage(), e);
        } else if (e instanceof UnknownHostException) {
            return new UnKnownHostError(e.getMessage(), e);
        } else if (e instanceof IllegalArgumentException) {
            return new URLError(e.getMessage(), e);
        } else if (e instanceof IOException) {
            return new NetworkError(e.getMessage(), e);
        }
        return e;
    }
}
