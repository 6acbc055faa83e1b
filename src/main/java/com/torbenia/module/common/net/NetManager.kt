/*
 * Holds the shared HmHttp setup: init configures the default client with header and token
 * interceptors. mock replaces the singleton's lazy delegate by reflection with a newly built
 * client that points at the mock host when mock mode is on. isOpenMock is read both while that
 * client is built and by MockInterceptor on each request. post runs blocks on a main-thread scope.
 */
package com.torbenia.module.common.net

import com.torbenia.android.harmayhttp.HmHttp
import com.torbenia.android.harmayhttp.HttpResultTransformer
import com.torbenia.android.harmayhttp.ext.hmHttp
import com.torbenia.module.common.app.AppConfig

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * <p>包名：com.torbenia.module.common.net
 * <p>描述：NetManager
 */
object NetManager {
    private val mainScope: CoroutineScope = MainScope()
    var isOpenMock = false
    const val mockUrl = "https://mockapi.eolink.com/"

    fun init() {
        hmHttp(AppConfig.baseUrl) {
            addInterceptor(HeadInterceptor())
            addInterceptor(TokenInterceptor())
            setTransformer(HttpResultTransformer::class)
            setLoggingLevel(AppConfig.isDebug)
        }
    }

    fun mock(isOpen: Boolean) {
        // This must be set before InitLay is constructed, because its initializer reads the flag.
        isOpenMock = isOpen

        // 通过反射替换 HmHttp 实例的懒加载委托
        HmHttp.getInstance("").apply {
            // The reflection relies on "instance$delegate", the backing field Kotlin generates for
            // a property named instance declared with by.
            val field = HmHttp::class.java.getDeclaredField("instance\$delegate")
            field.isAccessible = true
            field.set(this, InitLay())
        }
    }

    /**
     * This Lazy builds its client eagerly and always reports itself initialized, so the swapped-in
     * delegate returns that client immediately.
     */
    private class InitLay : Lazy<HmHttp> {
        var instance: HmHttp = HmHttp.newInstance().apply {
            setBaseUrl(if (isOpenMock) mockUrl else AppConfig.baseUrl)
            addInterceptor(HeadInterceptor())
            // MockInterceptor is added only in mock mode and sits between the header and token
            // interceptors.
            if (isOpenMock) addInterceptor(MockInterceptor())
            addInterceptor(TokenInterceptor())
            setTransformer(HttpResultTransformer::class)
            setLoggingLevel(AppConfig.isDebug)
            apply()
        }

        override val value: HmHttp
            get() = instance

        override fun isInitialized(): Boolean {
            return true
        }
    }

    /**
     * 通过协程在主线程中运行代码块，并返回一个 Job 对象。
     * @param block 代码块
     * @return job
     */
    fun post(block: () -> Unit): Job {
        return mainScope.launch { block() }
    }
}
