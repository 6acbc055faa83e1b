/*
 * Hooks into application creation. After the base proxy's onCreate has run, it passes the
 * application to AppInit.initSdk, which decides whether any SDK starts.
 */
package com.torbenia.module.common.app

import android.app.Application
import com.torbenia.android.base.app.proxy.ApplicationProxy
import com.torbenia.module.common.app.task.AppInit

class AppProxy(application: Application) : ApplicationProxy(application) {

    override fun onCreate() {
        super.onCreate()
        AppInit.initSdk(application)
    }
}
