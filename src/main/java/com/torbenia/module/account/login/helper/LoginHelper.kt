/*
 * Opens login screens through the router: a Parcelable argument goes to the phone/SMS page with
 * that object attached, and anything else opens the auth page.
 */
package com.torbenia.module.account.login.helper

import android.os.Parcelable
import com.alibaba.android.arouter.launcher.ARouter
import com.torbenia.android.extension.router.Router
import com.torbenia.android.extension.router.put

object LoginHelper {
    fun authLogin(any: Any?, pageSource: String?) {
        if (any != null && any is Parcelable) {
            phoneSmsLogin(any, pageSource)
        } else {
            Router.find("/login/page/auth") {
                // The page source is only added here when non-null, whereas phoneSmsLogin passes
                // it through withString even when it is null.
                pageSource?.let { put("login_page_source" to it) }
            }
        }
    }

    fun phoneSmsLogin(any: Any?, pageSource: String?) {
        val instance = ARouter.getInstance().build("/login/page/main").withString("login_page_source", pageSource)
        if (any != null && any is Parcelable) {
            instance.withParcelable("login_third_key", any)
        }
        instance.navigation()
    }
}
