/*
 * Sends an Activity owner to the login page when LoginProviderManager reports no login, then
 * finishes that Activity if asked; other owner types and logged-in users are left untouched.
 */
package com.torbenia.module.common.interceptor

import android.app.Activity
import com.torbenia.android.base.login.ILoginNeedInterceptor
import com.torbenia.module.common.router.manager.LoginProviderManager

class LoginNeedInterceptor : ILoginNeedInterceptor {
    override fun intercept(owner: Any, finish: Boolean) {
        if (owner is Activity && !LoginProviderManager.hasLogin) {
            LoginProviderManager.goLoginPage()
            if (finish) owner.finish()
        }
    }
}
