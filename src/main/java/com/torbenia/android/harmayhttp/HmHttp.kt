/*
 * HmHttp collects network settings through chained setters and turns them into one shared
 * OkHttpClient and Retrofit pair, which it then uses to create service proxies. The setters only
 * record URL aliases, header rules, interceptors, factories, timeouts and hooks. apply() builds
 * the client and Retrofit once and wraps them in an HmHttpTag, and create() must be called after
 * that. The URL and header interceptors read the provider lists on every request, so providers
 * added after apply still take effect. Timeouts, factories and the base URL only matter before the
 * client or Retrofit is built.
 */
package com.torbenia.android.harmayhttp

import com.torbenia.android.harmayhttp.converter.HmConverterFactory
import com.torbenia.android.harmayhttp.provider.HeaderProvider
import com.torbenia.android.harmayhttp.provider.UrlProvider
import com.networkbench.agent.impl.instrumentation.NBSOkHttp3Instrumentation
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import kotlin.reflect.KClass
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Interceptor.Chain
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.Retrofit

class HmHttp internal constructor() {

    private var mBaseUrl = ""
    /**
     * Timeouts are in seconds, because provideOkHttpClient passes TimeUnit.SECONDS, and each
     * defaults to 10.
     */
    private var mConnectTimeout = 10L
    private var mWriteTimeout = 10L
    private var mReadTimeout = 10L

    /**
     * HeaderInterceptor walks these providers in insertion order on every request, so a later
     * "set" provider replaces the value written by an earlier one for the same key.
     */
    private val mHeaderProvider = arrayListOf<HeaderProvider>()
    private val mUrlProvider = arrayListOf<UrlProvider>()
    private val mInterceptors = arrayListOf<Interceptor>()
    private val mNetworkInterceptors = arrayListOf<Interceptor>()
    /**
     * These names are removed after all providers have run, so removal wins over any set or add of
     * the same header.
     */
    private val mRemoveHeader = arrayListOf<String>()
    /**
     * Cached service proxies, keyed as "<service class name>.<tag or default_create>".
     */
    private val mServiceMap = mutableMapOf<String, Any?>()
    /**
     * This one instance is added as the last network interceptor, and setLoggingLevel changes its
     * level in place, so level changes still apply after apply().
     */
    private var mHttpLoggingInterceptor: HttpLoggingInterceptor = HttpLoggingInterceptor().apply {
        level = HttpLoggingInterceptor.Level.BODY
    }
    private var mCreateSingleton = true
    private var mUseDefaultConverterFactory = true
    private var mBlankHeaderEnabled = false
    private val mConverterFactories = arrayListOf<Converter.Factory>()
    private val mAdapterFactories = arrayListOf<CallAdapter.Factory>()
    private var mTransformer: KClass<out ITransformer>? = null

    /**
     * Stays null until setClient or createTag stores a client; while it is null, getOkHttpClient
     * builds a fresh client on every call.
     */
    private var mOkHttpClient: OkHttpClient? = null
    private var mRetrofit: Retrofit? = null
    private var mOkHttpClickInterceptor: OkHttpClickInterceptor? = null
    private var mRetrofitInterceptor: RetrofitInterceptor? = null

    /**
     * Set once createTag finishes, so later apply() calls return the same HmHttpTag without
     * rebuilding.
     */
    @Volatile
    private var mApply = false

    private lateinit var mHmHttpTag: HmHttpTag

    val baseUrl: String
        get() = mBaseUrl

    /**
     * Only read when getRetrofit first builds Retrofit, so changing it after apply() has no
     * effect.
     */
    fun setBaseUrl(baseUrl: String) = this.apply {
        mBaseUrl = baseUrl
    }

    fun setTimeout(timeout: Long) = this.apply {
        mConnectTimeout = timeout
        mWriteTimeout = timeout
        mReadTimeout = timeout
    }

    fun setConnectTimeout(connectTimeout: Long) = this.apply {
        mConnectTimeout = connectTimeout
    }

    fun setWriteTimeout(writeTimeout: Long) = this.apply {
        mWriteTimeout = writeTimeout
    }

    fun setReadTimeout(readTimeout: Long) = this.apply {
        mReadTimeout = readTimeout
    }

    fun setLoggingLevel(level: HttpLoggingInterceptor.Level) = this.apply {
        mHttpLoggingInterceptor.level = level
    }

    /**
     * true maps to BODY and false to NONE.
     */
    fun setLoggingLevel(enabled: Boolean) =
        setLoggingLevel(if (enabled) HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE)

    /**
     * 添加url
     */
    fun addUrl(alias: String, url: String) = this.apply {
        // The alias is matched against the Domain-Name request header by UrlInterceptor.
        mUrlProvider.add(FixedUrl(alias, url))
    }

