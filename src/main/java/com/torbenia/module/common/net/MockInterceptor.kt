/*
 * Rewrites request URLs onto the mock project path whenever NetManager mock mode is on; otherwise
 * the URL is left as it is.
 */
package com.torbenia.module.common.net

import okhttp3.Interceptor
import okhttp3.Response

/**
 * <p>包名：com.torbenia.module.common.net
 * <p>描述：MockInterceptor
 */
class MockInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        val url = request.url.toUrl().toString()
        val redirect =
            "https://mockapi.eolink.com/YOUR_MOCK_PROJECT_ID/"
        // The contains check stops an already redirected URL from getting the project segment
        // inserted a second time.
        val target = if (NetManager.isOpenMock && !url.contains(redirect))
            url.replace("https://mockapi.eolink.com/", redirect)
        else
            url
        request = request.newBuilder().url(target).build()
        return chain.proceed(request)
    }
}
