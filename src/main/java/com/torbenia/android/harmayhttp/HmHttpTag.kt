/*
 * Keeps one process-wide holder that maps string tags to Retrofit instances built from a shared
 * OkHttpClient, Retrofit and logging interceptor. getInstance creates the holder once. addTag
 * copies the shared client without the logging interceptor and lets a TagFactory rebuild it. It
 * then puts logging back if the result has no HttpLoggingInterceptor, wraps that client in a copy
 * of the shared Retrofit, lets the factory adjust it and stores it under the tag. getTag only
 * returns what addTag stored, so a tag must be added before it is looked up.
 */
package com.torbenia.android.harmayhttp

import com.torbenia.android.harmayhttp.factory.TagFactory

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit

class HmHttpTag private constructor(
    private val okHttpClient: OkHttpClient,
    private val retrofit: Retrofit,
    private val httpLoggingInterceptor: HttpLoggingInterceptor,
) {

    private val mRetrofitMap = HashMap<String, Retrofit>()

    companion object {

        @Volatile
        internal var instance: HmHttpTag? = null

        internal fun getInstance(
            okHttpClient: OkHttpClient,
            retrofit: Retrofit,
            httpLoggingInterceptor: HttpLoggingInterceptor,
        ): HmHttpTag {
            // The unlocked check skips the lock once the holder exists, and the check inside the
            // lock stops two threads that both saw null from creating two holders; later calls
            // ignore their arguments.
            if (instance == null) synchronized(HmHttpTag::class) {
                if (instance == null) {
                    instance = HmHttpTag(
                        okHttpClient, retrofit, httpLoggingInterceptor
                    )
                }
            }
            return instance!!
        }

    }

    fun addTag(tagFactories: List<TagFactory>): HmHttpTag {
        tagFactories.forEach { addTag(it) }
        return this
    }

    fun addTag(
        tag: String,
        okHttpClient: ((OkHttpClient) -> OkHttpClient)? = null,
        retrofit: ((Retrofit) -> Retrofit)? = null,
    ) = addTag(object : TagFactory {

        override val tag: String = tag

        override fun build(original: okhttp3.OkHttpClient) = okHttpClient?.let { it(original) }

        override fun build(original: retrofit2.Retrofit) = retrofit?.let { it(original) }

    })

    fun addTag(tagFactory: TagFactory): HmHttpTag {
        if (tagFactory.tag.isBlank()) throw java.lang.IllegalArgumentException("tag is blank")
        // The factory gets a client without the shared logging interceptor, so when addInterceptor
        // appends it again it runs after any interceptors the factory added.
        return tagFactory.build(
            okHttpClient.newBuilder().apply { interceptors().remove(httpLoggingInterceptor) }.build()
        )?.let {
            val builder = it.newBuilder()
            val hasHttpLoggingInterceptor = builder.interceptors().any { interceptor ->
                interceptor is HttpLoggingInterceptor
            }
            // Put the shared logging interceptor back unless the tag's client brings its own
            retrofit.newBuilder().client(
                builder.apply {
                    if (!hasHttpLoggingInterceptor) addInterceptor(httpLoggingInterceptor)
                }.build()
            ).build()
        }.let { it ?: retrofit }.let {
            mRetrofitMap[tagFactory.tag] = tagFactory.build(it) ?: it
        }.let { this }
    }

    /**
     * An unknown tag throws IllegalArgumentException instead of returning null.
     */
    internal fun getTag(tag: String) = mRetrofitMap[tag]
            ?: throw IllegalArgumentException("No corresponding tag for Retrofit has been found, call the addTag method to initialize the Retrofit object")

}
