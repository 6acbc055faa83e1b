package com.torbenia.android.extension.lifecycle

/**
 * App 前后台切换回调，由 [AppStatusMonitor] 分发给实现它的 Activity 与 Fragment
 */
interface AppStatusCallback {

    fun onForeground()

    fun onBackground()
}
