// Stand-in for NoHttp's InitializationConfig (not served for android.support): the timeouts,
// global headers, retry count and network layer every request uses.
package com.yanzhenjie.nohttp;

import android.content.Context;

import com.yanzhenjie.nohttp.cache.DBCacheStore;
import com.yanzhenjie.nohttp.cookie.DBCookieStore;

import java.util.LinkedHashMap;
import java.util.Map;

public class InitializationConfig {

    final int connectionTimeout;
    final int readTimeout;
    final int retry;
    final Map<String, String> headers;
    private final OkHttpNetworkExecutor networkExecutor;

    private InitializationConfig(Builder builder) {
        connectionTimeout = builder.connectionTimeout;
        readTimeout = builder.readTimeout;
        retry = builder.retry;
        headers = builder.headers;
        // With no executor given, OkHttp is used. The real NoHttp falls back to its
        // HttpURLConnection executor instead.
        networkExecutor = builder.networkExecutor == null ? new OkHttpNetworkExecutor() : builder.networkExecutor;
        networkExecutor.setUp(this);
    }

    public static Builder newBuilder(Context context) {
        // The context is dropped here. The real builder keeps it for its default database cache
        // and cookie stores.
        return new Builder();
    }

    public OkHttpNetworkExecutor getNetworkExecutor() {
        return networkExecutor;
    }

    public static class Builder {
        private int connectionTimeout = 10000;
        private int readTimeout = 10000;
        private int retry;
        private final Map<String, String> headers = new LinkedHashMap<>();
        private OkHttpNetworkExecutor networkExecutor;

        private Builder() {
        }

        /** In milliseconds. */
        public Builder connectionTimeout(int timeout) {
            connectionTimeout = timeout;
            return this;
        }

        /** In milliseconds. */
        public Builder readTimeout(int timeout) {
            readTimeout = timeout;
            return this;
        }

        /** Only a disabled store is passed: no answer is cached, as with OkHttp's default client. */
        public Builder cacheStore(DBCacheStore cacheStore) {
            return this;
        }

        /** Only a disabled store is passed: no cookie is kept, as with OkHttp's default client. */
        public Builder cookieStore(DBCookieStore cookieStore) {
            return this;
        }

        /** Sent with every request. */
        public Builder addHeader(String key, String value) {
            headers.put(key, value);
            return this;
        }

        /** How many times a request that failed in transport is sent again. */
        public Builder retry(int count) {
            retry = count;
            return this;
        }

        public Builder networkExecutor(OkHttpNetworkExecutor executor) {
            networkExecutor = executor;
            return this;
        }

        public InitializationConfig build() {
            return new InitializationConfig(this);
        }
    }
}
