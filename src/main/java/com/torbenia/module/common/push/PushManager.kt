/*
 * Starts the JPush SDK on the shared application object; debug mode follows AppConfig.isDebug and
 * is set before init runs.
 */
package com.torbenia.module.common.push

import cn.jpush.android.api.JPushInterface
import com.torbenia.android.extension.Extension
import com.torbenia.module.common.app.AppConfig

object PushManager {


    fun initSdk() {
        JPushInterface.setDebugMode(AppConfig.isDebug)
        JPushInterface.init(Extension.application)

    }
}
