/*
 * Holds a settable interceptor and, once init runs, checks each Activity for a login requirement
 * right after it is created.
 */
package com.torbenia.android.base.login

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.torbenia.android.base.callback.ActivityLifecycleCallbacks

/**
 * 页面创建时检查 [LoginNeed] / [LoginNeedInherited]，未登录时交给 [loginNeedInterceptor]
 */
object LoginHelper {

    var loginNeedInterceptor: ILoginNeedInterceptor? = null

    /**
     * Each call registers a new callback object, so calling init twice runs the check twice for
     * every Activity.
     */
    fun init(application: Application) {
        application.registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks() {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                activity.checkLoginNeed()
            }
        })
    }
}
