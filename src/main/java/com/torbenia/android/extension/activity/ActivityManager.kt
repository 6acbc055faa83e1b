/*
 * Keeps a process-wide stack of live Activities and a reference to the resumed one. Both are kept
 * up to date by the callbacks that init registers: created pushes, resumed sets, paused clears and
 * destroyed removes. The removeActivity methods also finish the activity. currentActivity throws
 * when nothing is resumed and the stack is empty, so init must run first.
 */
package com.torbenia.android.extension.activity

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.util.Stack

/**
 * Activity 堆栈管理：随 Activity 的创建、销毁自动入栈、出栈
 */
class ActivityManager private constructor() {

    private val activityStack = Stack<Activity>()

    private var resumedActivity: Activity? = null

    fun addActivity(activity: Activity) {
        // The contains check keeps an activity from appearing twice on the stack.
        if (!activityStack.contains(activity)) activityStack.add(activity)
    }

    fun removeActivity(activity: Activity) {
        activityStack.remove(activity)
        if (resumedActivity == activity) resumedActivity = null
        // Finishing leads to onActivityDestroyed, whose removal then finds the activity already
        // gone.
        if (!activity.isFinishing) activity.finish()
    }

    fun removeActivity(cls: Class<*>) {
        // filter builds a separate list first, so removing entries does not change the collection
        // being walked. The match is exact, so subclasses of cls are not removed.
        activityStack.filter { it.javaClass == cls }.forEach { removeActivity(it) }
    }

    fun removeAllActivity() {
        // Copies the stack before removing entries, for the same reason.
        activityStack.toList().forEach { removeActivity(it) }
    }

    /**
     * 当前可交互的 Activity，没有时为栈顶的 Activity
     */
    fun currentActivity(): Activity = resumedActivity ?: activityStack.lastElement()

    fun hasActivity(cls: Class<*>): Boolean = activityStack.any { it.javaClass == cls }

    companion object {
        /**
         * The instance is created on first access; Kotlin's default lazy is synchronized.
         */
        private val sInstance by lazy { ActivityManager() }

        @JvmStatic
        fun getInstance() = sInstance

        fun init(application: Application) {
            application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
                override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = sInstance.addActivity(activity)
                override fun onActivityStarted(activity: Activity) {}
                override fun onActivityResumed(activity: Activity) {
                    sInstance.resumedActivity = activity
                }
                override fun onActivityPaused(activity: Activity) {
                    // The reference is cleared only if the paused activity is the recorded one, so
                    // a late pause of an older activity cannot wipe a newer resumed one.
                    if (sInstance.resumedActivity == activity) sInstance.resumedActivity = null
                }
                override fun onActivityStopped(activity: Activity) {}
                override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
                override fun onActivityDestroyed(activity: Activity) {
                    sInstance.activityStack.remove(activity)
                }
            })
        }
    }
}
