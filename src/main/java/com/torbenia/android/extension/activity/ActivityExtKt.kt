/*
 * Top-level helpers that forward each call to the ActivityManager singleton, so an Activity, a
 * Fragment or a Class can add or remove its stack entry, or query the current or known activity,
 * without fetching the instance itself.
 */
package com.torbenia.android.extension.activity

import android.app.Activity
import androidx.fragment.app.Fragment

/**
 *
 * 将当前activity放入堆栈
 */
fun Activity.addActivity() {
    ActivityManager.getInstance().addActivity(this)
}

/**
 * desc 移除当前activity堆栈
 */
fun Activity.removeActivity() {
    ActivityManager.getInstance().removeActivity(this)
}

/**
 * desc 移除当前activity堆栈
 */
fun Fragment.removeActivity() {
    // A detached fragment has a null activity, so in that case nothing is removed.
    activity?.let {
        ActivityManager.getInstance().removeActivity(it)
    }

}

/**
 * desc 移除该类对应的activity堆栈
 */
fun Class<*>.removeActivity() {
    ActivityManager.getInstance().removeActivity(this)
}

/**
 * desc 移除所有堆栈
 */
fun removeAllActivity() {
    ActivityManager.getInstance().removeAllActivity()
}

/**
 * desc 当前用户正在可交互的Activity
 */

inline val currentActivity: Activity
    get() = ActivityManager.getInstance().currentActivity()

/**
 * desc 是否存在已知的Activity
 */
inline val <T> Class<T>.hasActivity get() = ActivityManager.getInstance().hasActivity(this)
