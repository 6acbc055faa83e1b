package com.torbenia.android.initial.task

/**
 * @description 在主线程运行的 Task
 */

abstract class MainTask : Task() {

    /**
     *
     * 主线程运行
     * @return boolean
     */
    final override fun runOnMainThread(): Boolean = true
}
