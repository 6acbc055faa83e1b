package com.torbenia.android.harmayhttp

import okhttp3.OkHttpClient

class HmHttpSetClientClosure2x1 internal constructor(private val block: (OkHttpClient) -> OkHttpClient) : HmHttp.OkHttpClickInterceptor {

    override fun interceptor(okHttpClient: OkHttpClient) = block(okHttpClient)

}
