/*
 * Gates ARouter navigation on login state: a postcard whose extra equals 401 continues only when
 * LoginProviderManager reports a login. Otherwise the route is interrupted with
 * LoginRequiredException, and the login page opens with the postcard's "login_page_source" extra
 * as its source.
 */
package com.torbenia.module.common.router.interceptor

import android.content.Context
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.template.IInterceptor
import com.torbenia.module.common.router.manager.LoginProviderManager

class LoginInterceptor : IInterceptor {

    inner class LoginRequiredException :
        RuntimeException("login required,please login first!!!")

    override fun init(context: Context?) {}

    override fun process(postcard: Postcard?, callback: InterceptorCallback?) {
        // Null postcards and any other extra value skip the check and continue.
        if (postcard?.extra == 401) {
            if (LoginProviderManager.hasLogin) callback?.onContinue(postcard)
            else {
                callback?.onInterrupt(LoginRequiredException())
                val loginPageSource = postcard.extras.getString("login_page_source")
                LoginProviderManager.goLoginPage(pageSource = loginPageSource)
            }
        }else
            callback?.onContinue(postcard)
    }
}
