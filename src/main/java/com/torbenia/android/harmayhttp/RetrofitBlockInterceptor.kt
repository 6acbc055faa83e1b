/*
 * Adapts a lambda to a Retrofit interceptor, which returns whatever instance the block returns for
 * the given one.
 */
package com.torbenia.android.harmayhttp

import retrofit2.Retrofit

class RetrofitBlockInterceptor internal constructor(private val block: (Retrofit) -> Retrofit) : HmHttp.RetrofitInterceptor {

    override fun interceptor(retrofit: Retrofit) = block(retrofit)

}
