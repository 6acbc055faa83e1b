/*
 * Starts TYunSdkManager as a plain Task that declares no dependencies.
 */
package com.torbenia.module.common.app.task

import com.torbenia.android.initial.task.Task
import com.torbenia.module.common.tingyun.TYunSdkManager

class TYunTask : Task() {

    override fun run() {
        TYunSdkManager.initSdk()
    }
}
