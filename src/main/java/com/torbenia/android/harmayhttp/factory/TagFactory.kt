package com.torbenia.android.harmayhttp.factory

import okhttp3.OkHttpClient
import retrofit2.Retrofit

/**
 * 按 tag 创建独立的 OkHttpClient / Retrofit，返回 null 时沿用原对象
 */
interface TagFactory {

    val tag: String

    fun build(original: OkHttpClient): OkHttpClient?

    fun build(original: Retrofit): Retrofit?

}