    /**
     * 添加url
     */
    fun addUrl(alias: String, url: () -> String) = this.apply {
        mUrlProvider.add(LazyUrl(alias, url))
    }

    /**
     * 添加url
     */
    fun addUrl(alias: () -> String, url: () -> String) = this.apply {
        mUrlProvider.add(LazyAliasUrl(alias, url))
    }

    /**
     * Each entry goes through the fixed-string overload, one provider per entry.
     */
    fun addUrl(urlMap: Map<String, String>) = this.apply {
        urlMap.forEach {
            addUrl(it.key, it.value)
        }
    }

    /**
     * 添加UrlProvider
     */
    fun addUrl(vararg urlProvider: UrlProvider) = this.apply {
        for (provider in urlProvider) {
            mUrlProvider.add(provider)
        }
    }

    /**
     * 设置请求头
     */
    fun setHeader(key: String, value: String) = this.apply {
        // "Set" providers replace any existing value through Request.Builder.header, while the
        // addHeader variants append a further value.
        mHeaderProvider.add(FixedSetHeader(key, value))
    }

    /**
     * 设置请求头
     */
    fun setHeader(key: String, value: () -> String) = this.apply {
        mHeaderProvider.add(LazySetHeader(key, value))
    }

    /**
     * 设置请求头
     */
    fun setHeader(key: () -> String, value: () -> String) = this.apply {
        mHeaderProvider.add(LazyKeySetHeader(key, value))
    }

    /**
     * 设置请求头
     */
    fun setHeader(headerMap: Map<String, String>) = this.apply {
        headerMap.forEach {
            setHeader(it.key, it.value)
        }
    }

    /**
     * 添加请求头
     */
    fun addHeader(key: String, value: String) = this.apply {
        mHeaderProvider.add(FixedAddedHeader(key, value))
    }

    /**
     * 添加请求头
     */
    fun addHeader(key: String, value: () -> String) = this.apply {
        mHeaderProvider.add(LazyAddedHeader(key, value))
    }

    /**
     * 添加请求头
     */
    fun addHeader(key: () -> String, value: () -> String) = this.apply {
        mHeaderProvider.add(LazyKeyAddedHeader(key, value))
    }

    /**
     * 添加请求头
     */
    fun addHeader(headerMap: Map<String, String>) = this.apply {
        headerMap.forEach {
            addHeader(it.key, it.value)
        }
    }

    /**
     * 添加HeaderProvider
     */
    fun addHeader(vararg headerProvider: HeaderProvider) = this.apply {
        for (provider in headerProvider) {
            mHeaderProvider.add(provider)
        }
    }

    /**
     * 移除请求头
     */
    fun removeHeader(key: String) = this.apply {
        // Applied after every provider, even if the same name was set or added.
        mRemoveHeader.add(key)
    }

    /**
     * 空请求头以下发
     */
    fun blankHeaderEnabled() = this.apply {
        // Blank values are then sent, but a provider whose value is null is still skipped.
        mBlankHeaderEnabled = true
    }

    /**
     * 添加拦截器
     */
    fun addInterceptor(interceptor: Interceptor) = this.apply {
        mInterceptors.add(interceptor)
    }

    /**
     * 添加拦截器
     */
    fun addInterceptor(block: (Chain) -> Response) = this.apply {
        addInterceptor(Interceptor { block(it) })
    }

    /**
     * 添加网络拦截器
     */
    fun addNetworkInterceptor(interceptor: Interceptor) = this.apply {
        mNetworkInterceptors.add(interceptor)
    }

    /**
     * 添加网络拦截器
     */
    fun addNetworkInterceptor(block: (Chain) -> Response) = this.apply {
        addNetworkInterceptor(Interceptor { block(it) })
    }

    /**
     * 添加CallAdapterFactory
     */
    fun addCallAdapterFactory(factory: CallAdapter.Factory) = this.apply {
        mAdapterFactories.add(factory)
    }

    /**
     * 添加ConverterFactory
     */
    fun addConverterFactory(factory: Converter.Factory) = this.apply {
        mConverterFactories.add(factory)
    }

    /**
     * 设置OkHttpClient
     */
    @JvmOverloads
    fun setClient(okHttpClient: OkHttpClient, useDefault: Boolean = true) = this.apply {
        // With useDefault, the given client is rebuilt through provideOkHttpClient, so its own
        // interceptors are kept and this class's timeouts and interceptors are appended, using the
        // timeouts as they stand at this call. With useDefault false, the client is used as given,
        // without the URL, header or logging interceptors.
        mOkHttpClient = if (useDefault) {
            provideOkHttpClient(okHttpClient.newBuilder())
        } else {
            okHttpClient
        }
    }

