/*
 * Starts the one-key login SDK with the auth id, the auth key and the debug flag from AppConfig.
 */
package com.torbenia.module.common.app.task

import android.app.Application
import com.torbenia.android.initial.task.Task
import com.torbenia.android.onekeylogin.OneKeyLogin
import com.torbenia.module.common.app.AppConfig

class OneKeyLoginTask : Task() {

    override fun run() {
        OneKeyLogin.init(
            getContext() as Application,
            AppConfig.authAppId,
            AppConfig.authAppKey,
            AppConfig.isDebug
        )
    }
}
