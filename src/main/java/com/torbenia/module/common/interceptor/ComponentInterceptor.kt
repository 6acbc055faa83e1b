/*
 * Sends an Activity to the login page when no user is logged in, and finishes it if asked. Owners
 * that are not Activities pass through unchanged.
 */
package com.torbenia.module.common.interceptor

import android.app.Activity
import com.torbenia.android.extension.interceptor.component.IComponentInterceptor
import com.torbenia.module.common.router.manager.LoginProviderManager

class ComponentInterceptor : IComponentInterceptor {
    override fun intercept(owner: Any, finish: Boolean) {
        if (owner is Activity) {//页面
            if (!LoginProviderManager.hasLogin) {
                LoginProviderManager.goLoginPage()
                // When finish is set, the blocked page closes behind the login page.
                if (finish) {
                    owner.finish()
                }
            }
        }
    }
}