    /**
     * 在apply时对OkHttpClient进行再处理
     */
    fun setClient(block: (OkHttpClient) -> OkHttpClient) = this.apply {
        // The block runs later, in createTag, on the client built by then.
        mOkHttpClickInterceptor = ClientBlockInterceptor(block)
    }

    fun setRetrofit(block: (Retrofit) -> Retrofit) = this.apply {
        mRetrofitInterceptor = RetrofitBlockInterceptor(block)
    }

    fun setCreateSingleton(createSingleton: Boolean) = this.apply {
        mCreateSingleton = createSingleton
    }

    fun useDefaultConverterFactory(defaultConverterFactory: Boolean) = this.apply {
        mUseDefaultConverterFactory = defaultConverterFactory
    }

    /**
     * Only used when the default converter factory is enabled, as the argument to
     * HmConverterFactory.create.
     */
    fun setTransformer(transformer: KClass<out ITransformer>?) = this.apply {
        mTransformer = transformer
    }

    @Synchronized
    fun apply(): HmHttpTag {
        // Any exception from createTag becomes this base-URL message, whatever its cause; for
        // example, Retrofit.Builder.baseUrl throws when mBaseUrl is still empty.
        return try {
            createTag()
        } catch (e: Exception) {
            throw IllegalArgumentException("Please set the base url！")
        }
    }

    @JvmOverloads
    @Synchronized
    fun <T> create(service: Class<T>, tag: String = ""): T {
        require(mRetrofit != null) { "The default retrofit instance object cannot be null, please call the apply method first or the apply method is not initialized" }
        val superTag = mRetrofit
        // A blank tag selects the default Retrofit; any other tag asks mHmHttpTag for its
        // Retrofit.
        val serviceTag = tag.ifBlank { DEFAULT_CREATE }
        // For example, service com.x.Api with tag "" gives the key "com.x.Api.default_create".
        val allTag = "${service.name}.$serviceTag"
        var any = mServiceMap[allTag]
        if (any == null) {
            any = if (tag.isBlank()) {
                superTag?.create(service)
            } else {
                mHmHttpTag.getTag(tag).create(service)
            }
            // When singletons are off, every call builds a new proxy, but an entry cached while
            // they were on is still returned.
            if (mCreateSingleton) {
                mServiceMap[allTag] = any
            }
        }
        // The cast is unchecked, so the cached value is trusted to match the requested service
        // type.
        return any?.let { it as T } ?: throw IllegalArgumentException("Failed to instantiate the service object")
    }

    @Synchronized
    fun <T : Any> create(service: KClass<T>, tag: String): T {
        return create(service.java, tag)
    }

    private fun createTag(): HmHttpTag {
        if (!mApply) {
            var okHttpClient = getOkHttpClient()
            // The user block receives the built client, and its result is rebuilt so the logging
            // interceptor ends up last among the network interceptors again. A null result keeps
            // the original client.
            mOkHttpClickInterceptor?.run {
                // 日志拦截器重新放到最后
                okHttpClient = interceptor(okHttpClient)?.newBuilder()?.run {
                    networkInterceptors().remove(mHttpLoggingInterceptor)
                    addNetworkInterceptor(mHttpLoggingInterceptor)
                    NBSOkHttp3Instrumentation.builderInit(this)
                } ?: okHttpClient
            }

            // Stored before getRetrofit runs, so Retrofit is built with the adjusted client.
            mOkHttpClient = okHttpClient

            // On first use, getRetrofit builds Retrofit and also caches it in mRetrofit, and the
            // block's result then replaces that cached value.
            var retrofit = getRetrofit()
            mRetrofitInterceptor?.run {
                retrofit = interceptor(retrofit) ?: retrofit
            }
            mRetrofit = retrofit
            // Both getters now return the stored instances, so the tag receives the final client
            // and Retrofit.
            mHmHttpTag = HmHttpTag.getInstance(getOkHttpClient(), getRetrofit(), mHttpLoggingInterceptor)
            mApply = true
        }

        return mHmHttpTag
    }

    private fun getRetrofit(): Retrofit {
        // The default converter is registered before any added factory. Retrofit uses the first
        // factory that handles a type, so the default takes precedence over the others.
        return mRetrofit ?: Retrofit.Builder().baseUrl(mBaseUrl).client(getOkHttpClient()).apply {
            if (mUseDefaultConverterFactory) {
                addConverterFactory(HmConverterFactory.create(mTransformer))
            }
            mAdapterFactories.forEach {
                addCallAdapterFactory(it)
            }
            mConverterFactories.forEach {
                addConverterFactory(it)
            }
        }.build().apply {
            mRetrofit = this
        }
    }

