/*
 * Starts DMHubManager, overriding runOnMainProcess to return true. It declares that the network,
 * router and push tasks come before it.
 */
package com.torbenia.module.common.app.task

import com.torbenia.android.initial.task.Task
import com.torbenia.module.common.clab.DMHubManager

/**
 * Mobile DMHub
 */
class DMHubTask : Task() {

    override fun runOnMainProcess(): Boolean = true

    override fun dependsOn(): List<Class<out Task>> = listOf(
        NetTask::class.java, ArouterTask::class.java, PushTask::class.java
    )

    override fun run() {
        DMHubManager.init()
    }
}
