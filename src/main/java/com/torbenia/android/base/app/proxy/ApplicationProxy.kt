/*
 * Receives the Application's lifecycle calls. onCreate sets up the extension module before the
 * base module. The other hooks do nothing unless a subclass overrides them.
 */
package com.torbenia.android.base.app.proxy

import android.app.Application
import android.content.res.Configuration
import com.torbenia.android.base.initBase
import com.torbenia.android.extension.initExtension

/**
 * Application 生命周期的代理：Application 经 [ApplicationHandler] 把自己的生命周期交给它
 */
open class ApplicationProxy(val application: Application) {

    open fun onCreate() {
        application.initExtension()
        application.initBase()
    }

    open fun onConfigurationChanged(newConfig: Configuration) {}

    open fun onLowMemory() {}

    open fun onTrimMemory(level: Int) {}

    open fun onTerminate() {}
}
