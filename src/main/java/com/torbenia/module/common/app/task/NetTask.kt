/*
 * Initialises NetManager as a MainTask, and other tasks list it as a dependency.
 */
package com.torbenia.module.common.app.task

import com.torbenia.android.initial.task.MainTask
import com.torbenia.module.common.net.NetManager

class NetTask : MainTask() {
    override fun run() {
        NetManager.init()
    }
}
