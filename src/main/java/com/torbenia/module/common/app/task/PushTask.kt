/*
 * Starts PushManager. DMHubTask lists this task as a dependency.
 */
package com.torbenia.module.common.app.task

import com.torbenia.android.initial.task.Task
import com.torbenia.module.common.push.PushManager

/**
 * 推送初始化
 */
class PushTask : Task() {

    /**
     * Overrides the framework-wide false default set in AppInit.
     */
    override fun runOnMainProcess(): Boolean = true

    override fun run() {
        PushManager.initSdk()
    }
}
