/*
 * Runs Application lifecycle events on the main looper by turning each Message into a call on the
 * proxy. what selects the method, obj carries the new Configuration and arg1 carries the trim
 * level.
 */
package com.torbenia.android.base.app.proxy

import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import android.os.Message

/**
 * 把 Application 的生命周期消息分发给 [ApplicationProxy]
 */
class ApplicationHandler(private val proxy: ApplicationProxy) : Handler(Looper.getMainLooper()) {

    override fun handleMessage(msg: Message) {
        // A what value other than the five constants is ignored.
        when (msg.what) {
            ON_CREATE -> proxy.onCreate()
            ON_CONFIGURATION_CHANGED -> proxy.onConfigurationChanged(msg.obj as Configuration)
            ON_LOW_MEMORY -> proxy.onLowMemory()
            ON_TRIM_MEMORY -> proxy.onTrimMemory(msg.arg1)
            ON_TERMINATE -> proxy.onTerminate()
        }
    }

    companion object {
        const val ON_CREATE = 1
        const val ON_CONFIGURATION_CHANGED = 2
        const val ON_LOW_MEMORY = 3
        const val ON_TRIM_MEMORY = 4
        const val ON_TERMINATE = 5
    }
}
