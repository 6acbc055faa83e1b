package com.networkbench.agent.impl.instrumentation;

import okhttp3.OkHttpClient;

/**
 * Stand-in for Tingyun's NBSOkHttp3Instrumentation (the Tingyun APM agent isn't served): builds the
 * OkHttpClient as asked, without adding a monitoring interceptor.
 */
public class NBSOkHttp3Instrumentation {

    private NBSOkHttp3Instrumentation() {
    }

    public static OkHttpClient init() {
        return new OkHttpClient();
    }

    public static OkHttpClient builderInit(OkHttpClient.Builder builder) {
        return builder.build();
    }
}
