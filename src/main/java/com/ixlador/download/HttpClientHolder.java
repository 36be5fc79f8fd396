/*
 * Builds one OkHttpClient per holder, with a 1000-second connect timeout and a 2000-second read
 * timeout, which callers reach through the client field.
 */
package com.ixlador.download;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public final class HttpClientHolder {


    /**
     * http client
     */
    public final OkHttpClient client;

    public HttpClientHolder() {
        client = new OkHttpClient.Builder()
                .connectTimeout( 1000, TimeUnit.SECONDS)
                .readTimeout(2000, TimeUnit.SECONDS)
                .build();

        client.retryOnConnectionFailure();
    }


}
