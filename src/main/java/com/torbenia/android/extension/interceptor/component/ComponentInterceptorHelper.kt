/*
 * On every Activity creation, looks for the ComponentInterceptor annotation on the activity's
 * class. If it is present, the activity and the annotation's finish value go to the interceptor
 * from Extension. Unmarked activities, and a null interceptor, are passed over. Every other
 * lifecycle callback here does nothing.
 */
package com.torbenia.android.extension.interceptor.component

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.torbenia.android.extension.Extension

/**
 * 页面创建时，对标记了 [ComponentInterceptor] 的页面调用 [Extension.getComponentInterceptor]
 */
object ComponentInterceptorHelper {

    fun init(application: Application) {
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                // getAnnotation returns null unless the annotation is kept at runtime, and in that
                // case the activity is skipped.
                val annotation = activity.javaClass.getAnnotation(ComponentInterceptor::class.java) ?: return
                Extension.getComponentInterceptor()?.intercept(activity, annotation.finish)
            }
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }
}
