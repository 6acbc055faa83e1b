/*
 * Checks each response for a 401, either as the HTTP status or as the code in the JSON body, and
 * if a user is logged in, posts a toast, clears user info and opens the login page.
 */
package com.torbenia.module.common.net

import com.google.gson.Gson
import com.torbenia.android.extension.toast.toast
import com.torbenia.android.harmayhttp.bean.HttpResult
import com.torbenia.module.common.router.manager.LoginProviderManager

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

/**
 * <p>包名：com.torbenia.module.common.net
 * <p>描述：TokenInterceptor
 */
class TokenInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {

        val request = chain.request()
        val response = chain.proceed(request)

        val bodyStr = response.body?.string() ?: ""

        try {
            // A body that isn't JSON throws here; the empty catch passes the response through
            // unchanged.
            if (response.code == 401 || Gson().fromJson(bodyStr, HttpResult::class.java)?.code == 401) {
                if (LoginProviderManager.hasLogin) {
                    NetManager.post { toast("登录已失效，请重新登录") }
                    LoginProviderManager.clearingUserInfo()
                    LoginProviderManager.goLoginPage()
                }
            }
        } catch (e: Exception) {
        }

        return response.newBuilder().body(
            bodyStr.toResponseBody(
                response.body?.contentType()
            )
        ).build()
    }
}