    private fun getOkHttpClient(): OkHttpClient {
        // The result is not stored here; createTag and setClient store it.
        return mOkHttpClient ?: provideOkHttpClient(OkHttpClient.Builder())
    }

    private fun provideOkHttpClient(builder: OkHttpClient.Builder): OkHttpClient {
        // Application interceptors run in this order: URL rewrite, headers, then the custom ones.
        // Network interceptors run the custom ones first and logging last, so the log shows the
        // request as finally sent.
        return builder.retryOnConnectionFailure(true)
            .connectTimeout(mConnectTimeout, TimeUnit.SECONDS)
            .writeTimeout(mWriteTimeout, TimeUnit.SECONDS)
            .readTimeout(mReadTimeout, TimeUnit.SECONDS)
            .addInterceptor(initUrlInterceptor())
            .addInterceptor(initHeaderInterceptor()).apply {
                mInterceptors.forEach {
                    addInterceptor(it)
                }
            }.apply {
                mNetworkInterceptors.forEach {
                    addNetworkInterceptor(it)
                }
            }.addNetworkInterceptor(mHttpLoggingInterceptor).let {
                NBSOkHttp3Instrumentation.builderInit(it)
            }
    }

    private fun initUrlInterceptor(): Interceptor {
        return UrlInterceptor()
    }

    private inner class UrlInterceptor : Interceptor {
        override fun intercept(chain: Chain): Response {
            val original = chain.request()
            // Only requests that carry the Domain-Name header are rewritten; all others pass
            // through unchanged.
            val oldUrlTag = original.header(DOMAIN)
            if (oldUrlTag != null) {
                var urlParser: HttpUrl? = null
                // Every provider is checked and the last one whose alias matches wins. If that
                // match's URL does not parse, the result is null and the request continues with
                // the header still attached.
                mUrlProvider.forEach {
                    if (oldUrlTag == it.key) {
                        urlParser = it.value.toHttpUrlOrNull()
                    }
                }
                urlParser?.run {
                    val oldUrl = original.url
                    val newUrl = oldUrl.newBuilder().apply {
                        scheme(this@run.scheme)
                        host(this@run.host)
                        port(this@run.port)
                    }.build()

                    if (newUrl != null) {
                        // The routing header is stripped so it is not sent to the server.
                        val request = original.newBuilder().removeHeader(DOMAIN).url(newUrl).build()
                        return chain.proceed(request)
                    }
                }
            }
            return chain.proceed(original)
        }
    }

    private fun initHeaderInterceptor(): Interceptor {
        return HeaderInterceptor()
    }

    private inner class HeaderInterceptor : Interceptor {
        override fun intercept(chain: Chain): Response {
            val requestBuilder = chain.request().newBuilder()
            mHeaderProvider.forEach {
                // The value is read on every request, so providers that compute it lazily reflect
                // the current state.
                val value = it.value
                if (value != null && (mBlankHeaderEnabled || value.isNotBlank())) {
                    if (it.isAdd()) {
                        requestBuilder.addHeader(it.key, value)
                    } else {
                        requestBuilder.header(it.key, value)
                    }
                }
            }
            mRemoveHeader.forEach {
                requestBuilder.removeHeader(it)
            }

            return chain.proceed(requestBuilder.build())
        }
    }

    /**
     * Returning null from this hook makes createTag keep the client it passed in.
     */
    fun interface OkHttpClickInterceptor {

        fun interceptor(okHttpClient: OkHttpClient): OkHttpClient?

    }

    fun interface RetrofitInterceptor {

        /**
         * Returning null from this hook makes createTag keep the Retrofit it passed in.
         */
        fun interceptor(retrofit: Retrofit): Retrofit?

    }

    companion object {
        /**
         * Header name that a request uses to pick a URL alias for UrlInterceptor.
         */
        const val DOMAIN = "Domain-Name"
        private const val DEFAULT_CREATE = "default_create"
        /**
         * Named instances kept by getInstance, one per non-blank key.
         */
        private val mHmHttp = ConcurrentHashMap<String, HmHttp>()

        @JvmStatic
        val instance: HmHttp by lazy(NewHmHttp)

        @JvmStatic
        fun getInstance(key: String): HmHttp {
            // A blank key maps to the shared default instance.
            if (key.isBlank()) return instance
            // A new HmHttp is stored only when no entry exists for the key, and the map is then
            // read again to return it.
            mHmHttp[key] ?: mHmHttp.put(key, HmHttp())
            return mHmHttp[key]!!
        }

        @JvmStatic
        fun newInstance(): HmHttp = HmHttp()
    }

}
