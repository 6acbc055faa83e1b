/*
 * Adds identifying headers to each outgoing OkHttp request: a token header when the login token is
 * non-blank, plus anonymous id, channel and a custom user-agent. The companion builds that
 * user-agent from the app version, OS release, display density and screen size, and getUserAgent
 * extends it with the status bar height.
 */
package com.torbenia.module.common.net

import android.content.Context
import android.content.res.Resources
import android.os.Build

import com.torbenia.android.extension.Extension
import com.torbenia.android.extension.bar.statusBarHeight
import com.torbenia.android.extension.context.versionName
import com.torbenia.android.extension.screen.getRealScreenSize
import com.torbenia.module.common.app.AppConfig
import com.torbenia.module.common.router.manager.LoginProviderManager

import okhttp3.Interceptor
import okhttp3.Response

/**
 * <p>包名：com.torbenia.module.common.net
 * <p>描述：扩展头
 */
class HeadInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val oldRequest = chain.request().newBuilder()

        // A blank token skips the header, so the request carries no token rather than an empty
        // one.
        if (LoginProviderManager.token.isNotBlank()) {
            oldRequest.header("token", LoginProviderManager.token)
        }

        oldRequest
            .header("ham_anonymousId", AppConfig.anonymousId)
            .header("ham_channelid", AppConfig.channel)
            .header("ham_useragent", getHamUserAgent())
            .build()
            .let { chain.proceed(it) }
            .let { return it }
    }

    companion object {

        fun getUserAgent(): String {
            val ctx: Context = Extension.application.baseContext
            // trimEnd drops the closing parenthesis so the new field lands inside it, e.g.
            // "...ScreenSize/1080x2340)" becomes "...ScreenSize/1080x2340; StatusBarHeight/72)".
            return getHamUserAgent().trimEnd(')') + "; StatusBarHeight/${ctx.statusBarHeight})"
        }

        fun getHamUserAgent(): String {
            val ctx: Context = Extension.application.baseContext
            // Scale uses the system display density rather than the context's resources.
            return "TORBENIA/${ctx.versionName} (Android Phone; Android ${Build.VERSION.RELEASE}; Platform/android; UserEnv/mobile; AppType/app; Scale/${Resources.getSystem().displayMetrics.density}; ScreenSize/${ctx.getRealScreenSize()[0]}x${ctx.getRealScreenSize()[1]})"
        }
    }
}
