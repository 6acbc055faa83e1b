/*
 * Adapts a lambda to an OkHttpClient interceptor, which returns whatever client the block returns
 * for the given one.
 */
package com.torbenia.android.harmayhttp

import okhttp3.OkHttpClient

class ClientBlockInterceptor internal constructor(private val block: (OkHttpClient) -> OkHttpClient) : HmHttp.OkHttpClickInterceptor {

    override fun interceptor(okHttpClient: OkHttpClient) = block(okHttpClient)

}
