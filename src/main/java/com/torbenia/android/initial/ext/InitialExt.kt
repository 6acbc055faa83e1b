/*
 * Extensions that set up Initial from an Application: initial() calls Initial.init, takes the
 * shared or a new instance, runs the configuring block on it, then optionally starts it. They also
 * give debug-only logging and a main-process check.
 */
package com.torbenia.android.initial.ext

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Process
import android.util.Log
import com.torbenia.android.initial.Initial

/**
 * 初始化
 *
 * @receiver Application
 */
fun Application.initInitial() {
    Initial.init(this)
}

fun Application.initial(
    start: Boolean = true,
    await: Boolean = true,
    singleton: Boolean = true,
    block: Initial.() -> Unit
) {
    initInitial()
    val initial = if (singleton) {
        Initial.instance
    } else Initial.newInstance()

    block(initial)

    if (start) {
        initial.start(await)
    }
}


/**
 * 调试模式下输出日志
 */
internal fun String?.d() {
    if (Initial.isDebug() && this != null) {
        Log.d("Initial-Info", this)
    }
}

internal fun Context.isMainProcesses(): Boolean {
    val manager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    val runningAppProcesses = manager.runningAppProcesses
    for (info in runningAppProcesses) {
        // Returns true only when an entry has this process's pid and a name equal to the package
        // name.
        if (info.pid == Process.myPid() && info.processName == packageName) {
            return true
        }
    }
    return false
}
