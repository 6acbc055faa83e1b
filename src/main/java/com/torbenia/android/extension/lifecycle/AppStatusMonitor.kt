/*
 * Works out whether the app is in the foreground by counting started activities through
 * Application lifecycle callbacks. On each switch it calls onForeground or onBackground on every
 * tracked activity and nested fragment that implements AppStatusCallback. Nothing is tracked until
 * init registers the callbacks, so isForeground stays false before then.
 */
package com.torbenia.android.extension.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * 监听 App 前后台切换，通知存活的 [AppStatusCallback] 页面
 */
object AppStatusMonitor {

    private val activities = mutableListOf<Activity>()

    /**
     * Counts the activities that are between onActivityStarted and onActivityStopped; its 0-to-1
     * and 1-to-0 steps mark the switches.
     */
    private var startedCount = 0

    /**
     * Set when the activity just stopped is being recreated for a configuration change, so its
     * restart is not reported.
     */
    private var changingConfigurations = false

    /**
     * App 是否在前台
     */
    var isForeground = false
        private set

    fun init(application: Application) {
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                activities.add(activity)
            }

            override fun onActivityStarted(activity: Activity) {
                // startedCount++ compares the old value; on rotation the stop takes the count from
                // 1 to 0 with the flag set, the restart takes it from 0 to 1, and neither step
                // dispatches.
                if (startedCount++ == 0 && !changingConfigurations) {
                    isForeground = true
                    dispatch { it.onForeground() }
                }
                changingConfigurations = false
            }

            override fun onActivityStopped(activity: Activity) {
                changingConfigurations = activity.isChangingConfigurations
                if (--startedCount == 0 && !changingConfigurations) {
                    isForeground = false
                    dispatch { it.onBackground() }
                }
            }

            override fun onActivityDestroyed(activity: Activity) {
                activities.remove(activity)
            }

            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        })
    }

    private fun dispatch(block: (AppStatusCallback) -> Unit) {
        // Iterates a copy so that lifecycle changes during the callbacks cannot alter the list
        // mid-loop.
        activities.toList().forEach { activity ->
            if (activity is AppStatusCallback) block(activity)
            if (activity is FragmentActivity) activity.supportFragmentManager.fragments.forEach { dispatch(it, block) }
        }
    }

    /**
     * Recurses through child fragment managers so that nested fragments are reached at any depth.
     */
    private fun dispatch(fragment: Fragment, block: (AppStatusCallback) -> Unit) {
        if (fragment is AppStatusCallback) block(fragment)
        fragment.childFragmentManager.fragments.forEach { dispatch(it, block) }
    }
}
