/*
 * Builds a Handler by reflection: it creates the named class with this Application, wraps that
 * object in an ApplicationHandler, and yields null on any failure.
 */
package com.torbenia.android.base.ext

import android.app.Application
import android.os.Handler
import com.torbenia.android.base.app.proxy.ApplicationHandler
import com.torbenia.android.base.app.proxy.ApplicationProxy

fun Application.applicationProxyHandler(delegateClassName: String): Handler? {
    return try {
        val clazz = Class.forName(delegateClassName)
        val constructor = clazz.getConstructor(Application::class.java)
        val delegate = constructor.newInstance(this)

        Class.forName(ApplicationHandler::class.java.name)
            .getConstructor(ApplicationProxy::class.java).newInstance(delegate) as? Handler
    } catch (e: Exception) {
        // Reached for a missing class, a missing public (Application) constructor, or a delegate
        // that isn't an ApplicationProxy.
        null
    }
}
